/*
 * Binds the views of a second dialog layout to final typed fields so calling code can use them
 * directly. inflate builds the view tree from the layout and hands its root to bind; bind can also
 * be called alone on a tree that already exists. bind resolves twenty child views by id, one after
 * another, and throws a NullPointerException naming the first id it cannot resolve, so no instance
 * is ever created with a missing view. The private constructor only copies the found views into
 * fields, and getRoot exposes the root that bind received.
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
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * As a ViewBinding, getRoot is what a caller passes to a dialog or a parent to show this layout.
 */
public final class DialogPremSecondBinding implements ViewBinding {
  /**
   * Stored as a ConstraintLayout because bind casts its argument to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkFirstImage;

  @NonNull
  public final ImageView checkSecondImage;

  @NonNull
  public final ImageView checkThreeImage;

  /**
   * Typed as an AppCompatImageButton and found under close_prem, unlike the ImageView found under
   * closePrem in the first and third dialog bindings.
   */
  @NonNull
  public final AppCompatImageButton closePrem;

  /**
   * Several parts of this layout are ConstraintLayout containers; constraintCheckListItem,
   * containerReceive and createPurchase each need that exact type, or bind fails at the assignment
   * from findChildViewById.
   */
  @NonNull
  public final ConstraintLayout constraintCheckListItem;

  @NonNull
  public final ConstraintLayout containerReceive;

  /**
   * A ConstraintLayout here, while the other two dialog bindings type createPurchase as a
   * LinearLayout.
   */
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
   * Typed as a plain View, so any widget class may carry the view_margin id without breaking the
   * lookup.
   */
  @NonNull
  public final View viewMargin;

  /**
   * Private, so only bind creates instances, after it has confirmed that each of the twenty views
   * exists.
   */
  private DialogPremSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkFirstImage, @NonNull ImageView checkSecondImage,
      @NonNull ImageView checkThreeImage, @NonNull AppCompatImageButton closePrem,
      @NonNull ConstraintLayout constraintCheckListItem, @NonNull ConstraintLayout containerReceive,
      @NonNull ConstraintLayout createPurchase, @NonNull AppCompatImageView imageFire,
      @NonNull AppCompatImageView imagePromo, @NonNull AppCompatImageView imageTape,
      @NonNull TextView priceText, @NonNull TextView restorePurchases, @NonNull TextView textFirst,
      @NonNull AppCompatTextView textHeader1, @NonNull AppCompatTextView textHeader2,
      @NonNull TextView textNotSubscribe, @NonNull TextView textSecond,
      @NonNull TextView textThree, @NonNull TextView textView, @NonNull View viewMargin) {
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

  /**
   * Shorthand for inflating with no parent: the root is neither attached nor given layout params
   * from a container.
   */
  @NonNull
  public static DialogPremSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // below so the root handed to bind is the inflated view itself either way.
    View root = inflater.inflate(R.layout.dialog_prem_second, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with all twenty fields non-null or throws; callers do not need to null-check
   * individual fields afterwards.
   */
  @NonNull
  public static DialogPremSecondBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The three check images are looked up first, so a layout missing both check_first_image and
      // view_margin reports check_first_image.
      id = R.id.check_first_image;
      ImageView checkFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (checkFirstImage == null) {
        break missingId;
      }

      id = R.id.check_second_image;
      ImageView checkSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (checkSecondImage == null) {
        break missingId;
      }

      id = R.id.check_three_image;
      ImageView checkThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (checkThreeImage == null) {
        break missingId;
      }

      // The id here is close_prem, not closePrem as in the other dialog bindings; renaming the id
      // in the layout requires matching it here.
      id = R.id.close_prem;
      AppCompatImageButton closePrem = ViewBindings.findChildViewById(rootView, id);
      if (closePrem == null) {
        break missingId;
      }

      id = R.id.constraint_check_list_item;
      ConstraintLayout constraintCheckListItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintCheckListItem == null) {
        break missingId;
      }

      id = R.id.container_receive;
      ConstraintLayout containerReceive = ViewBindings.findChildViewById(rootView, id);
      if (containerReceive == null) {
        break missingId;
      }

      id = R.id.createPurchase;
      ConstraintLayout createPurchase = ViewBindings.findChildViewById(rootView, id);
      if (createPurchase == null) {
        break missingId;
      }

      id = R.id.image_fire;
      AppCompatImageView imageFire = ViewBindings.findChildViewById(rootView, id);
      if (imageFire == null) {
        break missingId;
      }

      id = R.id.image_promo;
      AppCompatImageView imagePromo = ViewBindings.findChildViewById(rootView, id);
      if (imagePromo == null) {
        break missingId;
      }

      id = R.id.image_tape;
      AppCompatImageView imageTape = ViewBindings.findChildViewById(rootView, id);
      if (imageTape == null) {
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

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Last lookup; only when this succeeds does control reach the constructor below instead of
      // falling out of the labelled block.
      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new DialogPremSecondBinding((ConstraintLayout) rootView, checkFirstImage,
          checkSecondImage, checkThreeImage, closePrem, constraintCheckListItem, containerReceive,
          createPurchase, imageFire, imagePromo, imageTape, priceText, restorePurchases, textFirst,
          textHeader1, textHeader2, textNotSubscribe, textSecond, textThree, textView, viewMargin);
    }
    // Runs only after a break, so id names the first view not found, and the message carries its
    // full resource name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
