/*
 * Wraps local_banner_holder, a layout whose lone FrameLayout is both the root and rootCard. bind
 * does no child lookups, only a null check and a cast, so it has no missing-ID exception path.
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

public final class LocalBannerHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootCard;

    private LocalBannerHolderBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootCard) {
        this.rootView = rootView;
        this.rootCard = rootCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalBannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalBannerHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.local_banner_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalBannerHolderBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently and store null, so this check is what keeps a null
        // root out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootCard aliases the root, so getRoot() and rootCard return the same FrameLayout. A root
        // of another type throws ClassCastException here.
        FrameLayout rootCard = (FrameLayout) rootView;

        return new LocalBannerHolderBinding((FrameLayout) rootView, rootCard);
    }
}
