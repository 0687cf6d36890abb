package com.cydalor.antifake.scan;

import static com.cydalor.antifake.scan.ScanFlowTest.pic;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.cydalor.antifake.TestUtil;
import com.cydalor.antifake.bean.ScanConfigBean;
import com.cydalor.antifake.moudle.antifake.contract.ScanContract;
import com.cydalor.antifake.moudle.antifake.presenter.ScanPresenterImpl;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The scan judge (getListBright) and the covered-lens check (chackCover) on frames as the camera gives them. */
@RunWith(RobolectricTestRunner.class)
public class ScanJudgeTest implements ScanContract.ScanView {
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private ScanContract.ScanPresenter presenter;

    @Override public void setPresenter(ScanContract.ScanPresenter p) { presenter = p; }
    @Override public void chackSucceed() { seen.add("covered"); }
    @Override public void chackFailure() { seen.add("open"); }
    @Override public void onPicSucceed() { seen.add(onMain("pass")); }
    @Override public void onPicFailure() { seen.add(onMain("fail")); }

    private static String onMain(String verdict) {
        return Looper.getMainLooper().isCurrentThread() ? verdict : verdict + " off the main thread";
    }
    @Override public void postDataFinish() { seen.add("log"); }

    @Before
    public void setUp() {
        new ScanPresenterImpl(RuntimeEnvironment.getApplication(), this, null);
    }

    @Test
    public void picturesAreJudgedInTurnUntilTheFirstPass() throws Exception {
        ScanConfigBean bean = new Gson().fromJson("{optometryMin:30,optometryMax:95,brightnessMin:10,brightnessMax:130,"
                + "brightnessRatio:0.5,colorRule1:5,colorRule2:5,colorRatio:0.5}", ScanConfigBean.class);
        int green = Color.rgb(0, 100, 0);        // brightness 58, green ahead of red and blue by 100
        int redish = Color.rgb(55, 60, 40);      // in range, green only 5 (colorRule1) ahead of red
        int bluish = Color.rgb(40, 60, 55);      // in range, green only 5 (colorRule2) ahead of blue
        presenter.getListBright(Arrays.asList(
                pic(10, 0, 10, green, 99, Color.WHITE, 1),           // one point over brightnessMax
                pic(10, 0, 10, green, 49, Color.BLACK, 51),          // 49 in range, 50 needed
                pic(10, 0, 10, green, 50, redish, 25, bluish, 25),   // 50 of 100 coloured, more than 50 needed
                pic(10, 0, 10, green, 50, Color.BLACK, 50),          // 50 in range, all coloured: pass
                pic(10, 0, 10, green, 100)), bean);                  // after the pass: not judged
        TestUtil.waitFor(() -> seen.stream().filter("log"::equals).count() == 4 && ScanFlowTest.uploads() == 4);
        Thread.sleep(200);
        seen.removeAll(Arrays.asList("log"));
        assertEquals(Arrays.asList("fail", "fail", "fail", "pass"), seen);
    }

    @Test
    public void lensIsCoveredWhenOver92PercentOfTheSampleIsNearBlack() {
        ScanFlowTest.Lens lens = new ScanFlowTest.Lens();
        int dark = Color.rgb(15, 15, 15);
        // the sample is the 50 x 50 block at (100, 100); the rest of the frame stays white
        for (int[] block : new int[][]{{dark, 2301, Color.WHITE, 199}, {dark, 2300, Color.WHITE, 200},
                {Color.rgb(16, 15, 15), 2500}, {Color.rgb(15, 16, 15), 2500}, {Color.rgb(15, 15, 16), 2500}}) {
            lens.frame = pic(150, 100, 50, block);
            presenter.chackCover(lens);
        }
        assertEquals(Arrays.asList("covered", "open", "open", "open", "open"), seen);
    }

    @Test
    public void savedPictureGoesToItsFolder() {
        presenter.saveImage(pic(10, 0, 10));
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "aaatest").list().length);
    }
}
