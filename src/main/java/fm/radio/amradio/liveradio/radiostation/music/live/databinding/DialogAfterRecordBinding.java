/*
 * Wraps the layout of the dialog shown after a recording. It holds two buttons, a close icon, a
 * button row container, three text views and the root. inflate builds dialog_after_record and
 * passes it to bind, which checks seven child IDs in turn and reuses the root as rootItem. bind
 * can also be given an already inflated view. A missing child ends binding with a
 * NullPointerException naming its ID.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class DialogAfterRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelDialogAfter;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnStartDialogAfter;

  /**
   * A layout found inside the root, unlike rootItem below, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintBtnDialogAfter;

  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView textBodyDialogAfter;

  @NonNull
  public final TextView textHeaderDialogAfter;

  @NonNull
  public final TextView textNameFile;

  /**
   * Private; every argument arrives from bind after its null check, and rootView and rootItem are
   * passed the same object.
   */
  private DialogAfterRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelDialogAfter, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnStartDialogAfter,
      @NonNull ConstraintLayout constraintBtnDialogAfter, @NonNull ConstraintLayout rootItem,
      @NonNull TextView textBodyDialogAfter, @NonNull TextView textHeaderDialogAfter,
      @NonNull TextView textNameFile) {
    this.rootView = rootView;
    this.btnCancelDialogAfter = btnCancelDialogAfter;
    this.btnClose = btnClose;
    this.btnStartDialogAfter = btnStartDialogAfter;
    this.constraintBtnDialogAfter = constraintBtnDialogAfter;
    this.rootItem = rootItem;
    this.textBodyDialogAfter = textBodyDialogAfter;
    this.textHeaderDialogAfter = textHeaderDialogAfter;
    this.textNameFile = textNameFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAfterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAfterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_after_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAfterRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Seven lookups run in field order and stop at the first miss; for example, if
      // btn_start_dialog_after is absent, id still holds that ID, and text_name_file is never
      // checked.
      id = R.id.btn_cancel_dialog_after;
      AppCompatButton btnCancelDialogAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialogAfter == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start_dialog_after;
      AppCompatButton btnStartDialogAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDialogAfter == null) {
        break missingId;
      }

      id = R.id.constraint_btn_dialog_after;
      ConstraintLayout constraintBtnDialogAfter = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnDialogAfter == null) {
        break missingId;
      }

      // rootItem is the root view itself, so it is assigned without a lookup and cannot cause the
      // missing-ID path.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.text_body_dialog_after;
      TextView textBodyDialogAfter = ViewBindings.findChildViewById(rootView, id);
      if (textBodyDialogAfter == null) {
        break missingId;
      }

      id = R.id.text_header_dialog_after;
      TextView textHeaderDialogAfter = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDialogAfter == null) {
        break missingId;
      }

      id = R.id.text_name_file;
      TextView textNameFile = ViewBindings.findChildViewById(rootView, id);
      if (textNameFile == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for rootItem; both throw ClassCastException if
      // it is not a ConstraintLayout.
      return new DialogAfterRecordBinding((ConstraintLayout) rootView, btnCancelDialogAfter,
          btnClose, btnStartDialogAfter, constraintBtnDialogAfter, rootItem, textBodyDialogAfter,
          textHeaderDialogAfter, textNameFile);
    }
    // getResourceName turns the numeric ID left by the break into its readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
