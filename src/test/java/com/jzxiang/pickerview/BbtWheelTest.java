/*
 * Checks how BbtWheel turns its two wheels into a value with two decimals: the left wheel's index
 * counts up from mBbtMim, and the right wheel's index is the hundredths, always padded to two
 * digits.
 */
package com.jzxiang.pickerview;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-wheel picker, whole part min..max on the left, hundredths 0..99 on the right. */
@RunWith(RobolectricTestRunner.class)
public class BbtWheelTest {

    @Test
    public void wheelsGiveTwoDigitDecimals() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_bbt_wheel, null);
        PickerConfig config = new PickerConfig();
        config.mBbtMim = 30;
        config.mBbtMax = 45;
        config.mBbtLeftCurrent = 36;
        config.mBbtRightCurrent = 5;
        BbtWheel wheel = new BbtWheel(view, config);
        // The starting values come from the config: a left value of 36 and a right value of 5 give
        // "36.05".
        assertEquals("36.05", wheel.getBbt());
        WheelView left = view.findViewById(R.id.left), right = view.findViewById(R.id.right);
        // Left index 15 is 30 + 15 = 45, the configured maximum, and right index 99 is the largest
        // hundredths value, so the result is "45.99".
        left.setCurrentItem(15);
        right.setCurrentItem(99);
        assertEquals("45.99", wheel.getBbt());
        left.setCurrentItem(0);
        right.setCurrentItem(0);
        // Index 0 on both wheels is the minimum, 30, and zero hundredths, written "30.00".
        assertEquals("30.00", wheel.getBbt());
    }
}
