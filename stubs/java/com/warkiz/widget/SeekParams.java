// Stand-in for warkiz's IndicatorSeekBar seek event (com.github.warkiz.widget:indicatorseekbar, not served by the
// registry); see IndicatorSeekBar.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
