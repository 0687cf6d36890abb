// Stand-in for jzxiang pickerview's PickerConfig (not served by any registry here): the settings
// BbtWheel reads, set by its caller.
package com.jzxiang.pickerview.config;

public class PickerConfig {

    public int mBbtMim;
    public int mBbtMax;
    public int mBbtLeftCurrent;
    public int mBbtRightCurrent;
}
