// Stand-in for jzxiang pickerview's NumericWheelAdapter (not served by any registry here): the
// numbers min..max as wheel items, written with the format (String.format) or, if it is empty, as
// plain numbers.
package com.jzxiang.pickerview.adapters;

import android.content.Context;
import android.text.TextUtils;

public class NumericWheelAdapter {

    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItemText(int index) {
        int value = min + index;
        return TextUtils.isEmpty(format) ? Integer.toString(value) : String.format(format, value);
    }
}
