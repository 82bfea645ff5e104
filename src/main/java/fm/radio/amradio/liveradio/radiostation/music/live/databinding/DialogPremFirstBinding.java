/*
 * Holds typed references to the views of one dialog layout, so callers reach them without repeated
 * lookups. A caller gets an instance from inflate, which inflates the layout and passes its root
 * to bind, or by calling bind on a view it already inflated. bind looks up seventeen child views
 * by id in a fixed order and throws on the first one it cannot find, so a returned instance has
 * all fields set. Every field is final and set once by the private constructor, and getRoot hands
 * back the root that was bound.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Implementing ViewBinding lets code that works with any binding get the top view through getRoot
 * without knowing this concrete class.
 */
public final class DialogPremFirstBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts whatever view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * A plain ImageView here, found under the id closePrem; the second dialog's binding finds its
   * close view under close_prem and types it as an image button, so code shared by both cannot
   * assume one type.
   */
  @NonNull
  public final ImageView closePrem;

  /**
   * A LinearLayout in this layout and in the third dialog, but a ConstraintLayout in the second,
   * so click handling written against one binding needs checking before reuse on another.
   */
  @NonNull
  public final LinearLayout createPurchase;

  @NonNull
  public final AppCompatImageView imageFire;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView restorePurchases;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final AppCompatTextView textHeader1;

  @NonNull
  public final AppCompatTextView textHeader2;

  @NonNull
  public final TextView textNotSubscribe;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textView;

  /**
   * Private so instances come only from bind, which has already checked each view; the constructor
   * itself stores its arguments without any checks.
   */
  private DialogPremFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull ImageView closePrem,
      @NonNull LinearLayout createPurchase, @NonNull AppCompatImageView imageFire,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull TextView priceText,
      @NonNull TextView restorePurchases, @NonNull TextView textFirst,
      @NonNull AppCompatTextView textHeader1, @NonNull AppCompatTextView textHeader2,
      @NonNull TextView textNotSubscribe, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.closePrem = closePrem;
    this.createPurchase = createPurchase;
    this.imageFire = imageFire;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.priceText = priceText;
    this.restorePurchases = restorePurchases;
    this.textFirst = textFirst;
    this.textHeader1 = textHeader1;
    this.textHeader2 = textHeader2;
    this.textNotSubscribe = textNotSubscribe;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must place it somewhere itself.
   */
  @NonNull
  public static DialogPremFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params that suit
    // parent, and leaves attaching to the step below so bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_prem_first, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable directly on a root that was inflated elsewhere; it either returns a fully filled
   * binding or throws a NullPointerException naming the first missing id, never a partial result.
   */
  @NonNull
  public static DialogPremFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order; if both closePrem and priceText are absent, only closePrem
      // appears in the message because the first failure ends the search.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.closePrem;
      ImageView closePrem = ViewBindings.findChildViewById(rootView, id);
      if (closePrem == null) {
        break missingId;
      }

      id = R.id.createPurchase;
      LinearLayout createPurchase = ViewBindings.findChildViewById(rootView, id);
      if (createPurchase == null) {
        break missingId;
      }

      id = R.id.image_fire;
      AppCompatImageView imageFire = ViewBindings.findChildViewById(rootView, id);
      if (imageFire == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.restorePurchases;
      TextView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_header_1;
      AppCompatTextView textHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (textHeader1 == null) {
        break missingId;
      }

      id = R.id.text_header_2;
      AppCompatTextView textHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textHeader2 == null) {
        break missingId;
      }

      id = R.id.text_not_subscribe;
      TextView textNotSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (textNotSubscribe == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed, and throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogPremFirstBinding((ConstraintLayout) rootView, appCompatTextView, closePrem,
          createPurchase, imageFire, imageView2, imageView3, imageView4, imageView5, priceText,
          restorePurchases, textFirst, textHeader1, textHeader2, textNotSubscribe, textSecond,
          textThird, textView);
    }
    // Reached only through a break, when id still holds the resource id of the view not found;
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
