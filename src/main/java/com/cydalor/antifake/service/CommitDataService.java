/*
 * Uploads new-goods records from a background IntentService in batches of six, keeping a local
 * LitePal copy of each failed batch so that a later run can resend it.
 * startActionCommitNewGoodsInfo packs the list into an intent. On the worker thread,
 * onHandleIntent falls back to every stored record when the list is absent, splits it and hands
 * each batch to commitUploadGoodsInfo. That method subscribes a dialog-free ProgressSubscriber
 * through BussinessNetEngine; its callbacks save or delete the local copies and count down a
 * shared CountDownLatch that onHandleIntent waits on. onDestroy unsubscribes whatever
 * subscriptions mSubscriptionList still holds.
 */
package com.cydalor.antifake.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydalor.antifake.bean.UploadGoodsInfoBean;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.cydalor.antifake.utils.Logger;
import com.cydalor.antifake.utils.SharedPreferencesUtil;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.litepal.crud.DataSupport;

import rx.Subscription;

//显示声明一个 Service 并且实现其方法。
public class CommitDataService extends IntentService {

    private static final String ACTION_UPLOAD_GOODS_INFO = "com.cydalor.xiaomaimai.service.action.goods_info";

    private static final String EXTRA_GOODS_INFO_LIST = "com.cydalor.xiaomaimai.service.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.cydalor.xiaomaimai.service.extra.PARAM2";
    private List<Subscription> mSubscriptionList = new ArrayList<>();
    private boolean isSave = false;


    public CommitDataService() {
        super("CommitDataService");
    }

    /**
     * Creates an IntentService.
     *
     * @param name Used to name the worker thread.
     */
    public CommitDataService(String name) {
        //这个参数是用来给service命名的。
        super(name);
    }

