/*
 * pd is the only state. It is non-null exactly while a dialog is showing, so a second show message
 * is ignored and a dismiss with no dialog does nothing.
 */
package com.cydalor.antifake.net.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) the progress dialog of a request on the main
 * thread; cancelling the dialog tells the listener, which drops the request.
 */
public class ProgressDialogHandler extends Handler {

    private ProgressDialog pd;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        // Bound to the main looper whatever thread constructs it, since dialogs must be touched on
        // the UI thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        if (pd == null) {
            // context must be able to host a window, typically an Activity, for show to succeed.
            pd = new ProgressDialog(context);
            pd.setCancelable(cancelable);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Only reachable when cancelable is true; otherwise the back key and outside
                    // taps cannot cancel the dialog.
                    mProgressCancelListener.onCancelProgress();
                }
            });
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing pd lets the next message 1 create a fresh dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                initProgressDialog();
                break;
            case 2:
                dismissProgressDialog();
                break;
        }
    }
}
