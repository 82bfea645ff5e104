/*
 * Binds layout_banner_ad1, whose root is typed as a plain View and serves both as the root and as
 * nativeAdViewBg. Only banner_ad is required. The two guidelines may be absent, in which case
 * their fields stay null instead of causing an exception, so callers must check them before use.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class LayoutBannerAd1Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout bannerAd;

    /**
     * Nullable because bind stores whatever the lookup returns without checking it; the same holds
     * for guideLineStart.
     */
    @Nullable
    public final Guideline guideLineEnd;

    @Nullable
    public final Guideline guideLineStart;

    @NonNull
    public final View nativeAdViewBg;

    private LayoutBannerAd1Binding(@NonNull View rootView, @NonNull FrameLayout bannerAd,
            @Nullable Guideline guideLineEnd, @Nullable Guideline guideLineStart,
            @NonNull View nativeAdViewBg) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
        this.guideLineEnd = guideLineEnd;
        this.guideLineStart = guideLineStart;
        this.nativeAdViewBg = nativeAdViewBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerAd1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerAd1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides layout params. The view is added below on request, and that add
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_banner_ad1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerAd1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // banner_ad is the only required child, so the exception below can only ever name it.
        missingId: {
            id = R.id.banner_ad;
            FrameLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            // The guidelines are optional in this layout
            Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, R.id.guide_line_end);

            // Looked up by a literal ID rather than through id, so a missing guideline never
            // reaches the error path.
            Guideline guideLineStart = ViewBindings.findChildViewById(rootView, R.id.guide_line_start);

            // The root is passed twice, as rootView and as nativeAdViewBg, so those two fields
            // point to the same view. No cast is made, so a root of any view type is accepted.
            return new LayoutBannerAd1Binding(rootView, bannerAd, guideLineEnd, guideLineStart,
                    rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
