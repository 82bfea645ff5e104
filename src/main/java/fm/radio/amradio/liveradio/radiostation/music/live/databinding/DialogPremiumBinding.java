/*
 * Gives typed, non-null references to six views of dialog_premium and its ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind finds btn_close, btn_monthly, btn_restore,
 * btn_try_it, tv_3_day_trial and tv_description in that order. The object is built only when all
 * six are found; otherwise bind throws, naming the first absent id.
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
 * Binding for dialog_premium, the views that ui/dialog/prem/PremiumDialog binds.
 */
public final class DialogPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnMonthly;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnTryIt;

  @NonNull
  public final TextView tv3DayTrial;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private so that every instance passes through bind's checks.
   */
  private DialogPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnMonthly, @NonNull TextView btnRestore, @NonNull TextView btnTryIt,
      @NonNull TextView tv3DayTrial, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnMonthly = btnMonthly;
    this.btnRestore = btnRestore;
    this.btnTryIt = btnTryIt;
    this.tv3DayTrial = tv3DayTrial;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; only the explicit addView below attaches, and it throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the throw after the block can name it.
    int id;
    // A break leaves the block early and skips the return. For example, if btn_restore is missing,
    // btn_try_it and later ids are never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_monthly;
      TextView btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }
      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }
      id = R.id.btn_try_it;
      TextView btnTryIt = ViewBindings.findChildViewById(rootView, id);
      if (btnTryIt == null) {
        break missingId;
      }
      id = R.id.tv_3_day_trial;
      TextView tv3DayTrial = ViewBindings.findChildViewById(rootView, id);
      if (tv3DayTrial == null) {
        break missingId;
      }
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      // The root is cast only after every lookup; a root of another type throws ClassCastException
      // here.
      return new DialogPremiumBinding((ConstraintLayout) rootView, btnClose, btnMonthly,
          btnRestore, btnTryIt, tv3DayTrial, tvDescription);
    }
    // getResourceName gives the package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
