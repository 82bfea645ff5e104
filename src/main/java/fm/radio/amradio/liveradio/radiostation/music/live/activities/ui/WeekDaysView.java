/*
 * Custom view that draws seven short labels in one row. Each label is centered in an equal seventh
 * of the width at half the view's height, and callers replace the labels through setValues.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WeekDaysView extends View {

    /**
     * width and height are cached by onSizeChanged and stay 0 until the first layout, so a draw
     * before that puts every label at the origin.
     */
    private int width;
    private int height;
    private String[] values = new String[]{"Mo", "Mo", "Mo", "Mo", "Mo", "Mo", "Su"};


    public WeekDaysView(Context context) {
        super(context);
    }

    public WeekDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeekDaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        Paint txtPaint = new Paint();
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setTextSize(48);

        // This uses integer division: a 700 px view gives w = 100, so label i is centered at x =
        // 50 + 100*i. Leftover pixels from widths not divisible by seven stay at the right.
        int w = this.width / 7;

        for (int i = 0; i < 7; i++) {
            int x = w / 2 + i * w;
            // drawText treats y as the text baseline, so the labels sit a little above the true
            // vertical center.
            int y = this.height / 2;
            canvas.drawText(this.values[i], x, y, txtPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The array is stored as given and needs at least seven entries, because onDraw reads indices
     * 0 to 6. No invalidate is called here, so new labels appear on the next redraw.
     */
    public void setValues(String[] values) {
        this.values = values;
    }
}
