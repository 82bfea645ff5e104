// Stand-in for com.radio.slidingpannel (not served by any registry): hands all sliding to the served
// library com.sothree.slidinguppanel:library 3.4.0. The library's layout sits inside this FrameLayout and
// takes the two children from XML (main content, then the panel) together with the XML attributes
// (umanoPanelHeight, umanoShadowHeight, ... from the library's own res). This class only gives the
// library's state enum and listener their names in this package, which Kotlin callers need as
// SlidingUpPanelLayout.PanelState (Kotlin does not reach nested types through a Java subclass).
package com.radio.slidingpannel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** The library's layout; onFinishInflate is protected there, so it is opened up here. */
    private static final class Panel extends com.sothree.slidinguppanel.SlidingUpPanelLayout {
        Panel(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        void finishInflate() {
            onFinishInflate();
        }
    }

    private final Panel panel;
    private final Map<PanelSlideListener, com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener> listeners =
            new HashMap<>();

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panel = new Panel(context, attrs, defStyle);
        // The XML attributes were read by both views; the id, background and padding stay with this one.
        panel.setId(View.NO_ID);
        panel.setBackground(null);
        panel.setPadding(0, 0, 0, 0);
        super.addView(panel, -1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Moves the children inflated from XML into the library's layout, then lets it finish inflating. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            removeViewAt(1);
            panel.addView(child, params instanceof ChildParams ? ((ChildParams) params).panelParams : params);
        }
        panel.finishInflate();
    }

    /** XML children get the library's layout params (layout_weight included). */
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ChildParams(panel.generateLayoutParams(attrs));
    }

    /** Carries the library's params through FrameLayout until the child moves into the library's layout. */
    private static final class ChildParams extends FrameLayout.LayoutParams {
        final ViewGroup.LayoutParams panelParams;

        ChildParams(ViewGroup.LayoutParams panelParams) {
            super(panelParams.width, panelParams.height);
            this.panelParams = panelParams;
        }
    }

    public PanelState getPanelState() {
        com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState state = panel.getPanelState();
        return state == null ? null : PanelState.valueOf(state.name());
    }

    /** As in the library: DRAGGING cannot be set, and a state set before layout is applied at layout. */
    public void setPanelState(PanelState state) {
        panel.setPanelState(state == null ? null
                : com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.valueOf(state.name()));
    }

    public void addPanelSlideListener(final PanelSlideListener listener) {
        com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener bridge =
                new com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener() {
                    @Override
                    public void onPanelSlide(View view, float slideOffset) {
                        listener.onPanelSlide(view, slideOffset);
                    }

                    @Override
                    public void onPanelStateChanged(View view,
                            com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState previousState,
                            com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState newState) {
                        listener.onPanelStateChanged(view,
                                previousState == null ? null : PanelState.valueOf(previousState.name()),
                                newState == null ? null : PanelState.valueOf(newState.name()));
                    }
                };
        com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener old = listeners.put(listener, bridge);
        if (old != null) {
            panel.removePanelSlideListener(old);
        }
        panel.addPanelSlideListener(bridge);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener bridge = listeners.remove(listener);
        if (bridge != null) {
            panel.removePanelSlideListener(bridge);
        }
    }

    public void setDragView(View dragView) {
        panel.setDragView(dragView);
    }

    public void setDragView(int dragViewResId) {
        panel.setDragView(dragViewResId);
    }
}
