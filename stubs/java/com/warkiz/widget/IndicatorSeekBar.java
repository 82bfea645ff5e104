// Stand-in for warkiz's IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served by the registry):
// a plain SeekBar from min to max, built with IndicatorSeekBar.with(context)...build(); dragging it or setProgress
// tells the OnSeekChangeListener. The thumb and the progress track take the builder's colours; there is no value
// bubble, so the indicator colour has nothing to paint.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    IndicatorSeekBar(Context context) {
        super(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private float min = 0;
        private float max = 100;
        private float progress = 0;
        private Integer thumbColor;
        private Integer trackProgressColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder min(float min) { this.min = min; return this; }

        public Builder max(float max) { this.max = max; return this; }

        public Builder progress(float progress) { this.progress = progress; return this; }

        public Builder thumbColor(int color) { this.thumbColor = color; return this; }

        public Builder indicatorColor(int color) { return this; }

        public Builder trackProgressColor(int color) { this.trackProgressColor = color; return this; }

        public IndicatorSeekBar build() {
            IndicatorSeekBar bar = new IndicatorSeekBar(context);
            bar.setMax(Math.round(max));
            bar.setMin(Math.round(min));
            bar.setProgress(Math.round(progress));
            if (thumbColor != null) bar.setThumbTintList(ColorStateList.valueOf(thumbColor));
            if (trackProgressColor != null) bar.setProgressTintList(ColorStateList.valueOf(trackProgressColor));
            return bar;
        }
    }
}
