/*
 * Lists recommended items page by page, with pull-to-refresh, load-more and per-item likes. Pages
 * come from the presenter into onSucceed, which appends them to lists, the same list the adapter
 * shows; an empty page ends load-more. Tapping a row opens RecoInfoActivity with the row's id.
 * Tapping like asks the presenter and then flips the item's like state and count locally, without
 * waiting for the result.
 */
package com.cydalor.antifake.moudle.recommend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.recommend.RecItemDecorations;
import com.cydalor.antifake.moudle.recommend.adapter.RecommendAdapter;
import com.cydalor.antifake.moudle.recommend.bean.RecommendBean;
import com.cydalor.antifake.moudle.recommend.contract.RecommendContract;
import com.cydalor.antifake.moudle.recommend.presenter.RecommendPresenter;
import com.cydalor.antifake.utils.ToastUtile;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends CommonBaseActivity2 implements RecommendContract.RecommendView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recommend)
    RecyclerView recy;

    /**
     * The adapter shows this same list, so positions in the click handlers index into it directly.
     */
    private List<RecommendBean> lists;
    private RecommendAdapter adapter;
    private RecommendContract.RecommendPresenter presenter;
    /**
     * The last page asked for: load-more advances it, refresh starts again at page 1.
     */
    private int pageNum = 1;
    @BindView(R.id.swipt)
    SwipeRefreshLayout swipt;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        swipt.setColorSchemeResources(R.color.colorPrimary, R.color.color_gradual_begin);
        tvTitle.setText("好物推荐");
        lists = new ArrayList<>();
        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecommendAdapter(lists);
        // Draws a 20-pixel divider between rows, none above the first.
        recy.addItemDecoration(new RecItemDecorations(context, R.color.color_line, 20));
        recy.setAdapter(adapter);
    }

    @Override
    public void bindData() {
        // The first request asks for page 1.
        presenter.getListData(pageNum);
    }

    @Override
    protected void initPresenter() {
        new RecommendPresenter(this, this, this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, RecoInfoActivity.class);
                // The id is sent as a string because RecoInfoActivity reads it with
                // getStringExtra.
                intent.putExtra(RecoInfoActivity.INTENT_ID, lists.get(position).getId() + "");
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.like:
                        // Likes are ignored during a refresh, when onRefresh has cleared lists and
                        // a position may point at a missing or different row.
                        if (!swipt.isRefreshing()) {
                            if (!checkLogin()) {
                                startActivity(new Intent(context, LoginActivity.class));
                                return;
                            }
                            final RecommendBean recommendBean = lists.get(position);
                            // The presenter receives the bean before the flip below, so it sees
                            // the like state as it was at the tap.
                            presenter.clickLike(recommendBean);
                            // For example, islike 0 with 3 likes becomes islike 1 with 4. Any
                            // other value becomes islike 0 with one like fewer.
                            if (recommendBean.getIslike() == 0) {
                                recommendBean.setLikes(recommendBean.getLikes() + 1);
                                recommendBean.setIslike(1);
                            } else {
                                recommendBean.setIslike(0);
                                recommendBean.setLikes(recommendBean.getLikes() - 1);
                            }
                            // Only the tapped row is rebound.
                            RecommendActivity.this.adapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is incremented before the call, so the first load-more asks for page
                // 2.
                presenter.getListData(++pageNum);
            }
        }, recy);
        swipt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cleared before the request so the new page replaces the old rows.
                lists.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                presenter.getListData(pageNum);
            }
        });
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void onSucceed(List<RecommendBean> list) {
        // An empty page means there is no more data: load-more is marked ended and the refresh
        // spinner stops. A refresh that returns nothing leaves the list empty.
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
            adapter.notifyDataSetChanged();
            swipt.setRefreshing(false);
            return;
        }
        lists.addAll(list);
        // Marks the current load-more as done, so the adapter can request the next page when the
        // end is reached again.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        swipt.setRefreshing(false);
    }

    @Override
    public void onFailure(String str) {
        ToastUtile.showText(context, "获取数据失败");
        swipt.setRefreshing(false);
    }

    @Override
    public void setPresenter(RecommendContract.RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clickLikeSucceed(String str) {

    }

    @Override
    public void clickLikeFailure(String str) {
        // A failed like only shows this fixed message; str is not displayed.
        ToastUtile.showText(context, "点赞失败");
    }
}
