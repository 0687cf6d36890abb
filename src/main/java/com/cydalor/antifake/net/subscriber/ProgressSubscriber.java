/*
 * RxJava subscriber that forwards a request's result to a SubscriberOnNextListener and turns any
 * failure into one user-facing message. When asked to, it drives a progress dialog through
 * ProgressDialogHandler messages: shown in onStart, dismissed on completion or error. Cancelling
 * that dialog unsubscribes the request through onCancelProgress. The handler field doubles as the
 * dialog state, since dismissing clears it and later show or dismiss calls then do nothing.
 */
package com.cydalor.antifake.net.subscriber;

import android.content.Context;

import com.cydalor.antifake.R;
import com.cydalor.antifake.net.NetException;
import com.cydalor.antifake.net.progress.ProgressCancelListener;
import com.cydalor.antifake.net.progress.ProgressDialogHandler;
import com.cydalor.antifake.utils.Utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private static final int CODE_500 = 500;
    private static final int CODE_429 = 429;

    private SubscriberOnNextListener mSubscriberOnNextListener;
    private ProgressDialogHandler mProgressDialogHandler;
    private Context context;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this(mSubscriberOnNextListener, context, true);
    }


    public ProgressSubscriber(SubscriberOnNextListener onNextListener, Context context, boolean isShowProgress) {
        init(onNextListener, context, isShowProgress);
    }

    private void init(SubscriberOnNextListener onNextListener, Context context, boolean isShowProgress) {
        this.mSubscriberOnNextListener = onNextListener;
        this.context = context;
        if (isShowProgress) {
            // The handler gets this subscriber as its ProgressCancelListener, which is how a
            // cancelled dialog reaches onCancelProgress.
            mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: 显示进度框
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: 关闭进度框
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Clearing the handler makes dismissal happen at most once, and any later show request
            // is dropped.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts, refused connections and any unrecognised throwable all map to the same
        // network-interrupted string resource; only a NetException passes its own message through.
        if (e instanceof SocketTimeoutException) {
             // 请求超时
            mSubscriberOnNextListener.onError(Utils.getString(R.string.string_network_nterrupt_hint));
        } else if (e instanceof ConnectException) {
            // 网络中断
            mSubscriberOnNextListener.onError(Utils.getString(R.string.string_network_nterrupt_hint));
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only 429 has its own message; 500 and every other HTTP status fall to the default
            // retry message.
            switch (httpException.code()) {
                case CODE_429:
                    // 频繁点击
                    mSubscriberOnNextListener.onError("频繁点击");
                    break;
                default:
                    // 网络错误,稍后重试
                    mSubscriberOnNextListener.onError("网络错误,稍后重试");
                    break;
            }
        } else if (e instanceof NetException) {
            mSubscriberOnNextListener.onError(e.getMessage());
        } else {
            mSubscriberOnNextListener.onError(Utils.getString(R.string.string_network_nterrupt_hint));
        }
        // The dialog is closed only after the listener has been given the error text.
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }


    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

}
