/*
 * Binds the activity_main_on_boarding layout: a ConstraintLayout root holding a next button, a
 * page indicator, an indicator row, a loading animation, a card, an ad holder and a ViewPager2.
 * inflate builds the tree and passes the root to bind, which looks up the seven child views in a
 * fixed order. It builds the binding only if every one is found. There are no optional views here,
 * so every field is non-null once bind returns.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;
import com.zhpan.indicator.IndicatorView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ActivityMainOnBoardingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it with no cast at call sites; bind performs the
   * one cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout indicatorsLinearLayout;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final CardView mainOnBoardCardView;

  @NonNull
  public final NativeAdUnitView nativeHolder;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayout indicatorsLinearLayout, @NonNull LottieAnimationView lottieLoading,
      @NonNull CardView mainOnBoardCardView, @NonNull NativeAdUnitView nativeHolder,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.indicatorView = indicatorView;
    this.indicatorsLinearLayout = indicatorsLinearLayout;
    this.lottieLoading = lottieLoading;
    this.mainOnBoardCardView = mainOnBoardCardView;
    this.nativeHolder = nativeHolder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityMainOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below makes the returned root the inflated layout.
    // With true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_main_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainOnBoardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The checks run in field order, so when several views are missing the message names the
    // earliest. With both btnNext and viewPager absent, id is still R.id.btnNext at the first
    // break.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.indicatorsLinearLayout;
      LinearLayout indicatorsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsLinearLayout == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.mainOnBoardCardView;
      CardView mainOnBoardCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainOnBoardCardView == null) {
        break missingId;
      }

      id = R.id.nativeHolder;
      NativeAdUnitView nativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (nativeHolder == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all seven views are found, so a missing view is reported before a
      // root that is not a ConstraintLayout would fail here with ClassCastException.
      return new ActivityMainOnBoardingBinding((ConstraintLayout) rootView, btnNext, indicatorView,
          indicatorsLinearLayout, lottieLoading, mainOnBoardCardView, nativeHolder, viewPager);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the resource
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
