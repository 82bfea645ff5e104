/*
 * Binds the item_radio_v2 row: a favorite image, a second image, a logo card, a logo image, an
 * overlay view and the station name text, plus the root exposed again as cardItemRadio. bind
 * performs six child lookups and constructs the binding only if all succeed, and the first miss
 * throws a NullPointerException carrying the resource name. getRoot() and cardItemRadio return the
 * same ConstraintLayout object.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemRadioV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardItemRadio;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final ImageView imageView6;

  /**
   * imgLogo is typed as a CardView, not an image. The ImageView is imgLogoI, looked up from
   * R.id.img_logo_i.
   */
  @NonNull
  public final CardView imgLogo;

  @NonNull
  public final ImageView imgLogoI;

  @NonNull
  public final View itemOverlay;

  @NonNull
  public final TextView textRadioName;

  private ItemRadioV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardItemRadio, @NonNull ImageView imageFavorite,
      @NonNull ImageView imageView6, @NonNull CardView imgLogo, @NonNull ImageView imgLogoI,
      @NonNull View itemOverlay, @NonNull TextView textRadioName) {
    this.rootView = rootView;
    this.cardItemRadio = cardItemRadio;
    this.imageFavorite = imageFavorite;
    this.imageView6 = imageView6;
    this.imgLogo = imgLogo;
    this.imgLogoI = imgLogoI;
    this.itemOverlay = itemOverlay;
    this.textRadioName = textRadioName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes this return the row root, which bind casts to
    // ConstraintLayout. Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.item_radio_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and is not a lookup, so id is still unassigned here. That is
      // fine because no break comes before the first id assignment. A root that is not a
      // ConstraintLayout throws ClassCastException before any search.
      ConstraintLayout cardItemRadio = (ConstraintLayout) rootView;

      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img_logo;
      CardView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_logo_i;
      ImageView imgLogoI = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoI == null) {
        break missingId;
      }

      // itemOverlay is typed as View, so any widget with this ID passes.
      id = R.id.itemOverlay;
      View itemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itemOverlay == null) {
        break missingId;
      }

      id = R.id.text_radio_name;
      TextView textRadioName = ViewBindings.findChildViewById(rootView, id);
      if (textRadioName == null) {
        break missingId;
      }

      return new ItemRadioV2Binding((ConstraintLayout) rootView, cardItemRadio, imageFavorite,
          imageView6, imgLogo, imgLogoI, itemOverlay, textRadioName);
    }
    // id names the lookup that failed. For example, if everything up to img_logo_i is found but
    // itemOverlay is absent, the message carries the itemOverlay resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
