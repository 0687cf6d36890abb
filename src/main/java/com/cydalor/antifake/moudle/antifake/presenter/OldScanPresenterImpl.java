/*
 * Implements the old scan presenter by delegation. The constructor builds a ScanPresenterImpl
 * around an adapter view that forwards each of its five callbacks to the old view, then registers
 * itself with the old view. Fetching the scan config is the only work done here. Cover checks,
 * frame judging and teardown go straight to the inner presenter.
 */
package com.cydalor.antifake.moudle.antifake.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.TextureView;

import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.moudle.antifake.contract.OldScanContract;
import com.cydalor.antifake.moudle.antifake.contract.ScanContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.List;

/**
 * Presenter for the old scan screen. The config is fetched as on the home screen; the cover check
 * and the picture judging are done by a ScanPresenterImpl whose results go on to this view.
 */
public class OldScanPresenterImpl implements OldScanContract.ScanPresenter {

    private Context context;
    private OldScanContract.ScanView view;
    /**
     * The inner presenter does the scanning work. Its results reach the old view only through the
     * adapter built in the constructor.
     */
    private ScanContract.ScanPresenter scanPresenter;

    public OldScanPresenterImpl(Context context, final OldScanContract.ScanView view, ActivityLifecycleProvider provider) {
        this.context = context;
        this.view = view;
        // setPresenter on the adapter does nothing, so it cannot replace the presenter the old
        // view holds.
        scanPresenter = new ScanPresenterImpl(context, new ScanContract.ScanView() {
            @Override
            public void setPresenter(ScanContract.ScanPresenter presenter) {
            }

            @Override
            public void chackSucceed() {
                view.chackSucceed();
            }

            @Override
            public void chackFailure() {
                view.chackFailure();
            }

            @Override
            public void onPicSucceed() {
                view.onPicSucceed();
            }

            @Override
            public void onPicFailure() {
                view.onPicFailure();
            }

            @Override
            public void postDataFinish() {
                view.postDataFinish();
            }
        }, provider);
        // Registration comes after the inner presenter exists, so the view never receives a
        // presenter whose delegate is still null.
        view.setPresenter(this);
    }

    @Override
    public void getScanConfig() {
        SubscriberOnNextListener<ScanConfigBean> listener = new SubscriberOnNextListener<ScanConfigBean>() {
            @Override
            public void onNext(ScanConfigBean scanConfigBean) {
                // Success and error both go straight to the view. Nothing is cached, so each call
                // fetches the config again.
                view.getConfigSucceed(scanConfigBean);
            }

            @Override
            public void onError(String msg) {
                view.getConfigFailure(msg);
            }
        };
        // The config is requested for Build.MODEL, the device's model string. ProgressSubscriber
        // gets false here, where HistoryActivity passes true.
        BussinessNetEngine.getScanConfig(Build.MODEL, new ProgressSubscriber<ScanConfigBean>(listener, context, false));
    }

    @Override
    public void chackCover(TextureView textureView) {
        scanPresenter.chackCover(textureView);
    }

    @Override
    public void getListBright(List<Bitmap> list, ScanConfigBean bean) {
        // Frames and config pass through unchanged. The verdict arrives later via onPicSucceed or
        // onPicFailure on the old view.
        scanPresenter.getListBright(list, bean);
    }

    @Override
    public void doDestroy() {
        // The inner presenter is the only thing this class holds that needs teardown.
        scanPresenter.doDestroy();
    }

    @Override
    public void doError(Throwable e) {

    }
}
