/*
 * Binds the dialog_christmas_presents layout, whose ConstraintLayout root holds a background
 * image, a close button, a discount button, two Lottie box animations, an inner container, a plain
 * placeholder view and three text views. Dialog code can inflate the layout here or pass an
 * existing root to bind. Both paths end in bind, which looks up all ten children in field order
 * and builds the binding only when each one is present. A missing child stops the lookup at that
 * point and raises a NullPointerException naming its resource, so no partly filled binding is
 * returned.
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

public final class DialogChristmasPresentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnGetDiscount;

  @NonNull
  public final LottieAnimationView christmasSaleBox;

  @NonNull
  public final LottieAnimationView christmasShowSaleBox;

  /**
   * A separate ConstraintLayout found under the root, distinct from the rootView that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Held as a plain View because bind looks it up with no narrower type, so any view class with
   * this id satisfies it.
   */
  @NonNull
  public final View fakePresentView;

  @NonNull
  public final TextView tvGetAnExclusiveBox;

  @NonNull
  public final TextView tvTapOnAnyBox;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and has already null-checked every argument.
   */
  private DialogChristmasPresentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageButton btnClose,
      @NonNull TextView btnGetDiscount, @NonNull LottieAnimationView christmasSaleBox,
      @NonNull LottieAnimationView christmasShowSaleBox, @NonNull ConstraintLayout container,
      @NonNull View fakePresentView, @NonNull TextView tvGetAnExclusiveBox,
      @NonNull TextView tvTapOnAnyBox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnClose = btnClose;
    this.btnGetDiscount = btnGetDiscount;
    this.christmasSaleBox = christmasSaleBox;
    this.christmasShowSaleBox = christmasShowSaleBox;
    this.container = container;
    this.fakePresentView = fakePresentView;
    this.tvGetAnExclusiveBox = tvGetAnExclusiveBox;
    this.tvTapOnAnyBox = tvTapOnAnyBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root stays detached.
   */
  @NonNull
  public static DialogChristmasPresentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DialogChristmasPresentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_christmas_presents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChristmasPresentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the id whose lookup
    // returned null. The return inside the block is the only path that skips the throw.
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

      id = R.id.btn_get_discount;
      TextView btnGetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDiscount == null) {
        break missingId;
      }

      id = R.id.christmas_sale_box;
      LottieAnimationView christmasSaleBox = ViewBindings.findChildViewById(rootView, id);
      if (christmasSaleBox == null) {
        break missingId;
      }

      // Looked up on its own even though christmas_sale_box has the same type; both ids must exist
      // for the binding to be built.
      id = R.id.christmas_show_sale_box;
      LottieAnimationView christmasShowSaleBox = ViewBindings.findChildViewById(rootView, id);
      if (christmasShowSaleBox == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fake_present_view;
      View fakePresentView = ViewBindings.findChildViewById(rootView, id);
      if (fakePresentView == null) {
        break missingId;
      }

      id = R.id.tv_get_an_exclusive_box;
      TextView tvGetAnExclusiveBox = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAnExclusiveBox == null) {
        break missingId;
      }

      id = R.id.tv_tap_on_any_box;
      TextView tvTapOnAnyBox = ViewBindings.findChildViewById(rootView, id);
      if (tvTapOnAnyBox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root only after every child is found. A root of another type would then fail
      // here with ClassCastException.
      return new DialogChristmasPresentsBinding((ConstraintLayout) rootView, background, btnClose,
          btnGetDiscount, christmasSaleBox, christmasShowSaleBox, container, fakePresentView,
          tvGetAnExclusiveBox, tvTapOnAnyBox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
