/*
 * setmCurrent stores a percentage and requests a redraw through invalidate, and onDraw turns the
 * stored value into an arc. setmCurrentdown feeds setmCurrent from a CountDownTimer held in timer,
 * which shutDownCurrent cancels, so at most one timer drives the view at a time.
 */
package com.cydalor.antifake.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色底环上画出 mCurrent% 的彩色弧，从顶部顺时针
 */
public class CircleView extends View {

    /**
     * 倒计时长度，与扫描界面 20 s 的检测时间一致
     */
    private static final int DOWN_TIME = 20000;

    private int mCurrent;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private CountDownTimer timer;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getResources().getDisplayMetrics().density * 4;
        // Insetting by half the stroke width keeps the 4 dp stroke inside the view bounds instead
        // of clipping its outer half.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x59, 0x8C, 0xF7));
        // Sweep is mCurrent*360/100 degrees, so 25 gives 90, a quarter turn clockwise from the
        // top. The value is not clamped to 0-100.
        canvas.drawArc(rect, -90, mCurrent * 360 / 100f, false, paint);
    }

    /**
     * 设置进度百分比 0-100
     */
    public void setmCurrent(int mCurrent) {
        this.mCurrent = mCurrent;
        invalidate();
    }

    /**
     * 进度在 20 s 内从 100 匀速降到 0
     */
    public void setmCurrentdown() {
        // Any running timer is cancelled first, so two timers never update the same view.
        shutDownCurrent();
        timer = new CountDownTimer(DOWN_TIME, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive every 100 ms. For example, 15000 ms left gives 15000*100/20000 =
                // 75.
                setmCurrent((int) (millisUntilFinished * 100 / DOWN_TIME));
            }

            @Override
            public void onFinish() {
                // Setting 0 here ends the ring at 0 whichever ticks were actually delivered.
                setmCurrent(0);
            }
        }.start();
    }

    /**
     * 停止倒计时，进度停在当前值
     */
    public void shutDownCurrent() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
