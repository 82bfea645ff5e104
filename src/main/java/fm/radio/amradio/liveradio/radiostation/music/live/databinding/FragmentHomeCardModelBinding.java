/*
 * Binds the fragment_home_card_model layout, whose ConstraintLayout root holds header and button
 * containers, a PlayerSmallView, and four ConstraintLayout fields for country, favorite, local and
 * recent. The matching image_btn_* and text_btn_* views are held as separate fields, so a caller
 * reaches an icon or label directly rather than through its container. inflate creates the view
 * tree and passes its root to bind. bind looks up eighteen children by id and either returns a
 * binding with every field set or throws a NullPointerException naming the first missing view.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerSmallView;

public final class FragmentHomeCardModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout; among the btn fields, only btnLeave is a Button.
   */
  @NonNull
  public final ConstraintLayout btnCountry;

  @NonNull
  public final ConstraintLayout btnFavorite;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final ConstraintLayout btnLocal;

  @NonNull
  public final ConstraintLayout btnRecent;

  @NonNull
  public final ConstraintLayout containerBtn;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final ImageView imageBtnCountry;

  @NonNull
  public final ImageView imageBtnFav;

  @NonNull
  public final ImageView imageBtnLocal;

  @NonNull
  public final ImageView imageBtnRecent;

  @NonNull
  public final PlayerSmallView playerView;

  @NonNull
  public final TextView textBtnCountry;

  @NonNull
  public final TextView textBtnFav;

  @NonNull
  public final TextView textBtnLocal;

  @NonNull
  public final TextView textBtnRecent;

  @NonNull
  public final TextView textHeader;

  /**
   * Declared as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewMargin;

  private FragmentHomeCardModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCountry, @NonNull ConstraintLayout btnFavorite,
      @NonNull Button btnLeave, @NonNull ConstraintLayout btnLocal,
      @NonNull ConstraintLayout btnRecent, @NonNull ConstraintLayout containerBtn,
      @NonNull ConstraintLayout containerHeader, @NonNull ImageView imageBtnCountry,
      @NonNull ImageView imageBtnFav, @NonNull ImageView imageBtnLocal,
      @NonNull ImageView imageBtnRecent, @NonNull PlayerSmallView playerView,
      @NonNull TextView textBtnCountry, @NonNull TextView textBtnFav,
      @NonNull TextView textBtnLocal, @NonNull TextView textBtnRecent,
      @NonNull TextView textHeader, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.btnCountry = btnCountry;
    this.btnFavorite = btnFavorite;
    this.btnLeave = btnLeave;
    this.btnLocal = btnLocal;
    this.btnRecent = btnRecent;
    this.containerBtn = containerBtn;
    this.containerHeader = containerHeader;
    this.imageBtnCountry = imageBtnCountry;
    this.imageBtnFav = imageBtnFav;
    this.imageBtnLocal = imageBtnLocal;
    this.imageBtnRecent = imageBtnRecent;
    this.playerView = playerView;
    this.textBtnCountry = textBtnCountry;
    this.textBtnFav = textBtnFav;
    this.textBtnLocal = textBtnLocal;
    this.textBtnRecent = textBtnRecent;
    this.textHeader = textHeader;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCardModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCardModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home_card_model, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCardModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break reports the first missing view in this order. For
    // example, if btn_country through player_view are found but text_btn_country is missing, id
    // holds R.id.text_btn_country and the later text_btn_* and view_margin lookups never run.
    missingId: {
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

      id = R.id.btn_leave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btn_local;
      ConstraintLayout btnLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnLocal == null) {
        break missingId;
      }

      id = R.id.btn_recent;
      ConstraintLayout btnRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnRecent == null) {
        break missingId;
      }

      id = R.id.container_btn;
      ConstraintLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.image_btn_country;
      ImageView imageBtnCountry = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnCountry == null) {
        break missingId;
      }

      id = R.id.image_btn_fav;
      ImageView imageBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnFav == null) {
        break missingId;
      }

      id = R.id.image_btn_local;
      ImageView imageBtnLocal = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnLocal == null) {
        break missingId;
      }

      id = R.id.image_btn_recent;
      ImageView imageBtnRecent = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnRecent == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The generic lookup casts to the declared type at this assignment. If the view at
      // player_view were of another class, bind would throw ClassCastException here rather than
      // report a missing view.
      PlayerSmallView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.text_btn_country;
      TextView textBtnCountry = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCountry == null) {
        break missingId;
      }

      id = R.id.text_btn_fav;
      TextView textBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (textBtnFav == null) {
        break missingId;
      }

      id = R.id.text_btn_local;
      TextView textBtnLocal = ViewBindings.findChildViewById(rootView, id);
      if (textBtnLocal == null) {
        break missingId;
      }

      id = R.id.text_btn_recent;
      TextView textBtnRecent = ViewBindings.findChildViewById(rootView, id);
      if (textBtnRecent == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentHomeCardModelBinding((ConstraintLayout) rootView, btnCountry, btnFavorite,
          btnLeave, btnLocal, btnRecent, containerBtn, containerHeader, imageBtnCountry,
          imageBtnFav, imageBtnLocal, imageBtnRecent, playerView, textBtnCountry, textBtnFav,
          textBtnLocal, textBtnRecent, textHeader, viewMargin);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package:type/entry name so the message names the view, for example ending in
    // id/text_btn_country.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
