package com.cydalor.antifake.moudle.antifake.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.TextureView;
import android.view.animation.TranslateAnimation;

import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.moudle.antifake.contract.ScanContract;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.net.subscriber.ProgressSubscriber;
import com.cydalor.antifake.net.subscriber.SubscriberOnNextListener;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the scan screen. It checks whether the lens is covered, judges pictures against
 * the thresholds in ScanConfigBean, uploads one log per judged picture and saves pictures to
 * external storage.
 */
@SuppressWarnings("unchecked")
public class ScanPresenterImpl implements ScanContract.ScanPresenter {


    private static final String TAG = "SCANPRESENTER";

    private ScanContract.ScanView view;
    private Context                          context;
    private ActivityLifecycleProvider        provider;
    private TranslateAnimation               animation;
    private boolean                          istaking;


    /**
     * Registers itself with the view, so the view must be ready to take a presenter when this is
     * constructed.
     */
    public ScanPresenterImpl(Context context, ScanContract.ScanView view, ActivityLifecycleProvider provider) {
        this.context = context;
        this.view = view;
        this.provider = provider;
        view.setPresenter(this);
    }


    @Override
    public void doDestroy() {
        // Only the provider is released; view and context stay referenced.
        provider = null;
    }


    /**
     * Checks whether the camera is covered by counting near-black pixels in a fixed region.
     */
    @Override
    public void chackCover(TextureView textureView) {

        if (textureView == null) {
            return;
        }

        Bitmap bitmap = textureView.getBitmap();

        // Samples a fixed 50x50 block from (100,100) to (149,149), so the bitmap must be at least
        // 150x150 or getPixel throws.
        int scope=50;
        int blackCount=0;

        //sample the region from (100,100) to (150,150)
        for (int x = 100; x < 100+scope; x++) {
            for (int y = 100; y < 100+scope; y++) {
                int pixel = bitmap.getPixel(x, y);

                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);

                //near-black pixel
                if (r <= 15 && g <= 15 && b <= 15) {
                    blackCount++;
                }
            }
        }

