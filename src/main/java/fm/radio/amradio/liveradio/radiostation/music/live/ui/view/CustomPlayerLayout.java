/*
 * Adds listener helpers to a sliding-up panel layout. One helper runs a callback whenever the
 * panel becomes expanded. Another keeps a single collapse callback by removing the one it stored
 * before adding a new one. A third fades and hides a given collapsed-state view as the panel
 * slides. Listeners from onPanelExpand and setSlidingListener are not stored, so each call adds
 * one more listener that this class cannot remove.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.radio.slidingpannel.SlidingUpPanelLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CustomPlayerLayout extends SlidingUpPanelLayout {
    /**
     * Most recent listener created by onPanelCollapsed, kept so the next call can remove it; null
     * until that first call.
     */
    PanelSlideListener panelSlideListener;
    /**
     * Set true once the panel reaches full expansion; a later partial slide reads it to show the
     * collapsed view again.
     */
    private Boolean isExpand = false;

    public CustomPlayerLayout(Context context) {
        super(context);
    }

    public CustomPlayerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomPlayerLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void onPanelExpand(Function0<Unit> action) {
        addPanelSlideListener(new PanelSlideListener() {
            public void onPanelSlide(View view, float slideOffset) {
            }

            public void onPanelStateChanged(View view, PanelState previousState, PanelState newState) {
                if (newState == PanelState.EXPANDED) {
                    action.invoke();
                }
                Log.d("CustomPlayerLayoutTAG", "onPanelStateChanged: "+newState);
            }
        });
    }

    public void onPanelCollapsed(Function0<Unit> action) {
        // Removing the stored listener first leaves at most one collapse callback from this method
        // registered.
        removePanelSlideListener();
        panelSlideListener = new PanelSlideListener() {
            public void onPanelSlide(View view, float slideOffset) {

            }

            public void onPanelStateChanged(View view, PanelState previousState, PanelState newState) {
                if (newState == PanelState.COLLAPSED) {
                    action.invoke();
                }
            }
        };
        addPanelSlideListener(panelSlideListener);
    }

    public void removePanelSlideListener() {
        if(panelSlideListener!=null)
        {
            removePanelSlideListener(panelSlideListener);
        }
    }

    public void setSlidingListener(final View lytCollapse) {
        addPanelSlideListener(new PanelSlideListener() {
            public void onPanelSlide(View view, float slideOffset) {
                // An offset of 0 is fully collapsed, so only the flag is reset here and visibility
                // is left to the state callback.
                if (slideOffset == 0.0f) {
                    isExpand = false;
                } else if (slideOffset <= 0.0f || slideOffset >= 1.0f) {
                    lytCollapse.setVisibility(View.GONE);
                    isExpand = true;
                } else {
                    // The view is made visible again only if a full expansion hid it earlier in
                    // the slide.
                    if (isExpand) {
                        lytCollapse.setVisibility(View.VISIBLE);
                    }
                    // The view fades as the panel opens: an offset of 0.25 gives an alpha of 0.75.
                    lytCollapse.setAlpha(1.0f - slideOffset);
                }
            }

            public void onPanelStateChanged(View view, PanelState previousState, PanelState newState) {
                // Only EXPANDED and COLLAPSED change visibility and the flag; other states such as
                // dragging leave both as they are.
                switch (newState) {
                    case EXPANDED:
                        lytCollapse.setVisibility(View.GONE);
                        isExpand = true;
                        return;
                    case COLLAPSED:
                        lytCollapse.setVisibility(View.VISIBLE);
                        isExpand = false;
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
