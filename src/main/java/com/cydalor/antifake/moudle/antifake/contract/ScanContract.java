/*
 * Declares the scan screen's view and presenter. The presenter checks a preview TextureView for a
 * covered lens, judges a list of frames against a ScanConfigBean and saves a bitmap. The view
 * hears each outcome through paired success and failure callbacks, plus postDataFinish after an
 * upload.
 */
package com.cydalor.antifake.moudle.antifake.contract;

import android.graphics.Bitmap;
import android.view.TextureView;

import com.cydalor.antifake.base.presenter.BasePresenter;
import com.cydalor.antifake.base.view.BaseView;
import com.cydalor.antifake.bean.ScanConfigBean;

import java.util.List;

/**
 * 防伪扫描：遮挡检测、图片判定、扫描记录上传
 */
public interface ScanContract {
    interface ScanView extends BaseView<ScanPresenter> {
        void chackSucceed();//镜头已遮挡

        void chackFailure();//镜头未遮挡

        void onPicSucceed();//图片判定通过

        void onPicFailure();//图片判定未通过

        void postDataFinish();//一条扫描记录上传结束
    }

    interface ScanPresenter extends BasePresenter {
        void chackCover(TextureView textureView);

        void getListBright(List<Bitmap> list, ScanConfigBean bean);

        void saveImage(Bitmap bmp);
    }
}
