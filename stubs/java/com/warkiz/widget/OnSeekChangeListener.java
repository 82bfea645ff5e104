// Stand-in for warkiz's IndicatorSeekBar listener (com.github.warkiz.widget:indicatorseekbar, not served by the
// registry); see IndicatorSeekBar.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
