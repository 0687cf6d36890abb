/*
 * Draws a horizontal divider of fixed height above every RecyclerView item except adapter position
 * 0. getItemOffsets reserves the gap and records its height in mDividerHeight, and onDraw fills
 * that gap with the paint's colour across the parent's padded width.
 */
package com.cydalor.antifake.moudle.recommend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecItemDecorations extends RecyclerView.ItemDecoration {

    /**
     * Copied from the last offset set. It stays 0 until getItemOffsets has run for an item other
     * than position 0, so onDraw paints zero-height rectangles until then.
     */
    private float mDividerHeight;
    private Paint mPaint;
    private int linehight;

    public RecItemDecorations(Context context, int color, int linehight) {
        this.linehight=linehight;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // color is a colour resource id, resolved once here into the paint.
        mPaint.setColor(context.getResources().getColor(color));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no top gap, so no line appears above the first item.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = linehight;
            mDividerHeight = outRect.top;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = parent.getChildAt(index);
            if (parent.getChildAdapterPosition(childView) != 0) {
                // The rectangle runs from linehight pixels above the child's top edge down to that
                // edge. For example, with linehight 20 and a child top at 300, it covers y 280 to
                // 300.
                float dividerTop = childView.getTop() - mDividerHeight;
                float dividerLeft = parent.getPaddingLeft();
                float dividerBottom = childView.getTop();
                float dividerRight = parent.getWidth() - parent.getPaddingRight();
                canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
            }
        }
    }
}
