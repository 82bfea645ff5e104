/*
 * Seek bar shown vertically: width and height are swapped when measuring and sizing, and the
 * canvas is rotated -90 degrees before the standard horizontal drawing. Touches map vertical
 * position to progress, with the top as the maximum. After each touch or programmatic change, a
 * circle position is moved to follow the thumb and the view is redrawn. Sizes scale with screen
 * width relative to 1080 px.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils;

/**
 * Simple vertical Seekbar
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    private final Paint mPaint;
    private boolean isFocus = false;
    private float currentX, currentY;
    private Canvas mCanvas;
    /**
     * Ratio of screen width to 1080 px; for example, a 720 px wide screen gives 0.667, so the 45 *
     * scalle circle radius becomes 30 px.
     */
    private float scalle = 1f;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPaint = new Paint();
        this.scalle = BaseUtils.INSTANCE.getScreenResolution(context).x / 1080f;
    }

    private void drawCircle() {
        // Thumb bounds are in the unrotated horizontal frame that onDraw rotates, so the circle
        // center is offset 10 scaled px along the bar's length.
        currentX = getThumb().getBounds().centerX() + 10f * scalle;
        currentY = getThumb().getBounds().centerY();
        this.invalidate();
    }

    @Override
    public int getId() {
        return super.getId();
    }

    public boolean isFocus() {
        return isFocus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        // Rotating and then translating by -height maps the horizontal layout so its start
        // (progress 0) is at the bottom and its end is at the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The circle is drawn before super.onDraw, so the track and thumb paint over it.
        mCanvas.drawCircle(currentX, currentY, 45 * scalle, mPaint);
        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped and then swaps the results back, so the parent sees a
        // tall view while the base class lays out a wide one.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes height as the width so the base class computes track and thumb positions along
        // the bar's vertical length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing and leaves focus and progress unchanged.
        if (!isEnabled()) {
            return false;
        }
        // Any touch marks the bar focused, and only setFocus(false) clears that flag.
        setFocus(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // For example, with max 100 and height 400, a touch at y = 100 gives 100 - 25 =
                // 75. The top gives the maximum and the bottom gives 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Re-runs the size logic so the base class places the thumb for the new progress
                // before drawCircle reads its bounds.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        drawCircle();
        return true;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    /**
     * Programmatic version of a touch: it runs the same steps in the same order so the circle
     * tracks the new thumb.
     */
    public void setProgressAndThumb(int progress) {
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        drawCircle();

    }

    Drawable mThumb;
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        mThumb = thumb;
    }
}
