/*
 * Wraps a layout whose root is itself a NativeAdUnitView and has no child views to find. bind
 * checks the view for null, casts it, and stores it as both the root and rootCard, so the two
 * fields always hold the same object.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class LocalNativeHolderBinding implements ViewBinding {
  @NonNull
  private final NativeAdUnitView rootView;

  @NonNull
  public final NativeAdUnitView rootCard;

  private LocalNativeHolderBinding(@NonNull NativeAdUnitView rootView,
      @NonNull NativeAdUnitView rootCard) {
    this.rootView = rootView;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public NativeAdUnitView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalNativeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalNativeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on attachToParent, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.local_native_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalNativeHolderBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name as the message, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    NativeAdUnitView rootCard = (NativeAdUnitView) rootView;

    return new LocalNativeHolderBinding((NativeAdUnitView) rootView, rootCard);
  }
}
