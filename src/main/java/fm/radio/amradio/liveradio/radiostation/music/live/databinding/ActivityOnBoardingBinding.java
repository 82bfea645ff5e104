/*
 * Binds the activity_on_boarding layout, whose ConstraintLayout root holds three required
 * children: an ad holder view, a TextView and a ViewPager2. inflate builds the tree and passes it
 * to bind. bind resolves the ids in declaration order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdUnitView nativeHolder;

  @NonNull
  public final TextView onBoardPageBtn;

  @NonNull
  public final ViewPager2 viewPagerOnboard;

  /**
   * Private and unchecked; bind has already ensured that none of the arguments is null.
   */
  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdUnitView nativeHolder, @NonNull TextView onBoardPageBtn,
      @NonNull ViewPager2 viewPagerOnboard) {
    this.rootView = rootView;
    this.nativeHolder = nativeHolder;
    this.onBoardPageBtn = onBoardPageBtn;
    this.viewPagerOnboard = viewPagerOnboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The tree is added to it below only
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when nothing under rootView has this id. Its result is cast
      // to the declared type, so a view with this id but another class throws ClassCastException
      // instead of taking the break.
      id = R.id.nativeHolder;
      NativeAdUnitView nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      id = R.id.onBoardPageBtn;
      TextView onBoardPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (onBoardPageBtn == null) {
        break missingId;
      }

      id = R.id.viewPagerOnboard;
      ViewPager2 viewPagerOnboard = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerOnboard == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, nativeHolder,
          onBoardPageBtn, viewPagerOnboard);
    }
    // Because id was set just before the failed lookup, a missing ViewPager2 yields a message
    // ending in id/viewPagerOnboard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
