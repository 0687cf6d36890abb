// Stand-in for jzxiang pickerview's PickerConfig (not served by any registry here): the settings
// BbtWheel reads, by default a temperature wheel 35..42 starting at 36.50.
package com.jzxiang.pickerview.config;

public class PickerConfig {

    public int mBbtMim = 35;
    public int mBbtMax = 42;
    public int mBbtLeftCurrent = 36;
    public int mBbtRightCurrent = 50;
}
