/*
 * Binds existing_timer_dialog to a root ConstraintLayout, also exposed as parent, plus five
 * required children: two AppCompatButtons, an ImageView, a nested ConstraintLayout and a TextView.
 * inflate builds the tree and bind fills the fields, checking btn_cancel, btn_close, btn_stop,
 * dialog_layout and text_timer_count in that order. The first missing id stops the lookups with a
 * NullPointerException that names it, so bind never returns a partly filled binding.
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

/**
 * Binding for R.layout.existing_timer_dialog. The root itself is the parent field; every other
 * field is a required child looked up by id.
 */
public final class ExistingTimerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * The same object as rootView and getRoot(); it is not the ViewGroup passed to inflate, even
   * though that argument shares the name.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView textTimerCount;

  private ExistingTimerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnStop, @NonNull ConstraintLayout dialogLayout,
      @NonNull ConstraintLayout parent, @NonNull TextView textTimerCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnStop = btnStop;
    this.dialogLayout = dialogLayout;
    this.parent = parent;
    this.textTimerCount = textTimerCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no container layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExistingTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.existing_timer_dialog, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingTimerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      AppCompatButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      // dialog_layout is a child found below the root and is a different view from the root that
      // fills the parent field.
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // This lookup runs after the root cast, so a root of the wrong type throws
      // ClassCastException before a missing text_timer_count could be reported.
      id = R.id.text_timer_count;
      TextView textTimerCount = ViewBindings.findChildViewById(rootView, id);
      if (textTimerCount == null) {
        break missingId;
      }

      return new ExistingTimerDialogBinding((ConstraintLayout) rootView, btnCancel, btnClose,
          btnStop, dialogLayout, parent, textTimerCount);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
