/*
 * Builds, shows and returns two centred dialogs with sure and cancel buttons, styled
 * smart_dialog_base_info with dialog_style animations. The caller's listeners are attached as
 * given, and the returned Dialog lets the caller dismiss it. The back key cancels either dialog,
 * but a touch outside does not. One dialog copies each edit of its text field into a
 * DialogTestBean; the other shows a hint text and is given a fixed width.
 */
package com.cydalor.antifake.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cydalor.antifake.R;
import com.cydalor.antifake.bean.DialogTestBean;

public class DialogTools {
    /**
     * 带输入框的测试dialog
     *
     * @param activity
     * @param dialog_test_bean
     * @param onCancel
     * @param onSure
     * @return
     */
    public static Dialog showTestDialog(Activity activity, final DialogTestBean dialog_test_bean, View.OnClickListener onCancel, View.OnClickListener onSure) {
        final Dialog dialog = new Dialog(activity, R.style.smart_dialog_base_info);
        View contentView = View.inflate(activity, R.layout.layout_dialog_test, null);
        Button btnSure = contentView.findViewById(R.id.btn_sure);
        // This dialog takes the cancel listener before the sure listener.
        btnSure.setOnClickListener(onSure);
        Button btnCancel = contentView.findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(onCancel);
        EditText editext = contentView.findViewById(R.id.et_test);

        editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the bean's value through setA_1, so the bean always holds
                // the field's full current text.
                dialog_test_bean.setA_1(s.toString());
            }
        });
        Window window = dialog.getWindow();
        dialog.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The attributes are written back unchanged, so this dialog keeps the size that its style
        // and layout give it.
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialog_style);
        // Outside touches are ignored while the back key still cancels, so the dialog closes only
        // through back or through the caller's code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // show is called before returning, so callers receive a dialog that is already on screen.
        dialog.show();
        return dialog;
    }


    /**
     * 清空数据警告dialog
     *
     * @return
     */
    public static Dialog showCleanDataWarnDialog(Activity activity, String hint, View.OnClickListener onSure, View.OnClickListener onCancel) {
        final Dialog dialog = new Dialog(activity, R.style.smart_dialog_base_info);
        View contentView = View.inflate(activity, R.layout.layout_dialog_cls_data_warn, null);
        Button btnSure = contentView.findViewById(R.id.btn_sure);
        // This dialog takes the sure listener first, the reverse of showTestDialog.
        btnSure.setOnClickListener(onSure);
        Button btnCancel = contentView.findViewById(R.id.btn_cancle);
        btnCancel.setOnClickListener(onCancel);
        ((TextView) contentView.findViewById(R.id.tv_hint)).setText(hint);
        Window window = dialog.getWindow();
        dialog.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        //设置宽度
        layoutParams.width = 860;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialog_style);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

}
