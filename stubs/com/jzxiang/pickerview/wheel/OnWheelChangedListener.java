// Stand-in for jzxiang pickerview's OnWheelChangedListener (not served by any registry here).
package com.jzxiang.pickerview.wheel;

public interface OnWheelChangedListener {

    /** The wheel's current item moved from index oldValue to index newValue. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
