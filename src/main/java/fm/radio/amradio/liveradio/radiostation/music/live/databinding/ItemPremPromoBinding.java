/*
 * Binds the item_prem_promo layout, whose root is a CardView holding a button, an image, two texts
 * and a plain View. The inflate overloads produce the view tree and pass it to bind, which checks
 * the five children in turn before building the holder. The fields are final and are set once in
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemPremPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Declared as View, so the lookup for R.id.view accepts any widget type.
   */
  @NonNull
  public final View view;

  private ItemPremPromoBinding(@NonNull CardView rootView, @NonNull Button button3,
      @NonNull ImageView imageView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull View view) {
    this.rootView = rootView;
    this.button3 = button3;
    this.imageView3 = imageView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_prem_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremPromoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button3, imageView3, textView4, textView5, then view, and the first null breaks
    // out with id still set. A layout missing both text views therefore reports only textView4.
    missingId: {
      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The CardView cast happens only after all five lookups succeed. A root of another ViewGroup
      // type that still has all five children surfaces as ClassCastException rather than a
      // missing-ID error.
      return new ItemPremPromoBinding((CardView) rootView, button3, imageView3, textView4, textView5,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
