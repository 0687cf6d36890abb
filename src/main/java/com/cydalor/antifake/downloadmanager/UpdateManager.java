/*
 * Checks whether a newer app build exists. checkVersionUpdate asks BussinessNetEngine for the
 * latest ApkUpdateInfo, and the subscriber drops the request on its first result or error before
 * comparing the server's version id with the installed one. An older install gets a notice dialog;
 * otherwise a short toast appears. The single static subscription is shared by all calls, so each
 * new call replaces the stored one.
 */
package com.cydalor.antifake.downloadmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cydalor.antifake.R;
import com.cydalor.antifake.bean.ApkUpdateInfo;
import com.cydalor.antifake.net.BussinessNetEngine;
import com.cydalor.antifake.utils.Utils;

import rx.Subscriber;
import rx.Subscription;

public class UpdateManager {
    private static Subscription sUpdateSubscription;

    /**
     * 显示稍后更新对话
     */
    private static void showNoticeDialog(Context ctx, ApkUpdateInfo apkUpdateInfo) {
        // Both buttons only dismiss the dialog; nothing here starts a download.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(Utils.getString(R.string.string_update_hint));
        builder.setMessage(apkUpdateInfo.getVersionInfo());
        builder.setPositiveButton(Utils.getString(R.string.string_update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(Utils.getString(R.string.string_update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    private static void checkUpdate(Context ctx, ApkUpdateInfo data) {
        // Only a strictly lower installed version triggers the dialog, e.g. installed 5 against
        // server 6. Equal versions, such as 6 against 6, get the up-to-date toast.
        if (Utils.getVersion(ctx) < data.getVerId()) {
            showNoticeDialog(ctx, data);
        } else {
            Toast.makeText(ctx, Utils.getString(R.string.string_apk_hint), Toast.LENGTH_SHORT).show();
        }
    }

    public static void checkVersionUpdate(final Context ctx) {
        sUpdateSubscription = BussinessNetEngine.requestGetApkInfoImpl(new Subscriber<ApkUpdateInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                unsubscribeRequest();
            }

            @Override
            public void onNext(ApkUpdateInfo apkUpdateInfo) {
                // Unsubscribing first ends the request after one value. A null payload is then
                // ignored without any message.
                unsubscribeRequest();
                if (apkUpdateInfo != null){
                    checkUpdate(ctx, apkUpdateInfo);
                }
            }
        });
    }

    private static void unsubscribeRequest() {
        if (sUpdateSubscription != null && !sUpdateSubscription.isUnsubscribed()) {
            sUpdateSubscription.unsubscribe();
        }
    }

}
