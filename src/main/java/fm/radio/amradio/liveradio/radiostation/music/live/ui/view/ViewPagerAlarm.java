/*
 * A ViewPager that reports a confirmed single tap to a registered listener while leaving swipes to
 * the pager: setup feeds every touch event to a GestureDetector, whose listener calls the
 * callback.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerAlarm extends ViewPager {

    private OnClickListener mOnClickListener;

    public ViewPagerAlarm(Context context) {
        super(context);
        setup();
    }

    public ViewPagerAlarm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public void setOnViewPagerClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public static interface OnClickListener {
        public void onViewPagerClick(ViewPager vp);
    }

    public void setup() {
        final GestureDetector tapGestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener((v, event) -> {
            tapGestureDetector.onTouchEvent(event);

            // Returning false lets the pager still handle each event, so paging keeps working
            // while the detector only watches.
            return false;
        });
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Fires only once a double tap is ruled out.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mOnClickListener != null)
                mOnClickListener.onViewPagerClick(ViewPagerAlarm.this);

            return true;
        }
    }
}
