/*
 * Binds the item_navigation_prem_view layout: a buy button, a card, an image, two text views, a
 * plain View named viewBlur, and the root itself. inflate creates the view tree and hands it to
 * bind. bind resolves six children in declaration order, with the root cast for rootItem placed
 * between them, and only then calls the private constructor. Any lookup that returns null aborts
 * with a NullPointerException naming that ID, so a built binding holds no nulls.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemNavigationPremViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textPrem;

  /**
   * Typed as View, so any widget with the view_blur ID satisfies the lookup.
   */
  @NonNull
  public final View viewBlur;

  private ItemNavigationPremViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBuy, @NonNull CardView cardView, @NonNull ImageView image,
      @NonNull ConstraintLayout rootItem, @NonNull TextView textDesc, @NonNull TextView textPrem,
      @NonNull View viewBlur) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.cardView = cardView;
    this.image = image;
    this.rootItem = rootItem;
    this.textDesc = textDesc;
    this.textPrem = textPrem;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationPremViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the returned root carries no container
    // layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationPremViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_prem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationPremViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for all six misses. id is overwritten before each
    // lookup, so a missing text_prem, for instance, leaves id equal to R.id.text_prem when the
    // break reaches the throw.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootItem is the root cast directly, because the root is not among the views
      // findChildViewById searches. The cast sits between lookups but cannot cause a break, so it
      // does not touch id.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_prem;
      TextView textPrem = ViewBindings.findChildViewById(rootView, id);
      if (textPrem == null) {
        break missingId;
      }

      id = R.id.view_blur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      return new ItemNavigationPremViewBinding((ConstraintLayout) rootView, btnBuy, cardView, image,
          rootItem, textDesc, textPrem, viewBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
