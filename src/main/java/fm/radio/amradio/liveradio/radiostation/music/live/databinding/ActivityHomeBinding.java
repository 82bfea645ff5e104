/*
 * Wraps the activity_home layout, whose root is itself the FrameLayout exposed as
 * fragmentContainer; inflate() builds that root and bind() wraps it without any child lookup.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityHomeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what stops a null root from yielding a
        // binding full of nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up pointing at the same view; a root of another class throws
        // ClassCastException here.
        FrameLayout fragmentContainer = (FrameLayout) rootView;
        return new ActivityHomeBinding((FrameLayout) rootView, fragmentContainer);
    }
}
