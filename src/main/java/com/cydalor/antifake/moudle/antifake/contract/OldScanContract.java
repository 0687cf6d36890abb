/*
 * Declares the old scan screen's view and presenter. Unlike ScanContract, the view also receives
 * the scan config or its error message, the presenter starts that fetch with getScanConfig, and
 * there is no saveImage. The cover, picture and upload callbacks match the newer contract.
 */
package com.cydalor.antifake.moudle.antifake.contract;

import android.graphics.Bitmap;
import android.view.TextureView;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.bean.ScanConfigBean;

import java.util.List;

/**
 * 旧版扫描界面：扫描前先取配置，其余同 ScanContract
 */
public interface OldScanContract {
    /**
     * Config callbacks come first. The later callbacks have the same meaning as in
     * ScanContract.ScanView.
     */
    interface ScanView extends BaseView<ScanPresenter> {
        void getConfigSucceed(ScanConfigBean bean);

        void getConfigFailure(String error);

        void chackSucceed();

        void chackFailure();

        void onPicSucceed();

        void onPicFailure();

        void postDataFinish();
    }

    interface ScanPresenter extends BasePresenter {
        void getScanConfig();

        void chackCover(TextureView textureView);

        void getListBright(List<Bitmap> list, ScanConfigBean bean);
    }
}
