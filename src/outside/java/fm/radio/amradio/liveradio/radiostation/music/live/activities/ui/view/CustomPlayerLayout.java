/*
 * Sliding panel that crossfades a collapsed bar and an expanded player view as the panel moves.
 * setSlidingListener registers the listener. isExpand records whether the panel last rested fully
 * open, which decides which view is made visible during a slide.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.radio.slidingpannel.SlidingUpPanelLayout;

public class CustomPlayerLayout extends SlidingUpPanelLayout {

    public CustomPlayerLayout(Context context) {
        super(context);
    }

    public CustomPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts false, so the first slide is treated as opening from the collapsed state.
     */
    private Boolean isExpand = false;

    /**
     * Each call adds one more listener, and earlier listeners stay registered.
     */
    public void setSlidingListener(View lytCollapse, View lytPlayerExpand) {

        this.addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // An offset of exactly 0 means the panel is fully collapsed.
                if (slideOffset == 0.0) {
                    isExpand = false;
                } else if (slideOffset > 0.0 && slideOffset < 1) {
                    // When closing from the expanded state, the collapsed bar was set to GONE at
                    // the top, so it is made visible again before it fades back in. At offset 0.3
                    // the player alpha is 0.3 and the bar alpha is 0.7.
                    if (isExpand) {
                        lytCollapse.setVisibility(VISIBLE);
                        lytPlayerExpand.setAlpha(slideOffset);
                        lytCollapse.setAlpha(1.0f - slideOffset);
                    } else {
                        // When opening, the player is made visible and fades in as the bar fades
                        // out, with the same alphas for a given offset as in the closing case.
                        lytPlayerExpand.setVisibility(VISIBLE);
                        lytPlayerExpand.setAlpha(0.0f + slideOffset);
                        lytCollapse.setAlpha(1.0f - slideOffset);
                    }
                } else {
                    // Reached at offset 1 or any value outside 0 to 1; the bar is removed from
                    // layout and the panel counts as expanded.
                    lytCollapse.setVisibility(GONE);
                    isExpand = true;
                }
            }

            // State changes are ignored; all visibility and alpha handling uses the slide offset.
            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
            }

        });
    }
}
