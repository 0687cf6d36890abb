/*
 * Drives a two-wheel picker where the left wheel selects an integer from the config's range and
 * the right wheel selects 0 to 99, tracking both selections as plain ints. The constructor binds
 * the wheels from the given view, fills each with a numeric adapter and an index-to-value array,
 * and scrolls each to the config's current value. Change listeners map wheel indices back through
 * those arrays, and getBbt or getWeight join the two values into a dotted string.
 */
package com.jzxiang.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;

/**
 * 两列滚轮: 左列为整数部分, 右列为 0-99 的小数部分
 */

public class BbtWheel {


    private WheelView mLeftView;
    private WheelView mRightView;
    private NumericWheelAdapter mLeftAdapter;
    private NumericWheelAdapter mRightAdapter;
    private TextView mTvDot;

    private int leftValue;
    private int rightValue;

    /**
     * left[i] holds min + i so a wheel index maps to its displayed value, while right is simply 0
     * to 99.
     */
    private int[] left;
    private int[] right;
    Context mContext;
    PickerConfig mPickerConfig;
    public BbtWheel(View view , PickerConfig pickerConfig) {
        mPickerConfig = pickerConfig;
        mContext = view.getContext();
        initialize(view);
    }

    private void initialize(View v) {
        initView(v);
        initLeft();
        initRight();
    }

    private void initRight() {
        int min = 0;
        int max = 99;

        mRightAdapter = new NumericWheelAdapter(mContext, min, max, "");
        mRightView.setViewAdapter(mRightAdapter);
        mRightView.setConfig(mPickerConfig);

        // If mBbtRightCurrent is outside 0 to 99, no entry matches and the wheel stays at index 0,
        // yet rightValue keeps the unmatched value until the wheel moves.
        int currentItem = 0;

        int current = mPickerConfig.mBbtRightCurrent;
        rightValue = current;

        right = new int[max - min + 1];
        for (int i = min; i <= max; i++) {
            right[i] = i;
            if (current == right[i]) {
                currentItem = i;
            }
        }

        mRightView.setCurrentItem(currentItem);

    }


    private void initLeft() {
        int min = mPickerConfig.mBbtMim;
        int max = mPickerConfig.mBbtMax;

        mLeftAdapter = new NumericWheelAdapter(mContext, min, max, "");
        mLeftView.setViewAdapter(mLeftAdapter);
        mLeftView.setConfig(mPickerConfig);
        int currentItem = 0;

        int current = mPickerConfig.mBbtLeftCurrent;
         leftValue = current;

        left = new int[max - min + 1];
        // With min 35 and max 42, left gets 8 entries and a current value of 36 selects index 1.
        for (int i = 0; i <= max - min; i++) {
            left[i] = min + i;
            if (current == left[i]) {
                currentItem = i;
            }
        }

        mLeftView.setCurrentItem(currentItem);

    }

    private void initView(View v) {
        mLeftView = v.findViewById(R.id.left);
        mRightView = v.findViewById(R.id.right);
        mTvDot = v.findViewById(R.id.tv_dot);
        mTvDot.setTextColor(Color.RED);

        mLeftView.setVisibleItems(5);
        mRightView.setVisibleItems(5);

        mLeftView.setConfig(mPickerConfig);
        mRightView.setConfig(mPickerConfig);

        // The listener fields are initialized before the constructor body runs, so they are
        // already set when registered here.
        mLeftView.addChangingListener(leftListener);
        mRightView.addChangingListener(rightListener);
    }


    OnWheelChangedListener leftListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
             leftValue = left[newValue];
        }
    };

    OnWheelChangedListener rightListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
             rightValue = right[newValue];
        }
    };

    private int mState = 1;
public  void setDotColor(@ColorInt int color){
    if (mTvDot != null){
        mTvDot.setTextColor(color);
    }
}
    public String getBbt() {

        // Pads the fraction to two digits, so left 36 and right 5 gives "36.05", whereas getWeight
        // gives "36.5".
        if(rightValue < 10) {
            return leftValue + ".0" + rightValue ;
        }else {
            return leftValue + "." + rightValue ;
        }
    }
    public String getWeight() {

      return leftValue + "." + rightValue;
    }

    /**
     * Set the the specified scrolling for the loop
     */
    public void setCyclic(boolean cyclic) {
        mLeftView.setCyclic(cyclic);
        mRightView.setCyclic(cyclic);
    }
}
