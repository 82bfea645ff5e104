/*
 * Applies one bundled font to every tab label each time the tab strip is laid out. The font is
 * loaded once in the constructors, and onLayout reapplies it to the text views inside each tab.
 * Tabs added after creation therefore get the font on the next layout pass.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Тут устанавливаем шрифт для табов
 */

public class CustomTabLayout extends TabLayout {
    /**
     * Loaded by every constructor before any layout pass reads it.
     */
    private Typeface fontFace = null;

    public CustomTabLayout(Context context) {
        super(context);
        fontFace = ResourcesCompat.getFont(context, R.font.montserratmedium);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontFace = ResourcesCompat.getFont(context, R.font.montserratmedium);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fontFace = ResourcesCompat.getFont(context, R.font.montserratmedium);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Assumes the first child is the strip of tabs and that each of its children is a
        // ViewGroup; any other child type makes the cast throw ClassCastException.
        ViewGroup tabViews = (ViewGroup) this.getChildAt(0);
        int tabsCount = tabViews.getChildCount();
        for (int i = 0; i < tabsCount; i ++)
        {
            ViewGroup tabItem = (ViewGroup) tabViews.getChildAt(i);
            int tabItemCount = tabItem.getChildCount();
            for (int j = 0; j < tabItemCount; j ++)
            {
                View tabItemView = tabItem.getChildAt(j);
                // Only AppCompatTextView children get the font; icons and other views in a tab
                // keep their own look.
                if (tabItemView instanceof AppCompatTextView)
                {
                    ((TextView)tabItemView).setTypeface(fontFace, Typeface.NORMAL);
                }
            }
        }
    }


}
