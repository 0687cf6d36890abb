/*
 * Bound service that plays one short sound. The player is created with the service, each bind
 * returns a new MusicController that drives that same player, and the player is released when the
 * service is destroyed.
 */
package com.cydalor.antifake.moudle.antifake.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.cydalor.antifake.R;

/**
 * 扫描提示音：绑定后通过 MusicController 播放 R.raw.scansound
 */
public class MediaService extends Service {

    private MediaPlayer mMediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns a prepared player, so play can call start without a separate
        // prepare step.
        mMediaPlayer = MediaPlayer.create(this, R.raw.scansound);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMediaPlayer.release();
    }

    public class MusicController extends Binder {

        public void play() {
            mMediaPlayer.start();
        }

        public void pause() {
            // Guarded so that calling pause on a player that is not playing has no effect.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        /**
         * 跳到 position 毫秒处
         */
        public void setPosition(int position) {
            mMediaPlayer.seekTo(position);
        }
    }
}
