/*
 * Binds the views of the fragment_home_default layout to typed final fields, so callers reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind on a view tree they already hold. bind looks up
 * every required child id in a fixed order and builds the instance only when all of them are
 * found. Otherwise it throws with the resource name of the first id that was absent. Instances
 * cannot be changed after construction and expose the root through getRoot.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;

import eightbitlab.com.blurview.BlurView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.CustomPlayerLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerView;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PremButton;

/**
 * Holds one reference per required view of the layout; since the constructor is private, an
 * instance can only be obtained through bind, directly or via inflate.
 */
public final class FragmentHomeDefaultBinding implements ViewBinding {
  /**
   * Root of the bound tree; rootHome below holds this same object, so both fields point at one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final, non-null and assigned once in the constructor, so renaming or
   * removing a view in the layout means changing the field, the constructor parameter and the
   * lookup in bind together.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final BlurView blurViewCountry;

  @NonNull
  public final BlurView blurViewFavorite;

  @NonNull
  public final BlurView blurViewRecent;

  @NonNull
  public final ConstraintLayout btnCountry;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final ConstraintLayout btnLocal;

  @NonNull
  public final AppCompatImageButton btnMenu;

  @NonNull
  public final PremButton btnPrem;

  @NonNull
  public final ConstraintLayout btnRecent;

  @NonNull
  public final ConstraintLayout constarintBtnHome;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final AppCompatImageView headerName;

  @NonNull
  public final AppCompatImageView imageCountry;

  @NonNull
  public final AppCompatImageView imageCountryBg;

  @NonNull
  public final AppCompatImageView imageFavorite;

  @NonNull
  public final AppCompatImageView imageFavoriteBg;

  @NonNull
  public final AppCompatImageView imageLocal;

  @NonNull
  public final AppCompatImageView imageLocalBg;

  @NonNull
  public final AppCompatImageView imageRecent;

  @NonNull
  public final AppCompatImageView imageRecentBg;

  @NonNull
  public final PlayerView layoutMusicPlayer;

  @NonNull
  public final NativeAdUnitView nativeAd;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootHome;

  @NonNull
  public final CustomPlayerLayout slidingLayout;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textFavorite;

  @NonNull
  public final TextView textLocal;

  @NonNull
  public final TextView textRecent;

  /**
   * Takes the root first and then the children in field order; the argument order at the single
   * call in bind must match this list exactly, because several parameters share a type (four
   * BlurViews, many AppCompatImageViews) and a swap would still compile.
   */
  private FragmentHomeDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull BlurView blurViewCountry,
      @NonNull BlurView blurViewFavorite, @NonNull BlurView blurViewRecent,
      @NonNull ConstraintLayout btnCountry, @NonNull ConstraintLayout btnFavorite,
      @NonNull ConstraintLayout btnLocal, @NonNull AppCompatImageButton btnMenu,
      @NonNull PremButton btnPrem, @NonNull ConstraintLayout btnRecent,
      @NonNull ConstraintLayout constarintBtnHome, @NonNull ConstraintLayout containerHeader,
      @NonNull AppCompatImageView headerName, @NonNull AppCompatImageView imageCountry,
      @NonNull AppCompatImageView imageCountryBg, @NonNull AppCompatImageView imageFavorite,
      @NonNull AppCompatImageView imageFavoriteBg, @NonNull AppCompatImageView imageLocal,
      @NonNull AppCompatImageView imageLocalBg, @NonNull AppCompatImageView imageRecent,
      @NonNull AppCompatImageView imageRecentBg, @NonNull PlayerView layoutMusicPlayer,
      @NonNull NativeAdUnitView nativeAd, @NonNull ConstraintLayout rootHome,
      @NonNull CustomPlayerLayout slidingLayout, @NonNull TextView textCountry,
      @NonNull TextView textFavorite, @NonNull TextView textLocal, @NonNull TextView textRecent) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.blurViewCountry = blurViewCountry;
    this.blurViewFavorite = blurViewFavorite;
    this.blurViewRecent = blurViewRecent;
    this.btnCountry = btnCountry;
    this.btnFavorite = btnFavorite;
    this.btnLocal = btnLocal;
    this.btnMenu = btnMenu;
    this.btnPrem = btnPrem;
    this.btnRecent = btnRecent;
    this.constarintBtnHome = constarintBtnHome;
    this.containerHeader = containerHeader;
    this.headerName = headerName;
    this.imageCountry = imageCountry;
    this.imageCountryBg = imageCountryBg;
    this.imageFavorite = imageFavorite;
    this.imageFavoriteBg = imageFavoriteBg;
    this.imageLocal = imageLocal;
    this.imageLocalBg = imageLocalBg;
    this.imageRecent = imageRecent;
    this.imageRecentBg = imageRecentBg;
    this.layoutMusicPlayer = layoutMusicPlayer;
    this.nativeAd = nativeAd;
    this.rootHome = rootHome;
    this.slidingLayout = slidingLayout;
    this.textCountry = textCountry;
    this.textFavorite = textFavorite;
    this.textLocal = textLocal;
    this.textRecent = textRecent;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, meeting the ViewBinding contract
   * with a narrowed type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root; attaching happens by hand just below, leaving one path into bind whether or not the
    // view is attached.
    View root = inflater.inflate(R.layout.fragment_home_default, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Expects a tree whose root is a ConstraintLayout; another root type ends in ClassCastException
   * at the casts below, and a missing child ends in NullPointerException naming that child's
   * resource.
   */
  @NonNull
  public static FragmentHomeDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the
    // return inside the block is the only exit without an exception. For example, if blur_view and
    // blur_view_country exist but blur_view_favorite does not, id holds R.id.blur_view_favorite
    // when the break runs, and the message names that resource.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.blur_view_country;
      BlurView blurViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (blurViewCountry == null) {
        break missingId;
      }

      id = R.id.blur_view_favorite;
      BlurView blurViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (blurViewFavorite == null) {
        break missingId;
      }

      id = R.id.blur_view_recent;
      BlurView blurViewRecent = ViewBindings.findChildViewById(rootView, id);
      if (blurViewRecent == null) {
        break missingId;
      }

      id = R.id.btn_country;
      ConstraintLayout btnCountry = ViewBindings.findChildViewById(rootView, id);
      if (btnCountry == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ConstraintLayout btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_local;
      ConstraintLayout btnLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnLocal == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_prem;
      PremButton btnPrem = ViewBindings.findChildViewById(rootView, id);
      if (btnPrem == null) {
        break missingId;
      }

      id = R.id.btn_recent;
      ConstraintLayout btnRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnRecent == null) {
        break missingId;
      }

      id = R.id.constarint_btn_home;
      ConstraintLayout constarintBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (constarintBtnHome == null) {
        break missingId;
      }

      id = R.id.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.header_name;
      AppCompatImageView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.image_country;
      AppCompatImageView imageCountry = ViewBindings.findChildViewById(rootView, id);
      if (imageCountry == null) {
        break missingId;
      }

      id = R.id.image_country_bg;
      AppCompatImageView imageCountryBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCountryBg == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      AppCompatImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_favorite_bg;
      AppCompatImageView imageFavoriteBg = ViewBindings.findChildViewById(rootView, id);
      if (imageFavoriteBg == null) {
        break missingId;
      }

      id = R.id.image_local;
      AppCompatImageView imageLocal = ViewBindings.findChildViewById(rootView, id);
      if (imageLocal == null) {
        break missingId;
      }

      id = R.id.image_local_bg;
      AppCompatImageView imageLocalBg = ViewBindings.findChildViewById(rootView, id);
      if (imageLocalBg == null) {
        break missingId;
      }

      id = R.id.image_recent;
      AppCompatImageView imageRecent = ViewBindings.findChildViewById(rootView, id);
      if (imageRecent == null) {
        break missingId;
      }

      id = R.id.image_recent_bg;
      AppCompatImageView imageRecentBg = ViewBindings.findChildViewById(rootView, id);
      if (imageRecentBg == null) {
        break missingId;
      }

      id = R.id.layout_music_player;
      PlayerView layoutMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlayer == null) {
        break missingId;
      }

      id = R.id.native_ad;
      NativeAdUnitView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step has no null check and leaves id
      // at R.id.native_ad until the sliding_layout lookup replaces it; a root of the wrong type
      // throws ClassCastException here instead.
      ConstraintLayout rootHome = (ConstraintLayout) rootView;

      id = R.id.sliding_layout;
      CustomPlayerLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_favorite;
      TextView textFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFavorite == null) {
        break missingId;
      }

      id = R.id.text_local;
      TextView textLocal = ViewBindings.findChildViewById(rootView, id);
      if (textLocal == null) {
        break missingId;
      }

      id = R.id.text_recent;
      TextView textRecent = ViewBindings.findChildViewById(rootView, id);
      if (textRecent == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; rootView is cast again for the root
      // field, so rootView and rootHome end up as the same object.
      return new FragmentHomeDefaultBinding((ConstraintLayout) rootView, blurView, blurViewCountry,
          blurViewFavorite, blurViewRecent, btnCountry, btnFavorite, btnLocal, btnMenu, btnPrem,
          btnRecent, constarintBtnHome, containerHeader, headerName, imageCountry, imageCountryBg,
          imageFavorite, imageFavoriteBg, imageLocal, imageLocalBg, imageRecent, imageRecentBg,
          layoutMusicPlayer, nativeAd, rootHome, slidingLayout, textCountry, textFavorite,
          textLocal, textRecent);
    }
    // Turns the numeric id of the first absent view into its full resource name, in
    // package:type/entry form, so the message names the id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
