/*
 * Presenter for the home screen with two jobs. getScanConfig requests a scan configuration keyed
 * by the device model and reports it to the view. saveGif copies an image from a URL to a local
 * path: on a new thread it first blocks on a Glide download into the cache, then copies the cached
 * file chunk by chunk to the target path. Failures in saveGif are only printed and never reach the
 * view.
 */
package com.cydalor.antifake.moudle.home.presenter;

import android.content.Context;
import android.os.Build;
import android.view.animation.TranslateAnimation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.moudle.home.Contract.HomeContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

/**
 * Description:<br>
 * 首页
 */

public class HomePresenterImpl implements HomeContract.HomePresenter {

    private static final String TAG ="SCANPRESENTER";
    private Context context;
    private HomeContract.HoemView view;
    private ActivityLifecycleProvider provider;
    private boolean istaking;
    private TranslateAnimation animation;

    public HomePresenterImpl(Context context, HomeContract.HoemView view, ActivityLifecycleProvider provider){
        this.context = context;
        this.view = view;
        this.provider = provider;
        view.setPresenter(this);
    }

    @Override
    public void doError(Throwable exception) {

    }

    @Override
    public void doDestroy() {
        // Only the provider is released; context and view stay referenced.
        provider = null;
    }

    /**
     * 保存gif图到本地
     * @param imgUrl 网络地址
     * @param context
     * @param finalImagePath 保存路径
     */
    @Override
    public void saveGif(final String imgUrl, final Context context,final String finalImagePath) {
        // A separate thread is needed because getImagePath blocks on future.get(), which Glide
        // does not allow on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String cachedPath = getImagePath(imgUrl, context);
                // If the download fails, cachedPath is null. new File(null) then throws
                // NullPointerException, copyFile's outer catch prints it, and nothing is written.
                copyFile(cachedPath, finalImagePath);
            }
        }).start();

    }

    /**
     * 以原始尺寸下载图片到缓存（阻塞调用）
     * @param imageUrl
     * @param context
     * @return 本地的存储路径
     */
    private String getImagePath(String imageUrl,Context context) {
        // Integer.MIN_VALUE for both sizes is Glide's value for the original size, so the file is
        // cached unscaled.
        FutureTarget<File> future = Glide.with(context)
                .load(imageUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 复制文件
     * @param spath 原文件地址
     * @param tpath 要复制到的地址
     */
    public void copyFile(String spath,String tpath) {
        try {
            File file = new File(spath);
            // If the source file does not exist, nothing is copied and nothing is reported.
            if(file.exists()){
                int bytesum = 0; // 已复制的字节数
                int byteread = 0; // 读取的字节数
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(spath);
                    out = new FileOutputStream(tpath);
                    // Only byteread bytes of each chunk are written, so a 3000-byte file goes out
                    // as 1444, 1444 and 112 bytes, with no padding on the last chunk.
                    byte[] buffer = new byte[1444];
                    while ((byteread = in.read(buffer)) != -1) {
                        bytesum += byteread;
                        // Prints the running total after every chunk.
                        System.out.println(bytesum);
                        out.write(buffer,0,byteread);
                    }
                    in.close();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getScanConfig() {
        SubscriberOnNextListener<ScanConfigBean> listener = new SubscriberOnNextListener<ScanConfigBean>() {
            @Override
            public void onNext(ScanConfigBean scanConfigBean) {
                view.getConfigSucceed(scanConfigBean);
            }

            @Override
            public void onError(String msg) {
                view.getConfigFailure(msg);
            }
        };
        ProgressSubscriber<ScanConfigBean> progressSubscriber = new ProgressSubscriber<>(listener,context,false);
        // The device model string from Build.MODEL is the request key.
        BussinessNetEngine.getScanConfig(Build.MODEL,progressSubscriber);
    }


}
