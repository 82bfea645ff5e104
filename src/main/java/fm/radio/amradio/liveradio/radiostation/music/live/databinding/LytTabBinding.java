/*
 * Keeps direct references to the views of the tabbed screen: two frame holders, a car mode image,
 * a nested app bar binding, the tab strip and the ViewPager2 beside it. inflate builds the tree
 * and hands it to bind, which finds each view in order and throws at the first one absent with its
 * resource name. The included app bar is wrapped in its own binding during the same pass, so the
 * app bar's views are reached through includeAppBar. The root ConstraintLayout is both rootView
 * and tabCoordinatorLayout.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.CustomTabLayout;

public final class LytTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adHolderB;

  @NonNull
  public final ImageView btnCarMode;

  @NonNull
  public final FrameLayout frameBannerAd;

  /**
   * Holds a binding, not a view; its views are reached through it, and it is built from the
   * included view found under include_app_bar.
   */
  @NonNull
  public final LayoutAppbarBinding includeAppBar;

  @NonNull
  public final ConstraintLayout tabAppbarLayout;

  /**
   * The same object as rootView; bind fills it with a cast, not a search.
   */
  @NonNull
  public final ConstraintLayout tabCoordinatorLayout;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private LytTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adHolderB,
      @NonNull ImageView btnCarMode, @NonNull FrameLayout frameBannerAd, @NonNull LayoutAppbarBinding includeAppBar,
      @NonNull ConstraintLayout tabAppbarLayout, @NonNull ConstraintLayout tabCoordinatorLayout,
      @NonNull CustomTabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.adHolderB = adHolderB;
    this.btnCarMode = btnCarMode;
    this.frameBannerAd = frameBannerAd;
    this.includeAppBar = includeAppBar;
    this.tabAppbarLayout = tabAppbarLayout;
    this.tabCoordinatorLayout = tabCoordinatorLayout;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root stays detached during inflation and joins parent only through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lyt_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adHolderB;
      FrameLayout adHolderB = ViewBindings.findChildViewById(rootView, id);
      if (adHolderB == null) {
        break missingId;
      }

      id = R.id.btn_car_mode;
      ImageView btnCarMode = ViewBindings.findChildViewById(rootView, id);
      if (btnCarMode == null) {
        break missingId;
      }

      id = R.id.frame_banner_ad;
      FrameLayout frameBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerAd == null) {
        break missingId;
      }

      id = R.id.include_app_bar;
      // Looked up as a plain View because only its binding is kept; the null check must come
      // before LayoutAppbarBinding.bind so that bind never receives null.
      View includeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (includeAppBar == null) {
        break missingId;
      }
      // This nested bind runs before the tab_appbar_layout, tabs and viewpager lookups, so
      // anything it throws ends this bind first.
      LayoutAppbarBinding binding_includeAppBar = LayoutAppbarBinding.bind(includeAppBar);

      id = R.id.tab_appbar_layout;
      ConstraintLayout tabAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAppbarLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before tabs and
      // viewpager are searched.
      ConstraintLayout tabCoordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new LytTabBinding((ConstraintLayout) rootView, adHolderB, btnCarMode, frameBannerAd,
          binding_includeAppBar, tabAppbarLayout, tabCoordinatorLayout, tabs, viewpager);
    }
    // id names whichever lookup broke out; if viewpager is absent, the message ends with a name of
    // the form package:id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
