/*
 * Controls a shared title bar inside an activity's layout, found by the fixed ids ll_root,
 * ll_title, bn_left, tv_title and bn_right. Build it only after the activity's content view
 * holding those ids is set, because the lookups happen once, in the constructor. By default the
 * left button finishes the activity through ActivityUtil. The setters then swap listeners, text,
 * icons, background and visibility, and most ignore null or empty arguments so that the current
 * value stays.
 */
package com.cydalor.antifake.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.cydalor.antifake.R;

/**
 * 标题栏工具类
 */
public class BaseTitleUtlis {
    private Activity activity;
    private LinearLayout mLlRoot;
    private LinearLayout mLiTitle;
    private TextView textView_title;
    private Button button_back;
    private Button button_right;

    public BaseTitleUtlis(Activity activity) {
        this(activity, null);
    }

    public BaseTitleUtlis(Activity activity, String title) {
        init(activity, title);
    }

    private void init(final Activity activity, String title) {
        this.activity = activity;
        mLlRoot = activity.findViewById(R.id.ll_root);
        mLiTitle = activity.findViewById(R.id.ll_title);
        button_back = activity.findViewById(R.id.bn_left);
        textView_title = activity.findViewById(R.id.tv_title);
        button_right = activity.findViewById(R.id.bn_right);

        // 设置标题
        setTitle(title);
        // 设置返回监听
        if (null == backOnClickListener) {
            // backOnClickListener is still null while a constructor runs, so this default finish
            // listener is always installed first; setBackOnClickListener replaces it afterwards.
            button_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtil.getInstance().finishThisActivity(activity);
                }
            });
        }
    }

    public void setTitle(String title) {
        // A null or empty title leaves whatever text the layout already shows, which is what the
        // single-argument constructor relies on.
        if (!TextUtils.isEmpty(title)) {
            textView_title.setText(title);
        }
    }

    /**
     * Set through setBackOnClickListener, which also installs the listener on the back button.
     */
    public View.OnClickListener backOnClickListener;

    public void setBackOnClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            backOnClickListener = onClickListener;
            button_back.setOnClickListener(onClickListener);
        }
    }

    /**
     * 右边按钮监听
     *
     * @param onClickListener
     */
    public void setRightOnClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            button_right.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置返回按钮
     *
     * @param string
     * @param iconRes
     */
    public void setBackTitle(String string, @DrawableRes int iconRes) {
        if (!TextUtils.isEmpty(string)) {
            button_back.setText(string);
        }
        // iconRes 0 skips the icon, which is how the text-only overload calls this.
        // setCompoundDrawables uses the drawable's bounds, so they are fixed to a 24dp square
        // first.
        if (iconRes != 0) {
            Drawable drawable = Utils.getResource().getDrawable(iconRes);
            drawable.setBounds(0, 0, Utils.dip2px(24), Utils.dip2px(24));
            // The icon goes in the left slot, and the button's other compound drawables are
            // cleared.
            button_back.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置返回按钮
     *
     * @param string
     */
    public void setBackTitle(String string) {
        setBackTitle(string, 0);
    }

    public void setBackTitle(@DrawableRes int iconRes) {
        setBackTitle(null, iconRes);
    }

    public Button getRightButton() {
        return button_right;
    }

    public TextView getTitleText() {
        return textView_title;
    }

    public void setToolBarBg(int bg) {
        // bg is a color resource id resolved through the activity's resources, unlike
        // setToolBarBackgroundResource, which takes a background resource directly.
        mLlRoot.setBackgroundColor(activity.getResources().getColor(bg));
    }

    public void setToolBarBackgroundResource(int bg) {
        mLlRoot.setBackgroundResource(bg);
    }

    public void setTitleVisibility(int visibility) {
        // This hides or shows the whole bar root, not only the title text.
        mLlRoot.setVisibility(visibility);
    }

    /**
     * 设置顶部右侧按钮
     *
     * @param string
     * @param iconRes
     */
    public void setRightTitle(String string, @DrawableRes int iconRes) {
        if (!TextUtils.isEmpty(string)) {
            button_right.setText(string);
        }
        if (iconRes != 0) {
            Drawable drawable = Utils.getResource().getDrawable(iconRes);
            drawable.setBounds(0, 0, Utils.dip2px(24), Utils.dip2px(24));
            // The right icon sits in the end slot, with the other slots cleared.
            button_right.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置顶部右侧按钮
     *
     * @param string
     */
    public void setRightTitle(String string) {
        setRightTitle(string, 0);
    }

    public void setRightTitle(@DrawableRes int iconRes) {
        setRightTitle(null, iconRes);
    }

    public void setBackVisibility(int visibility) {
        button_back.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        button_right.setVisibility(visibility);
    }
}