        //covered when more than 92% of the region is black
        if (blackCount>(scope*scope)*0.92){
            // The block has 2500 pixels, so at least 2301 near-black ones are needed to report
            // covered.
            view.chackSucceed();
        }else {
            view.chackFailure();
        }

    }



    @Override
    public void getListBright(final List<Bitmap> list,final ScanConfigBean bean) {

        // A null or empty list, or a null bean, returns without any view callback or upload.
        if (list == null||list.size()==0||bean==null) {
            return;
        }

        // Pictures are judged on the io thread; each verdict is emitted, so observeOn hands the
        // view its callback on the main thread.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                //loop collection for picture

                for (int j = 0; j < list.size(); j++) {
                    Bitmap bitmap = list.get(j);

                    // A fresh map per picture, so each upload carries only that picture's fields.
                    HashMap paramsMap = new HashMap();

                    // Example: a 100x100 picture has 10000 pixels; with brightnessRatio 0.3 at
                    // least 3000 must fall in the optometry range.
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();

                    //The total number of pixels
                    int allPixelsCount =  w*h;

                    //save data
                    paramsMap.put("brightnessNumber", allPixelsCount+"");
                    paramsMap.put("brightnessWidth", w+"");
                    paramsMap.put("brightnessHeight", h+"");
                    paramsMap.put("status", "0");

                    //RGB parameters
                    int rbyte;
                    int gbyte;
                    int bbyte;
                    //pixel brightness
                    int allBright ;
                    //Bright point
                    int whiteCount = 0;
                    //points within the optometry range
                    int shishiCount = 0;
                    //number of color spot
                    int guizeSoCount = 0;


                    //required ratio of optometry points
                    double transRatio = bean.getBrightnessRatio();
                    //required number of optometry points
                    int guizeNumber = (int) (allPixelsCount * transRatio);

                    //dark and bright thresholds
                    int anShidu = bean.getBrightnessMin();
                    int huaiShidu = bean.getBrightnessMax();

                    //optometry
                    int shishiMin = bean.getOptometryMin();
                    int shishiMax = bean.getOptometryMax();

                    //Fake filter parameter
                    int jiGuizePar1 = bean.getColorRule1();
                    int jiGuizePar2 = bean.getColorRule2();
                    //required ratio of color points among optometry points
                    double changshu = bean.getColorRatio();

                    //traverse all points of the width The height
                    for (int x = 0; x < w; x++) {

                        for (int y = 0; y < h; y++) {
                            //get each color
                            int pixel = bitmap.getPixel(x, y);

                            //value of rgb
                            rbyte = Color.red(pixel);
                            bbyte = Color.blue(pixel);
                            gbyte = Color.green(pixel);

                            //weighted luminance
                            allBright = (int)(rbyte * 0.299 + gbyte * 0.587 + bbyte * 0.114);

                            // Order matters: dark pixels are skipped first, then the optometry
                            // range is tested before brightnessMax, so an in-range pixel is never
                            // counted as over-bright. Every outcome after the loop sets errorTag
                            // again, so the value 1 never reaches an upload.
                            if (allBright < anShidu) {
                                paramsMap.put("errorTag", "1");
                                continue;
                            } else if (allBright >= shishiMin && allBright <= shishiMax) {

                                shishiCount++;

                                //green must dominate red and blue by the configured margins
                                if ((gbyte-rbyte)>jiGuizePar1&&(gbyte-bbyte)>jiGuizePar2){
                                    guizeSoCount++;
                                }

                            }else if (allBright > huaiShidu) {
                                whiteCount++;
                            }
                        }
                    }

                    //any over-bright point fails the picture
                    if (whiteCount > 0) {

                        paramsMap.put("errorTag", "2");
                        //Send in data background
                        postData(paramsMap,bean);
                        //Notifying the view
                        e.onNext(false);
                    }

                    //too few points within the optometry range
                    else if (shishiCount < guizeNumber) {

                        paramsMap.put("errorTag", "3");
                        //Send in data background
                        postData(paramsMap,bean);
                        //Notifying the view
                        e.onNext(false);
                    }else {

                        // Example: 4000 pixels in range with colorRatio 0.5 need more than 2000
                        // green-dominant pixels to pass.
                        if (guizeSoCount > shishiCount * changshu) {
                            paramsMap.put("status", "1");
                            paramsMap.put("errorTag", "0");

                            //Notifying the view
                            e.onNext(true);
                            //Send in data background
                            postData(paramsMap,bean);
                            // The first passing picture ends the loop, so later pictures are not
                            // judged. Each failing picture before it uploads a log and calls
                            // onPicFailure.
                            return;
                        }else {
                            paramsMap.put("errorTag", "4");
                            //Send in data background
                            postData(paramsMap,bean);
                            //错误
                            e.onNext(false);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if ((Boolean) o) {
                    view.onPicSucceed();
                } else {
                    view.onPicFailure();
                }
            }
        }, new Consumer<Throwable>() {
            // Exceptions thrown while judging, such as from getPixel, end here without reaching
            // the view.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     *  Send in data background
     */
    private void postData(HashMap paramsMap,ScanConfigBean bean) {

        // Example for batch: 1234567890123 ms gives 7890123; values stay in 0 to 9999999 and
        // repeat over time.
        paramsMap.put("uid", "");
        paramsMap.put("batch", System.currentTimeMillis()%10000000+"");
        paramsMap.put("phone_models", Build.MODEL+"");

        //上传  可变参数
        paramsMap.put("optometryMax",bean.getOptometryMax()+"");
        paramsMap.put("optometryMin",bean.getOptometryMin()+"");
        paramsMap.put("brightnessMax",bean.getBrightnessMax()+"");
        paramsMap.put("brightnessMin",bean.getBrightnessMin()+"");
        paramsMap.put("brightnessRatio",bean.getBrightnessRatio()+"");
        paramsMap.put("colorRule1",bean.getColorRule1()+"");
        paramsMap.put("colorRule2",bean.getColorRule2()+"");
        paramsMap.put("colorRatio",bean.getColorRatio()+"");

        // Success and error both call postDataFinish, so the view hears once from every upload.
        SubscriberOnNextListener listener = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String resultBean) {
                view.postDataFinish();
            }

            @Override
            public void onError(String code) {
                view.postDataFinish();
            }


        };
        BussinessNetEngine.scanlogs(paramsMap, new ProgressSubscriber(listener, context, false));
    }


    //Saves the picture as a JPEG in the aaatest folder of external storage
    @Override
    @SuppressLint("WrongThread")
    public void saveImage(Bitmap bmp) {

        // The name comes from the current millisecond, so two saves in the same millisecond write
        // to the same file.
        //系统时间
        long dateTaken = System.currentTimeMillis();
        //图片名称时间
        String fileName = "Camera" + dateTaken + ".jpg";
        // The aaatest folder is made when it is absent.
        File myCaptureFile = new File(Environment.getExternalStorageDirectory() + "/aaatest", fileName);
        myCaptureFile.getParentFile().mkdirs();
        FileOutputStream bos;
        try {
            bos = new FileOutputStream(myCaptureFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Errors passed here are ignored.
     */
    @Override
    public void doError(Throwable e) {

    }
}
