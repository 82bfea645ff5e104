/*
 * Tab layout that applies a font from resources to the text of every tab after each layout pass.
 * Each constructor loads the font, and onLayout walks the tab strip in the first child and each
 * tab's children, setting the typeface on text views.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.ui;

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

public class CustomTabLayout
        extends TabLayout
{
    /**
     * One font per instance, shared by all tabs and set in every constructor.
     */
    private Typeface fontFace = null;

    public CustomTabLayout(Context ctx)
    {
        super(ctx);
        fontFace = ResourcesCompat.getFont(ctx, R.font.montserratmedium);
    }

    public CustomTabLayout(Context ctx, AttributeSet attrs)
    {
        super(ctx, attrs);
        fontFace = ResourcesCompat.getFont(ctx, R.font.montserratmedium);
    }

    public CustomTabLayout(Context ctx, AttributeSet attrs, int defStyleAttr)
    {
        super(ctx, attrs, defStyleAttr);
        fontFace = ResourcesCompat.getFont(ctx, R.font.montserratmedium);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Runs after super.onLayout so the tab views exist. Because the font is applied again on
        // every layout, tabs added later get it on the next pass.
        super.onLayout(changed, l, t, r, b);
        // The casts assume the first child is a ViewGroup holding one ViewGroup per tab; any other
        // structure throws ClassCastException.
        ViewGroup mainTabStrip = (ViewGroup) getChildAt(0);
        int countSize = mainTabStrip.getChildCount();

        for(int i=0;i<countSize;i++)
        {
            ViewGroup vgTab = (ViewGroup) mainTabStrip.getChildAt(i);

            int countChildSize = vgTab.getChildCount();
            for(int j=0; j< countChildSize; j++)
            {
                View tabViewChild = vgTab.getChildAt(j);
                // Only AppCompatTextView children change, and Typeface.NORMAL sets a regular style
                // on the new font.
                if( tabViewChild instanceof AppCompatTextView) {
                    ((TextView) tabViewChild).setTypeface(fontFace, Typeface.NORMAL);
                }
            }
        }
    }
}
