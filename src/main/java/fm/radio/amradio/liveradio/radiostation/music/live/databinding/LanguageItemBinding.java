/*
 * Wraps the language_item layout: a ConstraintLayout root with a checkbox and a name text.
 * Inflating delegates to bind, which finds the two children by ID. bind also reuses the root
 * itself as parentItem, so parentItem and getRoot() return the same object.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class LanguageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Not a child lookup: bind assigns the root view here, so anything done to this view applies
     * to the whole item.
     */
    @NonNull
    public final ConstraintLayout parentItem;

    @NonNull
    public final TextView textName;

    private LanguageItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout parentItem, @NonNull TextView textName) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.parentItem = parentItem;
        this.textName = textName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; the view is added to it below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // check_box is looked up before text_name, so if both are missing, only check_box is named
        // in the exception.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // No ID check is needed because the root is cast directly. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view
            // exception.
            ConstraintLayout parentItem = (ConstraintLayout) rootView;

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            return new LanguageItemBinding((ConstraintLayout) rootView, checkBox, parentItem, textName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
