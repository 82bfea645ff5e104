/*
 * Binds the item_top_section layout to final typed fields: a ConstraintLayout root holding two
 * text views, two plain views and a RecyclerView. The inflate overloads create the layout and
 * delegate to bind. bind resolves each of the five children by ID in a fixed order and stops at
 * the first one absent, so a constructed instance never holds a null field.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemTopSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnMore;

    @NonNull
    public final View moreClickArea;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final View view2;

    /**
     * Private, so instances come only from bind, after every child lookup has succeeded.
     */
    private ItemTopSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
            @NonNull View moreClickArea, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView3, @NonNull View view2) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.moreClickArea = moreClickArea;
        this.recyclerView = recyclerView;
        this.textView3 = textView3;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create matching layout params. Attaching is
        // done by hand, which calls addView on parent, so a null parent with attachToParent true
        // throws.
        View root = inflater.inflate(R.layout.item_top_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopSectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before every lookup, so when a break jumps out it still holds the ID
        // that failed. For example, with recycler_view missing but btn_more and moreClickArea
        // present, the exception names recycler_view.
        missingId: {
            id = R.id.btn_more;
            TextView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.moreClickArea;
            View moreClickArea = ViewBindings.findChildViewById(rootView, id);
            if (moreClickArea == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Arguments follow the field order; the root cast throws ClassCastException if the
            // bound view is not a ConstraintLayout.
            return new ItemTopSectionBinding((ConstraintLayout) rootView, btnMore, moreClickArea,
                    recyclerView, textView3, view2);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
