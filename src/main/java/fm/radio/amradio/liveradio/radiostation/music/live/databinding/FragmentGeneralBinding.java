/*
 * Binds the fragment_general layout: inflate builds the view tree, and bind resolves sixteen named
 * children of its ConstraintLayout root into public fields. Six of those children are included
 * sub-layouts, and bind wraps each one at once in its own binding class, ItemTopSectionBinding or
 * ItemPremPromoBinding, instead of storing the raw view. The FrameLayout and LinearLayout children
 * are kept as plain views. A missing top-level view stops binding with a NullPointerException that
 * names it, so a returned binding always has every field set.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FragmentGeneralBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot. bind casts to ConstraintLayout only after
   * every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAd;

  /**
   * Holds the binding of an included sub-layout rather than its View. The same
   * ItemTopSectionBinding type also backs includeLocal, includeLocalTop, includeRecent and
   * includeTop, one instance per include, each over its own view subtree.
   */
  @NonNull
  public final ItemTopSectionBinding includeFav;

  @NonNull
  public final ItemTopSectionBinding includeLocal;

  @NonNull
  public final ItemTopSectionBinding includeLocalTop;

  @NonNull
  public final ItemTopSectionBinding includeRecent;

  @NonNull
  public final ItemTopSectionBinding includeTop;

  /**
   * Unlike the five section includes, this include is wrapped in ItemPremPromoBinding.
   */
  @NonNull
  public final ItemPremPromoBinding includeTopPromo;

  @NonNull
  public final LinearLayout loaderTopLocal;

  @NonNull
  public final LinearLayout loaderTopLocalTop;

  @NonNull
  public final LinearLayout loaderTopTop;

  @NonNull
  public final FrameLayout topFavorite;

  @NonNull
  public final FrameLayout topLocal;

  @NonNull
  public final FrameLayout topLocalTop;

  @NonNull
  public final FrameLayout topPromo;

  @NonNull
  public final FrameLayout topRecent;

  @NonNull
  public final FrameLayout topTop;

  private FragmentGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAd, @NonNull ItemTopSectionBinding includeFav,
      @NonNull ItemTopSectionBinding includeLocal, @NonNull ItemTopSectionBinding includeLocalTop,
      @NonNull ItemTopSectionBinding includeRecent, @NonNull ItemTopSectionBinding includeTop,
      @NonNull ItemPremPromoBinding includeTopPromo, @NonNull LinearLayout loaderTopLocal,
      @NonNull LinearLayout loaderTopLocalTop, @NonNull LinearLayout loaderTopTop,
      @NonNull FrameLayout topFavorite, @NonNull FrameLayout topLocal,
      @NonNull FrameLayout topLocalTop, @NonNull FrameLayout topPromo,
      @NonNull FrameLayout topRecent, @NonNull FrameLayout topTop) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.includeFav = includeFav;
    this.includeLocal = includeLocal;
    this.includeLocalTop = includeLocalTop;
    this.includeRecent = includeRecent;
    this.includeTop = includeTop;
    this.includeTopPromo = includeTopPromo;
    this.loaderTopLocal = loaderTopLocal;
    this.loaderTopLocalTop = loaderTopLocalTop;
    this.loaderTopTop = loaderTopTop;
    this.topFavorite = topFavorite;
    this.topLocal = topLocal;
    this.topLocalTop = topLocalTop;
    this.topPromo = topPromo;
    this.topRecent = topRecent;
    this.topTop = topTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_general, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow a fixed order, so when several views are missing only the first in that order
    // is reported. For example, with both banner_ad and topTop missing, the break happens at
    // banner_ad.
    missingId: {
      id = R.id.banner_ad;
      FrameLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.includeFav;
      View includeFav = ViewBindings.findChildViewById(rootView, id);
      if (includeFav == null) {
        break missingId;
      }
      // The include is bound as soon as it is found. Any checks inside the nested bind therefore
      // run before later top-level lookups such as includeLocal.
      ItemTopSectionBinding binding_includeFav = ItemTopSectionBinding.bind(includeFav);

      id = R.id.includeLocal;
      View includeLocal = ViewBindings.findChildViewById(rootView, id);
      if (includeLocal == null) {
        break missingId;
      }
      ItemTopSectionBinding binding_includeLocal = ItemTopSectionBinding.bind(includeLocal);

      id = R.id.includeLocalTop;
      View includeLocalTop = ViewBindings.findChildViewById(rootView, id);
      if (includeLocalTop == null) {
        break missingId;
      }
      ItemTopSectionBinding binding_includeLocalTop = ItemTopSectionBinding.bind(includeLocalTop);

      id = R.id.includeRecent;
      View includeRecent = ViewBindings.findChildViewById(rootView, id);
      if (includeRecent == null) {
        break missingId;
      }
      ItemTopSectionBinding binding_includeRecent = ItemTopSectionBinding.bind(includeRecent);

      id = R.id.includeTop;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      ItemTopSectionBinding binding_includeTop = ItemTopSectionBinding.bind(includeTop);

      id = R.id.includeTopPromo;
      View includeTopPromo = ViewBindings.findChildViewById(rootView, id);
      if (includeTopPromo == null) {
        break missingId;
      }
      // The same find-then-bind pattern as the section includes, using the promo binding type.
      ItemPremPromoBinding binding_includeTopPromo = ItemPremPromoBinding.bind(includeTopPromo);

      id = R.id.loader_top_local;
      LinearLayout loaderTopLocal = ViewBindings.findChildViewById(rootView, id);
      if (loaderTopLocal == null) {
        break missingId;
      }

      id = R.id.loader_top_local_top;
      LinearLayout loaderTopLocalTop = ViewBindings.findChildViewById(rootView, id);
      if (loaderTopLocalTop == null) {
        break missingId;
      }

      id = R.id.loader_top_top;
      LinearLayout loaderTopTop = ViewBindings.findChildViewById(rootView, id);
      if (loaderTopTop == null) {
        break missingId;
      }

      id = R.id.topFavorite;
      FrameLayout topFavorite = ViewBindings.findChildViewById(rootView, id);
      if (topFavorite == null) {
        break missingId;
      }

      id = R.id.topLocal;
      FrameLayout topLocal = ViewBindings.findChildViewById(rootView, id);
      if (topLocal == null) {
        break missingId;
      }

      id = R.id.topLocalTop;
      FrameLayout topLocalTop = ViewBindings.findChildViewById(rootView, id);
      if (topLocalTop == null) {
        break missingId;
      }

      id = R.id.topPromo;
      FrameLayout topPromo = ViewBindings.findChildViewById(rootView, id);
      if (topPromo == null) {
        break missingId;
      }

      id = R.id.topRecent;
      FrameLayout topRecent = ViewBindings.findChildViewById(rootView, id);
      if (topRecent == null) {
        break missingId;
      }

      id = R.id.topTop;
      FrameLayout topTop = ViewBindings.findChildViewById(rootView, id);
      if (topTop == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups and the six nested binds have completed. The root
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGeneralBinding((ConstraintLayout) rootView, bannerAd, binding_includeFav,
          binding_includeLocal, binding_includeLocalTop, binding_includeRecent, binding_includeTop,
          binding_includeTopPromo, loaderTopLocal, loaderTopLocalTop, loaderTopTop, topFavorite,
          topLocal, topLocalTop, topPromo, topRecent, topTop);
    }
    // Reached only through a break. The numeric id is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
