/*
 * Browses the user's trace history in three levels: days with records in the shown month, goods of
 * a chosen day, and details of a chosen good. A Calendar holds the shown month, and changing it
 * reloads the day list and clears everything below. Each level is a network call whose result
 * fills a list kept in step with its ArrayAdapter, so a tapped row's position maps back to the
 * same entry. The user id is read once in bindData, which runs after initView has made the
 * adapters.
 */
package com.cydalor.antifake.moudle.historytrack.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.moudle.historytrack.bean.GoodDetailBean;
import com.cydalor.antifake.moudle.historytrack.bean.HistoryBean;
import com.cydalor.antifake.moudle.historytrack.bean.HistoryDateBean;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.RwspUtils;
import com.cydalor.antifake.utils.ToastUtile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 溯源记录：按月列出有记录的日期，选日期列出商品，选商品显示详情
 */
public class HistoryActivity extends CommonBaseActivity2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.lv_days)
    ListView lvDays;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Starts at the current month. Only its year and month are read, and the previous and next
     * buttons move it one month at a time.
     */
    private Calendar calendar = Calendar.getInstance();
    private String uid;
    /**
     * days and goods mirror the adapters row for row. Click handlers index these lists, so every
     * fill adds to list and adapter in the same order.
     */
    private List<Integer> days = new ArrayList<>();
    private List<HistoryBean> goods = new ArrayList<>();
    private ArrayAdapter<String> daysAdapter;
    private ArrayAdapter<String> goodsAdapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initView() {
        tvTitle.setText("溯源记录");
        daysAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        goodsAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        lvDays.setAdapter(daysAdapter);
        lvGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void bindData() {
        // The uid comes from the locally stored user info and is turned into text for every
        // request below.
        uid = RwspUtils.getUserInfo(context).getUid() + "";
        loadMonth();
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        lvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps to a day number through days. For example, the second row
                // labelled 12日 loads day 12.
                loadGoods(days.get(position));
            }
        });
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The good's id is taken from the bean at that row, not from the row position.
                loadDetail(goods.get(position).getId());
            }
        });
    }

    @OnClick({R.id.title_left, R.id.tv_prev, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_prev:
                // Calendar.add carries into the year. For example, going back one month from month
                // 1 gives month 12 of the previous year.
                calendar.add(Calendar.MONTH, -1);
                loadMonth();
                break;
            case R.id.tv_next:
                calendar.add(Calendar.MONTH, 1);
                loadMonth();
                break;
        }
    }

    private String year() {
        return calendar.get(Calendar.YEAR) + "";
    }

    private String month() {
        // Calendar.MONTH counts from 0, so one is added: January gives "1". The value is sent
        // without padding.
        return (calendar.get(Calendar.MONTH) + 1) + "";
    }

    private void loadMonth() {
        tvMonth.setText(year() + "年" + month() + "月");
        // Both lists and the detail text are cleared before the request, so stale rows cannot be
        // tapped while it runs.
        days.clear();
        goods.clear();
        daysAdapter.clear();
        goodsAdapter.clear();
        tvDetail.setText("");
        SubscriberOnNextListener<HistoryDateBean> listener = new SubscriberOnNextListener<HistoryDateBean>() {
            @Override
            public void onNext(HistoryDateBean bean) {
                // An empty month shows a message in the detail text and adds no rows.
                if (bean.getDays().isEmpty()) {
                    tvDetail.setText("本月没有溯源记录");
                    return;
                }
                // Rows are built from days, which was emptied when this request started.
                days.addAll(bean.getDays());
                for (Integer day : days) {
                    daysAdapter.add(day + "日");
                }
            }

            @Override
            public void onError(String msg) {
                // On error only a toast appears. The lists stay empty because they were cleared
                // before the call.
                ToastUtile.showText(context, msg);
            }
        };
        BussinessNetEngine.getMonth(uid, year(), month(), new ProgressSubscriber<HistoryDateBean>(listener, context, true));
    }

    /**
     * day is the number taken from the days list. Year and month come from the calendar at the
     * time of the call.
     */
    private void loadGoods(int day) {
        goods.clear();
        goodsAdapter.clear();
        tvDetail.setText("");
        SubscriberOnNextListener<List<HistoryBean>> listener = new SubscriberOnNextListener<List<HistoryBean>>() {
            @Override
            public void onNext(List<HistoryBean> list) {
                goods.addAll(list);
                for (HistoryBean bean : list) {
                    // Each row shows the name and the time on two lines. goods keeps the beans for
                    // the click handler.
                    goodsAdapter.add(bean.getName() + "\n" + bean.getTime());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtile.showText(context, msg);
            }
        };
        // All parts of the date go as unpadded strings. For example, day 5 of month 3 sends "5"
        // and "3".
        BussinessNetEngine.getSourceGoods(uid, year(), month(), day + "",
                new ProgressSubscriber<List<HistoryBean>>(listener, context, true));
    }

    /**
     * Loading a detail leaves both lists as they are, so another good from the same day can be
     * picked next.
     */
    private void loadDetail(int gid) {
        SubscriberOnNextListener<GoodDetailBean> listener = new SubscriberOnNextListener<GoodDetailBean>() {
            @Override
            public void onNext(GoodDetailBean bean) {
                // Builds a labelled multi-line text. The extra info is appended last, without a
                // label.
                tvDetail.setText("名称：" + bean.getName()
                        + "\n品牌：" + bean.getBrand()
                        + "\n规格：" + bean.getSpec()
                        + "\n产地：" + bean.getOrigin()
                        + "\n溯源码：" + bean.getCode()
                        + "\n溯源时间：" + bean.getTime()
                        + "\n" + bean.getInfo());
            }

            @Override
            public void onError(String msg) {
                ToastUtile.showText(context, msg);
            }
        };
        BussinessNetEngine.getdetail(gid + "", new ProgressSubscriber<GoodDetailBean>(listener, context, true));
    }
}
