/*
 * Draws a horizontal line above every RecyclerView row except the one at adapter position 0.
 * getItemOffsets reserves linehight pixels above each such row, and onDraw paints a rectangle at
 * the bottom of that gap, from the parent's left padding to its right padding. The paint colour
 * comes from the colour resource passed to the constructor.
 */
package com.cydalor.antifake.moudle.home.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyItemDecorations extends RecyclerView.ItemDecoration {

    /**
     * Height of the painted rectangle; it stays 0 until getItemOffsets runs for a row past
     * position 0, then it is 1, whatever linehight is.
     */
    private float mDividerHeight;
    private Paint mPaint;
    /**
     * Gap in pixels reserved above each row after the first.
     */
    private int linehight;

    /**
     * @param context
     * @param dividerColor 分割线颜色
     */
    public MyItemDecorations(Context context, int dividerColor, int linehight) {
        this.linehight = linehight;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(dividerColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 第一个ItemView不需要在上面绘制分割线
        if (parent.getChildAdapterPosition(view) != 0) {
            //这里直接硬编码为1px
            outRect.top = linehight;
            mDividerHeight = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            if (parent.getChildAdapterPosition(view) != 0) {
                // With mDividerHeight 1 and a child top of 200, the rectangle spans y 199 to 200,
                // the lowest pixel of the reserved gap.
                float dividerTop = view.getTop() - mDividerHeight;
                float dividerLeft = parent.getPaddingLeft();
                float dividerBottom = view.getTop();
                float dividerRight = parent.getWidth() - parent.getPaddingRight();

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
            }
        }
    }

}
