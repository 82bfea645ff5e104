// Stand-in for zhpan's IndicatorView (com.github.zhpanvip:viewpagerindicator, not served by the
// registry): a row of dots, one per page, with the current page's dot in a darker colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotGap;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no XML attributes, so dot size, gap and colours stay fixed. The library
     * takes them from its own attributes.
     */
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotGap = 8 * density;
        normalPaint.setColor(0xFFBDBDBD);
        checkedPaint.setColor(0xFF3F51B5);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(0, pageSize);
        requestLayout();
        invalidate();
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Marks the page at position as the current one. */
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageSize * 2 * dotRadius + Math.max(0, pageSize - 1) * dotGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = pageSize * 2 * dotRadius + Math.max(0, pageSize - 1) * dotGap;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + dotRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageSize; i++) {
            canvas.drawCircle(x, y, dotRadius, i == currentPosition ? checkedPaint : normalPaint);
            x += 2 * dotRadius + dotGap;
        }
    }
}
