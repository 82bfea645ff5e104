/*
 * Holds direct, typed references to every named view of the dialog_prem layout, so code using the
 * dialog can reach each view without repeated lookups. An instance comes from inflate, which
 * builds the layout and passes its root to bind, or from bind called directly on a view tree that
 * already exists. bind looks up each required view by ID and either constructs the binding or
 * throws, naming the first view it could not find. Every field is final and set once in the
 * private constructor, so a binding never changes after it is built. getRoot hands back the
 * outermost ConstraintLayout.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Implementing ViewBinding lets other code handle this binding generically through getRoot,
 * without knowing its individual fields.
 */
public final class DialogPremBinding implements ViewBinding {
  /**
   * The outermost view of the layout is kept private and exposed only through getRoot; bind casts
   * it to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields is ever null, because bind refuses to build a binding when any
   * lookup returns null.
   */
  @NonNull
  public final ImageView checkFirstImage;

  @NonNull
  public final ImageView checkSecondImage;

  @NonNull
  public final ImageView checkThreeImage;

  @NonNull
  public final AppCompatImageButton closePrem;

  @NonNull
  public final ConstraintLayout constraintCheckListItem;

  @NonNull
  public final ConstraintLayout containerReceive;

  @NonNull
  public final ConstraintLayout createPurchase;

  @NonNull
  public final AppCompatImageView imageFire;

  @NonNull
  public final AppCompatImageView imagePromo;

  @NonNull
  public final AppCompatImageView imageTape;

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
  public final TextView textThree;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewMargin;

  private DialogPremBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkFirstImage,
      @NonNull ImageView checkSecondImage, @NonNull ImageView checkThreeImage,
      @NonNull AppCompatImageButton closePrem, @NonNull ConstraintLayout constraintCheckListItem,
      @NonNull ConstraintLayout containerReceive, @NonNull ConstraintLayout createPurchase,
      @NonNull AppCompatImageView imageFire, @NonNull AppCompatImageView imagePromo,
      @NonNull AppCompatImageView imageTape, @NonNull TextView priceText,
      @NonNull TextView restorePurchases, @NonNull TextView textFirst,
      @NonNull AppCompatTextView textHeader1, @NonNull AppCompatTextView textHeader2,
      @NonNull TextView textNotSubscribe, @NonNull TextView textSecond, @NonNull TextView textThree,
      @NonNull TextView textView, @NonNull View viewMargin) {
    // The constructor only stores its arguments; since it is private, every instance has passed
    // the null checks in bind.
    this.rootView = rootView;
    this.checkFirstImage = checkFirstImage;
    this.checkSecondImage = checkSecondImage;
    this.checkThreeImage = checkThreeImage;
    this.closePrem = closePrem;
    this.constraintCheckListItem = constraintCheckListItem;
    this.containerReceive = containerReceive;
    this.createPurchase = createPurchase;
    this.imageFire = imageFire;
    this.imagePromo = imagePromo;
    this.imageTape = imageTape;
    this.priceText = priceText;
    this.restorePurchases = restorePurchases;
    this.textFirst = textFirst;
    this.textHeader1 = textHeader1;
    this.textHeader2 = textHeader2;
    this.textNotSubscribe = textNotSubscribe;
    this.textSecond = textSecond;
    this.textThree = textThree;
    this.textView = textView;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the caller must add it
    // to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and that root is what gets bound. If attachToParent is true while parent is
    // null, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_prem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup it still names the missing
    // view.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below. The return inside the
    // block runs only when all 20 lookups succeed, checked in the order written.
    missingId: {
      id = R.id.check_first_image;
      // findViewById searches the root and its descendants. The assignment casts the result, so a
      // view of another class under this ID throws ClassCastException here instead of yielding
      // null.
      ImageView checkFirstImage = rootView.findViewById(id);
      if (checkFirstImage == null) {
        break missingId;
      }

      id = R.id.check_second_image;
      ImageView checkSecondImage = rootView.findViewById(id);
      if (checkSecondImage == null) {
        break missingId;
      }

      id = R.id.check_three_image;
      ImageView checkThreeImage = rootView.findViewById(id);
      if (checkThreeImage == null) {
        break missingId;
      }

      id = R.id.close_prem;
      AppCompatImageButton closePrem = rootView.findViewById(id);
      if (closePrem == null) {
        break missingId;
      }

      id = R.id.constraint_check_list_item;
      ConstraintLayout constraintCheckListItem = rootView.findViewById(id);
      if (constraintCheckListItem == null) {
        break missingId;
      }

      id = R.id.container_receive;
      ConstraintLayout containerReceive = rootView.findViewById(id);
      if (containerReceive == null) {
        break missingId;
      }

      id = R.id.createPurchase;
      ConstraintLayout createPurchase = rootView.findViewById(id);
      if (createPurchase == null) {
        break missingId;
      }

      id = R.id.image_fire;
      AppCompatImageView imageFire = rootView.findViewById(id);
      if (imageFire == null) {
        break missingId;
      }

      id = R.id.image_promo;
      AppCompatImageView imagePromo = rootView.findViewById(id);
      if (imagePromo == null) {
        break missingId;
      }

      id = R.id.image_tape;
      AppCompatImageView imageTape = rootView.findViewById(id);
      if (imageTape == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.restorePurchases;
      TextView restorePurchases = rootView.findViewById(id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_header_1;
      AppCompatTextView textHeader1 = rootView.findViewById(id);
      if (textHeader1 == null) {
        break missingId;
      }

      id = R.id.text_header_2;
      AppCompatTextView textHeader2 = rootView.findViewById(id);
      if (textHeader2 == null) {
        break missingId;
      }

      id = R.id.text_not_subscribe;
      TextView textNotSubscribe = rootView.findViewById(id);
      if (textNotSubscribe == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = rootView.findViewById(id);
      if (viewMargin == null) {
        break missingId;
      }

      // rootView itself is cast here, so a tree whose root is not a ConstraintLayout fails with
      // ClassCastException even after every lookup succeeds.
      return new DialogPremBinding((ConstraintLayout) rootView, checkFirstImage, checkSecondImage,
          checkThreeImage, closePrem, constraintCheckListItem, containerReceive, createPurchase,
          imageFire, imagePromo, imageTape, priceText, restorePurchases, textFirst, textHeader1,
          textHeader2, textNotSubscribe, textSecond, textThree, textView, viewMargin);
    }
    // Converts the numeric ID into its resource name, so a missing close_prem, for example, shows
    // up in the message as a name ending in id/close_prem instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null is what lets inflate and bind promise a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
