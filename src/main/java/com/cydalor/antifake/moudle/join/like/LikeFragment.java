/*
 * Lazily loaded tab listing the posts the user has liked, fetched page by page. fetchData and
 * pull-to-refresh start from page 1, and the adapter's load-more callback asks for the next page.
 * Every page goes through loadingData, which appends the results to lists and updates the refresh
 * and load-more states. Tapping a row opens RecoInfoActivity for that item.
 */
package com.cydalor.antifake.moudle.join.like;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydalor.antifake.R;
import com.cydalor.antifake.base.fragment.BaseLazyLoadFragment;
import com.cydalor.antifake.bean.UserInfoBean;
import com.cydalor.antifake.moudle.recommend.RecItemDecorations;
import com.cydalor.antifake.moudle.recommend.activity.RecoInfoActivity;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.RwspUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:<br>
 * 已赞
 */

public class LikeFragment extends BaseLazyLoadFragment {

    private RecyclerView recy;
    private JoinLikeAdapter adapter;
    /**
     * The adapter was built with this list, and each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MyLikesBean> lists;
    /**
     * pagenum is static, so all LikeFragment instances share it and it outlives a recreated
     * fragment. Refresh and fetchData reset it to 1.
     */
    private static int pagenum = 1;
    private SwipeRefreshLayout refresh;

    @Override
    public int getLayout() {
        return R.layout.item_lazy_fragment;
    }

    @Override
    public void initViews(View view) {
        recy = view.findViewById(R.id.rv_lazy);
        refresh = view.findViewById(R.id.srl_refresh);
        //        刷新样式设置
        refresh.setColorSchemeResources(R.color.color_gradual_end);
        lists = new ArrayList<>();
        recy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new JoinLikeAdapter(R.layout.item_joinrecy, lists);
        recy.setAdapter(adapter);
        recy.addItemDecoration(new RecItemDecorations(getActivity(), R.color.color_line, 20));
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, RecoInfoActivity.class);
                // The item's bid is sent as a string under the key "intentid".
                intent.putExtra("intentid", lists.get(position).getBid() + "");
                startActivity(intent);
            }
        });
//        刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the request, so the screen stays empty
                // until page 1 arrives, and remains empty if it fails.
                lists.clear();
                adapter.notifyDataSetChanged();
                pagenum = 1;
                loadingData(pagenum);
            }
        });
//        adapter加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request and rolled back if it fails.
                pagenum++;
                loadingData(pagenum);
            }
        },recy);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void fetchData() {
//        刷新
        pagenum = 1;
        // fetchData does not clear lists, so any items already present stay and page 1 is appended
        // after them.
        loadingData(1);
    }

    private void loadingData(int page) {
        SubscriberOnNextListener<List<MyLikesBean>> subscriberOnNextListener = new SubscriberOnNextListener<List<MyLikesBean>>() {
            @Override
            public void onNext(List<MyLikesBean> likesBeans) {
                // An empty page tells the adapter there is no more data, which stops further
                // load-more calls; any non-empty page, even a short one, allows another.
                if (likesBeans.size()==0){
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                lists.addAll(likesBeans);
                // Ending the spinner here covers both paths, whether the page came from a refresh
                // or a load-more.
                refresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                refresh.setRefreshing(false);
                // page is the number this request was sent with. Example: pagenum is 3, load-more
                // raises it to 4, and the request fails, so pagenum returns to 3 and the next
                // load-more asks for 4 again. A failed page 1 only stops the spinner.
                if (page > 1) {
                    pagenum = page - 1;
                    adapter.loadMoreFail();
                }
            }
        };
        ProgressSubscriber<List<MyLikesBean>> subscriber = new ProgressSubscriber<>(subscriberOnNextListener, mActivity,true);
        // Every request carries the stored user's token and uid; uid and page are sent as strings.
        UserInfoBean userInfo = RwspUtils.getUserInfo(mActivity);
        BussinessNetEngine.getJoinLikes(userInfo.getToken(),userInfo.getUid()+"",page+"",subscriber);
    }
}
