// Stand-in for the maker's local module com.example.equalizer_view_lib (on no registry): a few
// vertical bars that bounce while animateBars() is on and rest low after stopBars().
package com.example.equalizer_view_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {

    private static final int BAR_COUNT = 4;
    private static final long FRAME_MS = 80;
    private static final float REST_LEVEL = 0.2f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BAR_COUNT];
    private boolean animating;
    private long frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            frame++;
            for (int i = 0; i < BAR_COUNT; i++) {
                // Each bar follows its own sine so the bars move out of step.
                levels[i] = 0.25f + 0.75f * (float) Math.abs(Math.sin(frame * (0.35 + 0.17 * i) + i));
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(0xFFFFFFFF);
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = REST_LEVEL;
        }
    }

    public void animateBars() {
        if (animating) {
            return;
        }
        animating = true;
        removeCallbacks(tick);
        post(tick);
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(tick);
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = REST_LEVEL;
        }
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = innerWidth / BAR_COUNT;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float x = left + i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(x, bottom - innerHeight * levels[i], x + barWidth, bottom, barPaint);
        }
    }
}
