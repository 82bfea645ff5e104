/*
 * Holds typed references to the logo image and the station-name text of the item_top_radio layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which looks up each child by
 * ID and builds the holder.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemTopRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView stationName;

    private ItemTopRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
            @NonNull TextView stationName) {
        this.rootView = rootView;
        this.logo = logo;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params
        // against the parent without adding the view. The add happens below only on request, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_top_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopRadioBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the first child not
        // found. For example, a layout lacking station_name exits here with id equal to
        // R.id.station_name.
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.station_name;
            TextView stationName = ViewBindings.findChildViewById(rootView, id);
            if (stationName == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other view type throws
            // ClassCastException.
            return new ItemTopRadioBinding((LinearLayout) rootView, logo, stationName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
