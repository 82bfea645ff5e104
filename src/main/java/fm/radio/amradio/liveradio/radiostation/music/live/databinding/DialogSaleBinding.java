/*
 * Binds the dialog_sale layout the same way: the inflate overloads end in bind, which looks up 11
 * required child views by id and passes them, with the root cast to ConstraintLayout, to a private
 * constructor. A missing view stops the lookups and becomes a NullPointerException that names its
 * resource, so an instance exists only when every field is non-null.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Holds only view references. The field, parameter, lookup and argument lists all share one order,
 * and that order must stay aligned.
 */
public final class DialogSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ImageView here, while another binding in the package uses the same btn_close id as an
   * ImageButton. Each binding searches only its own tree, so the two do not conflict.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * A separate ConstraintLayout found by id under the root. It is not the same field as rootView,
   * which is the root that bind was given.
   */
  @NonNull
  public final ConstraintLayout contentRootView;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogSaleBuy;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView subscriptionTextView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvDiscountPrice;

  /**
   * Positional parameters, eight of them TextViews, so swapping arguments in bind still compiles
   * but binds the wrong views.
   */
  private DialogSaleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout contentRootView, @NonNull TextView dialogDescription,
      @NonNull TextView dialogSaleBuy, @NonNull ImageView imageView3,
      @NonNull TextView subscriptionTextView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView tvDiscountPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentRootView = contentRootView;
    this.dialogDescription = dialogDescription;
    this.dialogSaleBuy = dialogSaleBuy;
    this.imageView3 = imageView3;
    this.subscriptionTextView = subscriptionTextView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvDiscountPrice = tvDiscountPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent is used only for layout params and
    // attaching happens below.
    View root = inflater.inflate(R.layout.dialog_sale, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the dialog_sale root. Its cast to ConstraintLayout happens only after all 11
   * lookups succeed.
   */
  @NonNull
  public static DialogSaleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      // A view with this id but of another class throws ClassCastException from the typed result,
      // instead of breaking out.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_root_view;
      ConstraintLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.dialogSaleBuy;
      TextView dialogSaleBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaleBuy == null) {
        break missingId;
      }

      // imageView3 and textView4 to textView7 are looked up under their ids as written, so they
      // must match the layout exactly.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.subscriptionTextView;
      TextView subscriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTextView == null) {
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

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // Reached only when all 11 lookups returned a view.
      return new DialogSaleBinding((ConstraintLayout) rootView, btnClose, contentRootView,
          dialogDescription, dialogSaleBuy, imageView3, subscriptionTextView, textView4, textView5,
          textView6, textView7, tvDiscountPrice);
    }
    // Example: if dialogSaleBuy is absent, the first three lookups succeed, the fourth breaks out
    // with id set to R.id.dialogSaleBuy, and the message ends with package:id/dialogSaleBuy. Only
    // that first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
