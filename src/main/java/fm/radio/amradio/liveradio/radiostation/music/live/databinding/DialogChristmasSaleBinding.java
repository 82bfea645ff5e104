/*
 * Binds the dialog_christmas_sale layout: a ConstraintLayout root with a background, close,
 * continue and restore buttons, a Lottie sale box, three feature image and text pairs, and
 * description, price and title texts. inflate creates the view tree and hands it to bind, and bind
 * can also take a root inflated elsewhere. bind checks fourteen child ids one by one in field
 * order and throws on the first absent one. Callers therefore get either a binding whose fields
 * are all non-null or no binding at all.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class DialogChristmasSaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnRestore;

  /**
   * The numbered image and text fields pair by suffix, imgPremFeature1 with tvPremFeature1 and so
   * on up to 3. Each one is bound from its own id.
   */
  @NonNull
  public final ImageView imgPremFeature1;

  @NonNull
  public final ImageView imgPremFeature2;

  @NonNull
  public final ImageView imgPremFeature3;

  /**
   * Typed LottieAnimationView, so the view under img_sale_box must be that class or a subclass.
   * Another view type there fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imgSaleBox;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPremFeature1;

  @NonNull
  public final TextView tvPremFeature2;

  @NonNull
  public final TextView tvPremFeature3;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Several parameters share the TextView or ImageView type, so a swapped argument in the call
   * from bind would still compile. The order there must match this parameter list.
   */
  private DialogChristmasSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageButton btnClose, @NonNull TextView btnContinue,
      @NonNull TextView btnRestore, @NonNull ImageView imgPremFeature1,
      @NonNull ImageView imgPremFeature2, @NonNull ImageView imgPremFeature3,
      @NonNull LottieAnimationView imgSaleBox, @NonNull TextView tvDescription,
      @NonNull TextView tvPremFeature1, @NonNull TextView tvPremFeature2,
      @NonNull TextView tvPremFeature3, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnRestore = btnRestore;
    this.imgPremFeature1 = imgPremFeature1;
    this.imgPremFeature2 = imgPremFeature2;
    this.imgPremFeature3 = imgPremFeature3;
    this.imgSaleBox = imgSaleBox;
    this.tvDescription = tvDescription;
    this.tvPremFeature1 = tvPremFeature1;
    this.tvPremFeature2 = tvPremFeature2;
    this.tvPremFeature3 = tvPremFeature3;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind cast, so callers can pass it straight to
   * setContentView or to a dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation, so the caller must attach or show the root itself.
   */
  @NonNull
  public static DialogChristmasSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChristmasSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. The
    // addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_christmas_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChristmasSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Breaks carry no value, so the id variable declared before the block is what survives. With
    // btn_restore absent, id is R.id.btn_restore at the break, and the later checks never run.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.img_prem_feature_1;
      ImageView imgPremFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremFeature1 == null) {
        break missingId;
      }

      id = R.id.img_prem_feature_2;
      ImageView imgPremFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremFeature2 == null) {
        break missingId;
      }

      id = R.id.img_prem_feature_3;
      ImageView imgPremFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPremFeature3 == null) {
        break missingId;
      }

      id = R.id.img_sale_box;
      LottieAnimationView imgSaleBox = ViewBindings.findChildViewById(rootView, id);
      if (imgSaleBox == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_prem_feature_1;
      TextView tvPremFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremFeature1 == null) {
        break missingId;
      }

      id = R.id.tv_prem_feature_2;
      TextView tvPremFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremFeature2 == null) {
        break missingId;
      }

      id = R.id.tv_prem_feature_3;
      TextView tvPremFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremFeature3 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The arguments follow the
      // constructor order, which is also field declaration order.
      return new DialogChristmasSaleBinding((ConstraintLayout) rootView, background, btnClose,
          btnContinue, btnRestore, imgPremFeature1, imgPremFeature2, imgPremFeature3, imgSaleBox,
          tvDescription, tvPremFeature1, tvPremFeature2, tvPremFeature3, tvPrice, tvTitle);
    }
    // Builds the message from the resource name, so the failure names the id. For example, it ends
    // in id/tv_price when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
