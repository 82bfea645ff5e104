/*
 * Holds typed references to the views of the timer dialog layout, so callers reach them without
 * repeated lookups. The inflate overloads build the view tree from R.layout.timer_dialog and hand
 * its root to bind, which finds every child by id and throws if any one is absent. The root must
 * be a ConstraintLayout, and it is exposed both through getRoot and as the parent field. Once
 * built, a binding keeps its references and has no other state.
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

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Each public field is final and set once by the private constructor, so every inflated view tree
 * needs its own binding.
 */
public final class TimerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ConstraintLayout constraintBtnTop;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView imageBackground;

  /**
   * The same object as rootView: bind casts the root to fill this field instead of looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final CircularSeekBar seekBarTimer;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textTimerSet;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private TimerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull ImageView btnClose, @NonNull AppCompatButton btnStart,
      @NonNull ConstraintLayout constraintBtnTop, @NonNull ConstraintLayout dialogLayout,
      @NonNull ImageView imageBackground, @NonNull ConstraintLayout parent,
      @NonNull CircularSeekBar seekBarTimer, @NonNull TextView textHeader,
      @NonNull TextView textTimerSet) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.constraintBtnTop = constraintBtnTop;
    this.dialogLayout = dialogLayout;
    this.imageBackground = imageBackground;
    this.parent = parent;
    this.seekBarTimer = seekBarTimer;
    this.textHeader = textHeader;
    this.textTimerSet = textTimerSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below means inflate returns the layout root rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.timer_dialog, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added only after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which skips the return and falls through to the exception below.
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

      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.constraint_btn_top;
      ConstraintLayout constraintBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnTop == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.seek_bar_timer;
      CircularSeekBar seekBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTimer == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_timer_set;
      TextView textTimerSet = ViewBindings.findChildViewById(rootView, id);
      if (textTimerSet == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new TimerDialogBinding((ConstraintLayout) rootView, btnCancel, btnClose, btnStart,
          constraintBtnTop, dialogLayout, imageBackground, parent, seekBarTimer, textHeader,
          textTimerSet);
    }
    // Turns the numeric id into its resource name, of the form package:id/btn_start, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
