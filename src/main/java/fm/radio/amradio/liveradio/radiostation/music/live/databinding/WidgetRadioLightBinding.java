/*
 * Holds typed references to the views of the widget_radio_light layout. Both inflate methods
 * inflate that layout and pass the result to bind. bind looks up eight child views by id and
 * builds an instance only when every one is found; otherwise it throws a NullPointerException
 * naming the first missing id. The root view must be a FrameLayout, since bind casts it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class WidgetRadioLightBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; the public fields below are views inside
     * it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnRecord;

    @NonNull
    public final ImageButton btnWidgetFavorite;

    @NonNull
    public final ImageButton btnWidgetNext;

    @NonNull
    public final ImageButton btnWidgetPlayPause;

    @NonNull
    public final ImageButton btnWidgetPrevious;

    @NonNull
    public final TextView tvRadioName;

    @NonNull
    public final LinearLayout widgetHolder;

    @NonNull
    public final ImageView widgetImage;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private WidgetRadioLightBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnRecord,
                                    @NonNull ImageButton btnWidgetFavorite, @NonNull ImageButton btnWidgetNext,
                                    @NonNull ImageButton btnWidgetPlayPause,
                                    @NonNull ImageButton btnWidgetPrevious, @NonNull TextView tvRadioName,
                                    @NonNull LinearLayout widgetHolder, @NonNull ImageView widgetImage) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.btnWidgetFavorite = btnWidgetFavorite;
        this.btnWidgetNext = btnWidgetNext;
        this.btnWidgetPlayPause = btnWidgetPlayPause;
        this.btnWidgetPrevious = btnWidgetPrevious;
        this.tvRadioName = tvRadioName;
        this.widgetHolder = widgetHolder;
        this.widgetImage = widgetImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static WidgetRadioLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the new view is added to it
     * with addView.
     */
    @NonNull
    public static WidgetRadioLightBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new view itself rather than
        // parent, while parent still supplies layout params; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.widget_radio_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, as long as it is a FrameLayout containing all eight
     * ids.
     */
    @NonNull
    public static WidgetRadioLightBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id being
        // looked up, so the code after the block knows which view was missing.
        missingId: {
            id = R.id.btn_record;
            ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.btn_widget_favorite;
            ImageButton btnWidgetFavorite = ViewBindings.findChildViewById(rootView, id);
            if (btnWidgetFavorite == null) {
                break missingId;
            }

            id = R.id.btn_widget_next;
            ImageButton btnWidgetNext = ViewBindings.findChildViewById(rootView, id);
            if (btnWidgetNext == null) {
                break missingId;
            }

            id = R.id.btn_widget_play_pause;
            ImageButton btnWidgetPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnWidgetPlayPause == null) {
                break missingId;
            }

            id = R.id.btn_widget_previous;
            ImageButton btnWidgetPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnWidgetPrevious == null) {
                break missingId;
            }

            id = R.id.tv_radio_name;
            TextView tvRadioName = ViewBindings.findChildViewById(rootView, id);
            if (tvRadioName == null) {
                break missingId;
            }

            id = R.id.widget_holder;
            LinearLayout widgetHolder = ViewBindings.findChildViewById(rootView, id);
            if (widgetHolder == null) {
                break missingId;
            }

            id = R.id.widget_image;
            ImageView widgetImage = ViewBindings.findChildViewById(rootView, id);
            if (widgetImage == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new WidgetRadioLightBinding((FrameLayout) rootView, btnRecord, btnWidgetFavorite,
                    btnWidgetNext, btnWidgetPlayPause, btnWidgetPrevious, tvRadioName, widgetHolder,
                    widgetImage);
        }
        // getResourceName turns the numeric id into its full resource name for the message, so a
        // missing tv_radio_name is reported by that name with its package and type prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
