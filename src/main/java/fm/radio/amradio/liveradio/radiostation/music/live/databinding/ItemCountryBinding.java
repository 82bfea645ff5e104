/*
 * Binds the item_country layout, exposing a card, a country label, a flag image and the root
 * itself as typed fields. bind looks up the three children under the root, then reuses the root as
 * rootItem, so rootItem and getRoot() return the same ConstraintLayout.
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

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ConstraintLayout rootItem;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull TextView countryText, @NonNull ImageView flag,
      @NonNull ConstraintLayout rootItem) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.countryText = countryText;
    this.flag = flag;
    this.rootItem = rootItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the inflated row root, with parent used only
    // for layout parameters. Attaching happens below when the caller asks for it.
    View root = inflater.inflate(R.layout.item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID that failed. With cardView2 and country_text found but flag
    // missing, the exception names flag.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // No lookup is done for rootItem. findChildViewById searches only the root's descendants, so
      // the root's own view is taken by casting it.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      return new ItemCountryBinding((ConstraintLayout) rootView, cardView2, countryText, flag,
          rootItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
