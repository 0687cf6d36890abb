// Stand-in for jzxiang pickerview's WheelView (not served by any registry here): a view that draws
// the current item in the middle with its neighbours above and below. Dragging up or down by one
// row moves one item; every change of the current item (drag or setCurrentItem) is reported to the
// changing listeners with the old and new index.
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private int current;
    private int visibleItems = 5;
    private boolean cyclic;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /** The stand-in draws in its own fixed look, so the config changes nothing. */
    public void setConfig(PickerConfig config) {
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index == current) {
            return;
        }
        int old = current;
        current = index;
        invalidate();
        for (OnWheelChangedListener l : listeners) {
            l.onChanged(this, old, current);
        }
    }

    private int rowHeight() {
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) paint.measureText("0000"), widthMeasureSpec),
                resolveSize(rowHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = -visibleItems / 2; i <= visibleItems / 2 && count > 0; i++) {
            int index = cyclic ? ((current + i) % count + count) % count : current + i;
            if (index >= 0 && index < count) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(adapter.getItemText(index), getWidth() / 2f, baseline + i * rowHeight(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int steps = (int) ((lastY - event.getY()) / rowHeight());
            if (steps != 0) {
                lastY -= steps * rowHeight();
                setCurrentItem(current + steps);
            }
        }
        return true;
    }
}
