/*
 * Wraps the layout of the dialog shown before recording. It holds two buttons, a close icon, a
 * button row container, a header, two body texts and the root. inflate builds dialog_before_record
 * and forwards it to bind; bind can also take a view tree inflated elsewhere. bind checks seven
 * child IDs in a fixed order and reuses the root as rootItem. The first child not found stops it
 * with a NullPointerException carrying that ID's name.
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

public final class DialogBeforeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelDialogBefore;

  /**
   * btn_close is also looked up in the after-record dialog, but each lookup searches only its own
   * root, so the two do not clash.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnStartDialogBefore;

  @NonNull
  public final ConstraintLayout constraintBtnDialogBefore;

  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView textBodyDialogBefore;

  /**
   * Bound from text_body_dialog_before_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView textBodyDialogBefore2;

  @NonNull
  public final TextView textHeaderDialogBefore;

  /**
   * Only bind builds instances, so every field is non-null; rootView and rootItem refer to the
   * same view.
   */
  private DialogBeforeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelDialogBefore, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnStartDialogBefore,
      @NonNull ConstraintLayout constraintBtnDialogBefore, @NonNull ConstraintLayout rootItem,
      @NonNull TextView textBodyDialogBefore, @NonNull TextView textBodyDialogBefore2,
      @NonNull TextView textHeaderDialogBefore) {
    this.rootView = rootView;
    this.btnCancelDialogBefore = btnCancelDialogBefore;
    this.btnClose = btnClose;
    this.btnStartDialogBefore = btnStartDialogBefore;
    this.constraintBtnDialogBefore = constraintBtnDialogBefore;
    this.rootItem = rootItem;
    this.textBodyDialogBefore = textBodyDialogBefore;
    this.textBodyDialogBefore2 = textBodyDialogBefore2;
    this.textHeaderDialogBefore = textHeaderDialogBefore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root itself; attaching, when asked, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_before_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      // For example, if text_body_dialog_before_2 is absent, the message names it, and
      // text_header_dialog_before is never checked.
      id = R.id.btn_cancel_dialog_before;
      AppCompatButton btnCancelDialogBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialogBefore == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start_dialog_before;
      AppCompatButton btnStartDialogBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDialogBefore == null) {
        break missingId;
      }

      id = R.id.constraint_btn_dialog_before;
      ConstraintLayout constraintBtnDialogBefore = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnDialogBefore == null) {
        break missingId;
      }

      // The root stands in for rootItem, so no ID is checked for it.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.text_body_dialog_before;
      TextView textBodyDialogBefore = ViewBindings.findChildViewById(rootView, id);
      if (textBodyDialogBefore == null) {
        break missingId;
      }

      id = R.id.text_body_dialog_before_2;
      TextView textBodyDialogBefore2 = ViewBindings.findChildViewById(rootView, id);
      if (textBodyDialogBefore2 == null) {
        break missingId;
      }

      id = R.id.text_header_dialog_before;
      TextView textHeaderDialogBefore = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDialogBefore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view tree is not a ConstraintLayout.
      return new DialogBeforeRecordBinding((ConstraintLayout) rootView, btnCancelDialogBefore,
          btnClose, btnStartDialogBefore, constraintBtnDialogBefore, rootItem, textBodyDialogBefore,
          textBodyDialogBefore2, textHeaderDialogBefore);
    }
    // Runs only after a break out of the labeled block, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
