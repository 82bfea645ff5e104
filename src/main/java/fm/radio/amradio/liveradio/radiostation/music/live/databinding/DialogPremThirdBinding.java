/*
 * Keeps typed references to the thirteen views of a third dialog layout. inflate creates the view
 * tree and passes its root to bind, which finds each child by id in a fixed sequence and throws a
 * NullPointerException on the first one it cannot find. Only when all are found does bind call the
 * private constructor, so a returned binding has every field set. getRoot returns the root passed
 * to bind for the caller to show.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Implements ViewBinding so getRoot can be used wherever a generic binding is expected.
 */
public final class DialogPremThirdBinding implements ViewBinding {
  /**
   * Root of the tree; must be a ConstraintLayout because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgPrem;

  /**
   * An ImageView under the id closePrem, as in the first dialog binding but not the second, which
   * uses close_prem and an image button.
   */
  @NonNull
  public final ImageView closePrem;

  /**
   * A LinearLayout, matching the first dialog binding and differing from the ConstraintLayout in
   * the second.
   */
  @NonNull
  public final LinearLayout createPurchase;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView restorePurchases;

  @NonNull
  public final AppCompatTextView textHeader1;

  @NonNull
  public final AppCompatTextView textHeader2;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so construction happens only in bind after all thirteen views have been found.
   */
  private DialogPremThirdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgPrem,
      @NonNull ImageView closePrem, @NonNull LinearLayout createPurchase,
      @NonNull TextView dialogDescription, @NonNull ImageView imageView10,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull TextView restorePurchases, @NonNull AppCompatTextView textHeader1,
      @NonNull AppCompatTextView textHeader2, @NonNull TextView textTerms,
      @NonNull TextView textView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.bgPrem = bgPrem;
    this.closePrem = closePrem;
    this.createPurchase = createPurchase;
    this.dialogDescription = dialogDescription;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.restorePurchases = restorePurchases;
    this.textHeader1 = textHeader1;
    this.textHeader2 = textHeader2;
    this.textTerms = textTerms;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: no container layout params and no attaching.
   */
  @NonNull
  public static DialogPremThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the inflater size the root for parent while leaving
    // attaching to the next step.
    View root = inflater.inflate(R.layout.dialog_prem_third, parent, false);
    // addView is called on parent with no null check, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding whose fields are all non-null or throws, so no partially bound result
   * leaves this method.
   */
  @NonNull
  public static DialogPremThirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.bgPrem;
      ImageView bgPrem = ViewBindings.findChildViewById(rootView, id);
      if (bgPrem == null) {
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

      id = R.id.dialogDescription;
      TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      // imageView10 is checked before imageView7 and imageView8, so if several of these are
      // missing the message names imageView10.
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.restorePurchases;
      TextView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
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

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new DialogPremThirdBinding((ConstraintLayout) rootView, bgPrem, closePrem,
          createPurchase, dialogDescription, imageView10, imageView7, imageView8, restorePurchases,
          textHeader1, textHeader2, textTerms, textView, textView3);
    }
    // Reached only by a break, so id holds the id of the first view not found, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
