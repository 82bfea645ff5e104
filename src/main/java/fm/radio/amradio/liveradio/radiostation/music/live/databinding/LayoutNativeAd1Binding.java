/*
 * Binds the native ad container layout to two optional guidelines, a required NativeAdUnitView
 * holder and a background field. inflate inflates the layout, adds it to the parent when asked,
 * and hands it to bind. bind checks only the holder for null. The guideline lookups never leave
 * the block early, so a failed bind always reports the nativeHolder id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class LayoutNativeAd1Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final Guideline guideLineEnd;

  @Nullable
  public final Guideline guideLineStart;

  /**
   * bind fills this from the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final View nativeAdViewBg;

  @NonNull
  public final NativeAdUnitView nativeHolder;

  private LayoutNativeAd1Binding(@NonNull View rootView, @Nullable Guideline guideLineEnd,
      @Nullable Guideline guideLineStart, @NonNull View nativeAdViewBg,
      @NonNull NativeAdUnitView nativeHolder) {
    this.rootView = rootView;
    this.guideLineEnd = guideLineEnd;
    this.guideLineStart = guideLineStart;
    this.nativeAdViewBg = nativeAdViewBg;
    this.nativeHolder = nativeHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAd1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAd1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here because attachToRoot is false; attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_native_ad1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAd1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guidelines are optional and may be absent from some layout variants.
      id = R.id.guide_line_end;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guide_line_start;
      Guideline guideLineStart = ViewBindings.findChildViewById(rootView, id);

      // The only required view; a null result sends control to the exception below with this id
      // still in id.
      id = R.id.nativeHolder;
      NativeAdUnitView nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      // rootView appears twice, as the root and as nativeAdViewBg. The root is kept as a plain
      // View with no cast, so any root type is accepted.
      return new LayoutNativeAd1Binding(rootView, guideLineEnd, guideLineStart, rootView,
          nativeHolder);
    }
    // Turns the numeric id into its resource name so the exception message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
