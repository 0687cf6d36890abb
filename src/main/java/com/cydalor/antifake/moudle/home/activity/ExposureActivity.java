/*
 * Exposure board that lists articles in a vertical RecyclerView with pull-to-refresh. bindData and
 * each refresh gesture call the presenter's getListData; the presenter replies through onSucceed
 * or onFailure, and both replies stop the refresh spinner. Tapping a row opens
 * AgentWebViewActivity with that article's URL. The presenter field is filled only through
 * setPresenter, and the adapter is created in initView, so both must exist before bindData and
 * setOnClickListener run.
 */
package com.cydalor.antifake.moudle.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.cydalor.antifake.bean.ArticleBean;
import com.cydalor.antifake.moudle.AgentWebViewActivity;
import com.cydalor.antifake.moudle.home.Contract.ExposureContract;
import com.cydalor.antifake.moudle.home.adapter.ExposureAdapter;
import com.cydalor.antifake.moudle.home.adapter.MyItemDecorations;
import com.cydalor.antifake.moudle.home.presenter.ExposurePresenterImpl;
import com.cydalor.antifake.utils.ToastUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * 曝光台：文章列表，下拉刷新，点击打开文章页
 */
public class ExposureActivity extends CommonBaseActivity2 implements ExposureContract.ExposureView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView tvtrouble;
    @BindView(R.id.title_right_image)
    ImageView title_myimage;
    @BindView(R.id.exposure_recy)
    RecyclerView recy;
    @BindView(R.id.swipt)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Assigned only in setPresenter; bindData and the refresh listener dereference it.
     */
    private ExposureContract.ExposurePresenter presenter;
    /**
     * The same list object handed to the adapter; it is refilled in place and never replaced, so
     * item clicks index into exactly the rows being shown.
     */
    private List<ArticleBean> lists = new ArrayList<>();
    private ExposureAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_exposure);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {
        // The created object is not kept here; this screen gets its presenter only through the
        // setPresenter callback.
        new ExposurePresenterImpl(this, this, this);
    }

    @Override
    public void initView() {
        tvTitle.setText("曝光台");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.color_gradual_begin);
        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recy.addItemDecoration(new MyItemDecorations(context, R.color.color_line, 1));
        adapter = new ExposureAdapter(R.layout.item_exposure, lists);
        recy.setAdapter(adapter);
    }

    @Override
    public void bindData() {
        // The first load goes straight to the presenter, and its reply arrives in onSucceed or
        // onFailure.
        presenter.getListData();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        // A pull gesture reloads the whole list, and onSucceed replaces every row rather than
        // appending.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getListData();
            }
        });
        // Depends on adapter, which initView creates, so this listener setup has to run after
        // initView.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, AgentWebViewActivity.class);
                // The position comes from the adapter and is used against lists, which is valid
                // because both hold the same rows after onSucceed.
                intent.putExtra("loadUrl", lists.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        // Only title_left is bound to this method, so the switch has one case.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(ExposureContract.ExposurePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSucceed(List<ArticleBean> list) {
        // Clearing before addAll makes a reload replace the rows; for example, 10 shown items and
        // a reply of 8 leave exactly 8.
        lists.clear();
        lists.addAll(list);
        adapter.notifyDataSetChanged();
        // The spinner is stopped on success and on failure alike, so a refresh never stays stuck.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtile.showText(context, msg);
        // The old rows are left untouched on failure, so the user keeps the last good list.
        swipeRefreshLayout.setRefreshing(false);
    }
}
