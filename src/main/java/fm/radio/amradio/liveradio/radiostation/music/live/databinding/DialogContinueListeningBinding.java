/*
 * Wraps the continue-listening dialog layout: a station image and name, a play button, a cancel
 * button, a progress bar with its text, two containers and a margin view under a ConstraintLayout
 * root. inflate builds dialog_continue_listening and forwards it to bind; bind can also take a
 * tree inflated elsewhere. bind checks ten child IDs in order and reuses the root as rootItem. It
 * returns a binding only when all ten are found; otherwise it throws a NullPointerException naming
 * the first ID that failed.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class DialogContinueListeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Looked up as AppCompatImageView; a view of another type under btn_play would fail the cast on
   * assignment in bind.
   */
  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final ConstraintLayout containerProgress;

  @NonNull
  public final ConstraintLayout containerStation;

  @NonNull
  public final ImageView imageStation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootItem;

  /**
   * Bound from text_header_dialog_after, an ID also used in the after-record dialog; the lookup is
   * limited to this root, so the two do not collide.
   */
  @NonNull
  public final TextView textHeaderDialogAfter;

  @NonNull
  public final TextView textNameStation;

  @NonNull
  public final TextView textProgress;

  /**
   * Held as a plain View, so any view type under view_margin satisfies the lookup.
   */
  @NonNull
  public final View viewMargin;

  /**
   * Private; bind is the only caller, so all eleven views are non-null, and rootView and rootItem
   * are the same object.
   */
  private DialogContinueListeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatImageView btnPlay,
      @NonNull ConstraintLayout containerProgress, @NonNull ConstraintLayout containerStation,
      @NonNull ImageView imageStation, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootItem, @NonNull TextView textHeaderDialogAfter,
      @NonNull TextView textNameStation, @NonNull TextView textProgress, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPlay = btnPlay;
    this.containerProgress = containerProgress;
    this.containerStation = containerStation;
    this.imageStation = imageStation;
    this.progressBar = progressBar;
    this.rootItem = rootItem;
    this.textHeaderDialogAfter = textHeaderDialogAfter;
    this.textNameStation = textNameStation;
    this.textProgress = textProgress;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueListeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_continue_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueListeningBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Ten lookups, each preceded by setting id so that a break leaves the failing ID behind. For
      // example, if text_progress is absent, id holds R.id.text_progress, the message names it,
      // and view_margin is never checked.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.container_progress;
      ConstraintLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.container_station;
      ConstraintLayout containerStation = ViewBindings.findChildViewById(rootView, id);
      if (containerStation == null) {
        break missingId;
      }

      id = R.id.image_station;
      ImageView imageStation = ViewBindings.findChildViewById(rootView, id);
      if (imageStation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootItem is the root itself and is set between lookups without touching id; the next
      // lookup overwrites id with its own ID.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.text_header_dialog_after;
      TextView textHeaderDialogAfter = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDialogAfter == null) {
        break missingId;
      }

      id = R.id.text_name_station;
      TextView textNameStation = ViewBindings.findChildViewById(rootView, id);
      if (textNameStation == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // The root is cast both here and for rootItem; either cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogContinueListeningBinding((ConstraintLayout) rootView, btnCancel, btnPlay,
          containerProgress, containerStation, imageStation, progressBar, rootItem,
          textHeaderDialogAfter, textNameStation, textProgress, viewMargin);
    }
    // Reached only through a break, so getResourceName always receives the ID of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
