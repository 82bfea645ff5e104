/*
 * Wraps the item_ad_holder_radio layout, whose root is itself a NativeAdUnitView, in a binding
 * that performs no child lookups.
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

public final class ItemAdHolderRadioBinding implements ViewBinding {
  @NonNull
  private final NativeAdUnitView rootView;

  /**
   * Same object as the root, exposed under this name; it is not a separate child view.
   */
  @NonNull
  public final NativeAdUnitView nativeHolder;

  private ItemAdHolderRadioBinding(@NonNull NativeAdUnitView rootView,
      @NonNull NativeAdUnitView nativeHolder) {
    this.rootView = rootView;
    this.nativeHolder = nativeHolder;
  }

  @Override
  @NonNull
  public NativeAdUnitView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdHolderRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdHolderRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only lends layout params; addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ad_holder_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdHolderRadioBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    NativeAdUnitView nativeHolder = (NativeAdUnitView) rootView;

    return new ItemAdHolderRadioBinding((NativeAdUnitView) rootView, nativeHolder);
  }
}
