// Stand-in for jzxiang pickerview's NumericWheelAdapter (not served by any registry here): the
// numbers min..max as wheel items, written as plain numbers (the app passes an empty format).
package com.jzxiang.pickerview.adapters;

import android.content.Context;

public class NumericWheelAdapter {

    private final int min;
    private final int max;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItemText(int index) {
        return Integer.toString(min + index);
    }
}
