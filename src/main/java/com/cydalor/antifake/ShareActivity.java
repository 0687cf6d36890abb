/*
 * Screen that asks for runtime permissions, binds to MediaService and wires button handlers to it
 * and to UMShareAPI. shareClick plays through the controller that the service connection hands
 * back. The two login handlers request platform user info, and authListener logs the outcome.
 * onActivityResult forwards each result to UMShareAPI so the SDK can finish the flow it started.
 * The service is bound in onCreate and unbound in onDestroy, while mMusicController is set and
 * cleared only by the ServiceConnection callbacks.
 */
package com.cydalor.antifake;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cydalor.antifake.moudle.antifake.service.MediaService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class ShareActivity extends AppCompatActivity implements ServiceConnection {


    /**
     * Logs each stage of a platform authorization started by loginClick or loginqqClick; the
     * action argument is not used.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            Log.e("登录", "onStart: " + "开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

            Log.e("登录", "onStart: " + "成功");
            // On success the SDK returns the user data as a map, and each entry is logged as "key:
            // value".
            Set<String> strings = map.keySet();
            for (String s : strings) {
                Log.e("遍历数据", "          " + s + ":  " + map.get(s));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            Log.e("登录", "onStart: " + "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Log.e("登录", "onStart: " + "取消");
        }
    };

    /**
     * Binder from MediaService, cast in onServiceConnected; shareClick checks it for null because
     * binding is asynchronous.
     */
    private MediaService.MusicController mMusicController;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Runtime permissions exist only from API 23 (M); below that the manifest grants them at
        // install, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //包括文件访问和定位,需要增减时在这里添加就可以了
            String[] permissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
            //申请权限的请求码为123
            ActivityCompat.requestPermissions(this, permissionList, 123);
        }
        // BIND_AUTO_CREATE starts the service if it is not running; the activity itself is the
        // connection, so the binder arrives in onServiceConnected.
        bindService(new Intent(ShareActivity.this, MediaService.class), ShareActivity.this, BIND_AUTO_CREATE);

    }

    /**
     * 铃声模式为正常时播放扫描提示音
     *
     * @param context 上下文
     */
    private void modeIndicater(Context context) {
        // Plays the sound only in RINGER_MODE_NORMAL; vibrate, silent and any other mode fall
        // through without sound.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int state = audioManager.getRingerMode();
        switch (state) {
            //有声音
            case AudioManager.RINGER_MODE_NORMAL:
                playFromRawFile(context);
                break;
            // 震动
            case AudioManager.RINGER_MODE_VIBRATE:
                break;
            //静音
            case AudioManager.RINGER_MODE_SILENT:
                break;
            default:
                break;
        }
    }

    /**
     * A raw resource is stored inside the package at an offset, so the player is given the
     * descriptor together with its start offset and length.
     */
    private void playFromRawFile(Context context) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            AssetFileDescriptor file = context.getResources().openRawResourceFd(
                    R.raw.scansound);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor can be closed as soon as setDataSource returns, because the
                // player no longer needs it after that call.
                file.close();
                // 判断是否正在播放
                if (!mediaPlayer.isPlaying()) {
                    // prepare() is synchronous and has to finish before start(); calling start()
                    // on an unprepared player throws IllegalStateException.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays scan_sound.mp3 from assets, using the same offset and length pattern, because openFd
     * also returns a slice of the package file.
     */
    private void playRadio() {
        //使用MediaPlayer播放音频文件，播放assets下面的音乐

        final MediaPlayer mediaPlayer = new MediaPlayer();
        AssetManager assetManager = getResources().getAssets();
        //获取assets资源管理器
        AssetFileDescriptor fd = null;
        try {
            fd = assetManager.openFd("scan_sound.mp3");
            //打开音频文件
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            //mediaplayer装载音频资源
            mediaPlayer.prepare();
            mediaPlayer.start();
            //开始播放
        } catch (IOException e) {
            // An IOException, such as a missing or compressed asset, is printed, and nothing
            // plays.
            e.printStackTrace();
        }
    }

    /**
     * Logs the start, success and failure of a share for the given platform; a cancel is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("分享", "onStart: " + "开始");

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.e("分享", "onStart: " + "成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Log.e("分享", "onStart: " + "失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public void shareClick(View view) {
        // mMusicController is null before onServiceConnected and after onServiceDisconnected.
        if (mMusicController != null) {
            mMusicController.play();
        }
    }

    /**
     * Asks the SDK for the WEIXIN user's info, and the result arrives on authListener.
     */
    public void loginClick(View view) {
        //微信登录
        UMShareAPI.get(this).getPlatformInfo(ShareActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    public void loginqqClick(View view) {
        //QQ登录
        UMShareAPI.get(this).getPlatformInfo(ShareActivity.this, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK opens the platform's own screen, and its result comes back here; passing it on
        // lets UMShareAPI deliver it to the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to MediaService.MusicController, and a binder of any other type would
        // throw ClassCastException here.
        mMusicController = (MediaService.MusicController) service;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the bindService call in onCreate, so the connection is released when the
        // activity goes away.
        unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mMusicController = null;
    }
}