    //在Activity或者Fragement中写启动代码
    public static void startActionCommitNewGoodsInfo(Context context, ArrayList<UploadGoodsInfoBean> goodsInfobeans) {
        // onHandleIntent ignores any intent whose action differs from the one set here.
        Intent intent = new Intent(context, CommitDataService.class);
        intent.setAction(ACTION_UPLOAD_GOODS_INFO);
        intent.putExtra(EXTRA_GOODS_INFO_LIST, goodsInfobeans);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    //需要重写继承于IntentService父类的onHandleIntent()方法，在这里做耗时的操作
    //intent是对应activity里面调用startService(Intent)函数的那个intent，因为在onStartCommand()中帮我们做了相应的处理
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {//该方法接受的参数实际上就是在启动服务时传入的Intent参数，
        // 这样我们就可以通过这个参数来区分具体是哪一个后台任务了，否则所有的后台任务都将在这里进行处理了。
        if (intent != null) {
            if (ACTION_UPLOAD_GOODS_INFO.equals(intent.getAction())) {
                // A missing or empty list makes this run resend every record that earlier failures
                // stored locally.
                List<UploadGoodsInfoBean> beanList = intent.getParcelableArrayListExtra(EXTRA_GOODS_INFO_LIST);
                if (beanList == null || beanList.size() <= 0) {
                    beanList = DataSupport.findAll(UploadGoodsInfoBean.class);
                }
                Log.i("onStartCommand", "list.size()" + beanList.size());
                if (beanList.size() > 0) {
                    //去查表，看下储存了多少数据，如果多余6个就分批commit
                    int step = 6;
                    // Worked example with 14 beans: i = 2 full batches and remainder = 2, so the
                    // latch counts 3 and the loop uploads 0-6, 6-12 and then 12-14. With 12 beans,
                    // remainder is 0, the latch counts 2 and the final pass j = 2 uploads nothing.
                    int i = beanList.size() / step;
                    int remainder = beanList.size() % step;

                    // The batches run on the io scheduler: onHandleIntent waits for each to end, as the
                    // service stops once it returns and onDestroy cancels what is still running.
                    CountDownLatch batches = new CountDownLatch(remainder > 0 ? i + 1 : i);
                    // The loop runs one pass past the full batches so that the last pass can send
                    // the remainder. subList gives views of beanList, which must stay unchanged
                    // while batches run.
                    for (int j = 0; j <= i; j++) {
                        if (j < i) {
                            List<UploadGoodsInfoBean> goodsInfobeans = beanList.subList(j * step, (j + 1) * step);
                            commitUploadGoodsInfo(goodsInfobeans, batches);
                        } else if (remainder > 0) {
                            List<UploadGoodsInfoBean> goodsInfobeans = beanList.subList(j * step, j * step + remainder);
                            commitUploadGoodsInfo(goodsInfobeans, batches);
                        }
                        Log.i("onStartCommand", "i * step + remainder" + "-" + j + "---" + step + "---" + remainder);
                    }
                    try {
                        // An interrupt ends the wait early and sets the thread's interrupt flag
                        // again, so that code further up can still see it.
                        batches.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    /**
     * Uploads one batch. On failure each bean is saved locally, or updated if its bar code is
     * already stored. On success the stored copies are deleted. Either way the batch then counts down.
     */
    private void commitUploadGoodsInfo(final List<UploadGoodsInfoBean> beanList, final CountDownLatch batches) {
        // Because the listener type is raw, onNext receives the response as Object. Both callbacks
        // do their local database work before counting the latch down.
        SubscriberOnNextListener uploadOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onError(String error) {
                Logger.e("上传新加商品信息:", "上传新加商品信息:" + error);
                // 上传失败时保存到本地，已存在则更新
                for (int i = 0; i < beanList.size(); i++) {
                    // The lookup by bar code decides between inserting the whole bean and updating
                    // the first stored row that has the same code.
                    List<UploadGoodsInfoBean> beans = DataSupport.where("bar_code==?", beanList.get(i).getBar_code()).find(UploadGoodsInfoBean.class);
                    if (beans.size() == 0) {
                        UploadGoodsInfoBean uploadGoodsInfoBean = beanList.get(i);
                        boolean isSave = uploadGoodsInfoBean.save();
                        Logger.e("上传新加商品信息:", "删除商品信息" + uploadGoodsInfoBean.getGoodsname() + "-------isSuccessSave--" + isSave);
                    } else {
                        UploadGoodsInfoBean goodsInfoBean = beanList.get(i);
                        // Eight columns are copied by name onto the stored row, which keeps its
                        // own id.
                        ContentValues values = new ContentValues();
                        values.put("bar_code", goodsInfoBean.getBar_code());
                        values.put("spec", goodsInfoBean.getSpec());
                        values.put("class_id", goodsInfoBean.getClass_id());
                        values.put("price", goodsInfoBean.getPrice());
                        values.put("j_price", goodsInfoBean.getJ_price());
                        values.put("goodsname", goodsInfoBean.getGoodsname());
                        values.put("min_bar_code", goodsInfoBean.getMin_bar_code());
                        values.put("min_munber", goodsInfoBean.getMin_munber());
                        DataSupport.update(UploadGoodsInfoBean.class, values, beans.get(0).getId());
                    }
                }
                batches.countDown();
            }

            @Override
            public void onNext(Object o) {
                Logger.e("上传新加商品信息:", "上传新加商品信息成功!");
                // 上传成功后删除本地保存的信息
                for (int i = 0; i < beanList.size(); i++) {
                    List<UploadGoodsInfoBean> beans = DataSupport.where("bar_code==?", beanList.get(i).getBar_code()).find(UploadGoodsInfoBean.class);
                    // On success, the local record with the same bar code is deleted.
                    if (beans.size() > 0) {
                        UploadGoodsInfoBean goodsInfoBean = beans.get(0);
                        int isSuccessDelete = goodsInfoBean.delete();
                        Logger.e("上传新加商品信息:", "删除商品信息" + goodsInfoBean.getGoodsname() + "-----delete id----" + isSuccessDelete);
                    }
                }
                batches.countDown();
            }
        };
        // false creates no ProgressDialogHandler, so no dialog is shown from the service.
        ProgressSubscriber<String> progressSubscriber = new ProgressSubscriber<>(uploadOnNextListener, this, false);
        // The token is read again from shared preferences, under the key token, for every batch.
        String token = (String) SharedPreferencesUtil.getData(this, "token", "");
        Subscription subscription = BussinessNetEngine.requestUploadGoodsInfoImpl(token, beanList, null, progressSubscriber);
        // Each subscription is kept so that onDestroy can cancel batches that are still running.
        mSubscriptionList.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops further callbacks to the batch listeners, so the list is cleared
        // once all of them are cancelled.
        if (mSubscriptionList.size() > 0) {
            for (Subscription subscription : mSubscriptionList) {
                if (!subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            mSubscriptionList.clear();
        }
    }

}
