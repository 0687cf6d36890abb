/*
 * Shows the current user's replies as a paged vertical list with pull-to-refresh and load-more.
 * fetchData, refresh and load-more all go through loadingData with the page held in pagenum.
 * Refresh first resets pagenum to 1 and empties lists, and load-more first increments it. The
 * response callback appends each page to lists, which is the list the adapter was built with. The
 * callback's error path steps pagenum back, so the counter stays in step with the pages actually
 * loaded.
 */
package com.cydalor.antifake.moudle.join.reply;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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

public class ReplyFragment extends BaseLazyLoadFragment {
    private RecyclerView recy;
    private SwipeRefreshLayout refresh;
    private JoinReplyAdapter adapter;
    private List<MyReplyBean> lists;
    /**
     * 1-based page number of the latest request. It is shared by refresh, load-more and the error
     * rollback.
     */
    private int pagenum=1;


    @Override
    public void initViews(View view) {
        recy=view.findViewById(R.id.rv_lazy);
        refresh=view.findViewById(R.id.srl_refresh);
        refresh.setColorSchemeResources(R.color.color_gradual_end);
        lists=new ArrayList<>();
        recy.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL,false));
        adapter=new JoinReplyAdapter(R.layout.item_joinrecy,lists);
        recy.setAdapter(adapter);
        recy.addItemDecoration(new RecItemDecorations(getActivity(),R.color.color_line,20));
    }

    @Override
    public int getLayout() {
        return R.layout.item_lazy_fragment;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void fetchData() {
        loadingData(pagenum);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intoInfo=new Intent(mActivity, RecoInfoActivity.class);
                // The bid is turned into a String before it goes into the "intentid" extra, so the
                // detail screen has to read it as a String.
                intoInfo.putExtra("intentid", ""+lists.get(position).getBid());
                startActivity(intoInfo);
            }
        });
        //下拉刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pagenum=1;
                lists.clear();
                loadingData(pagenum);
                // loadingData returns before the response arrives, so this notify shows the
                // emptied list at once. Page 1 appears when onNext appends it.
                adapter.notifyDataSetChanged();
            }
        });
        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so that the error path can step back one page if the
                // request fails.
                pagenum++;
                loadingData(pagenum);
            }
        },recy);

    }

    private void loadingData(int page){
        SubscriberOnNextListener<List<MyReplyBean>> onNextListener = new SubscriberOnNextListener<List<MyReplyBean>>() {
            @Override
            public void onNext(List<MyReplyBean> replyBeans) {
                // An empty page tells the adapter there is nothing more to load. Any non-empty
                // page only ends the current load-more, so another load-more may follow even if
                // the page was short.
                if (replyBeans.size()==0){
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                lists.addAll(replyBeans);
                refresh.setRefreshing(false);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String message) {
                // Nothing is appended; a failed load-more page is asked for again.
                refresh.setRefreshing(false);
                // Only load-more pages roll back. If page 3 fails, pagenum becomes 2 and the next
                // load-more increments it back to 3. A failed page 1 leaves pagenum at 1.
                if (page > 1) {
                    pagenum = page - 1;
                    adapter.loadMoreFail();
                }
            }
        };
        ProgressSubscriber<List<MyReplyBean>> subscriber=new ProgressSubscriber<>(onNextListener,mActivity,true);
        UserInfoBean userInfo = RwspUtils.getUserInfo(mActivity);
        // Token and uid come from the saved user info. uid and page are sent as strings.
        BussinessNetEngine.getJoinReply(userInfo.getToken(),userInfo.getUid()+"",page+"",subscriber);
    }
}
