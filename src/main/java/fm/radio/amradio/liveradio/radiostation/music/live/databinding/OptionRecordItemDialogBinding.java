/*
 * Binds the option_record_item_dialog layout: a ConstraintLayout root holding two
 * ConstraintLayouts, three image views and two text views. inflate creates the view tree and hands
 * it to bind. bind looks up all seven children by id in a fixed order and either returns a binding
 * with every field filled or throws naming the first missing id. The fields are final and set
 * once, so they keep the views that were present at bind time.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class OptionRecordItemDialogBinding implements ViewBinding {
  /**
   * The outermost view, returned by getRoot. No public field refers to it, so getRoot is the only
   * way to reach the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintDelete;

  @NonNull
  public final ConstraintLayout constraintShare;

  @NonNull
  public final AppCompatImageView imageOptionDelete;

  @NonNull
  public final AppCompatImageView imageOptionShare;

  /**
   * Declared as AppCompatImageView, so the view under line_first must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView lineFirst;

  @NonNull
  public final TextView textOptionDelete;

  @NonNull
  public final TextView textOptionShare;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OptionRecordItemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintDelete, @NonNull ConstraintLayout constraintShare,
      @NonNull AppCompatImageView imageOptionDelete, @NonNull AppCompatImageView imageOptionShare,
      @NonNull AppCompatImageView lineFirst, @NonNull TextView textOptionDelete,
      @NonNull TextView textOptionShare) {
    this.rootView = rootView;
    this.constraintDelete = constraintDelete;
    this.constraintShare = constraintShare;
    this.imageOptionDelete = imageOptionDelete;
    this.imageOptionShare = imageOptionShare;
    this.lineFirst = lineFirst;
    this.textOptionDelete = textOptionDelete;
    this.textOptionShare = textOptionShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionRecordItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is not attached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionRecordItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root to parent by hand when asked. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.option_record_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionRecordItemDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Labeled block: any lookup that yields null breaks out with id still set to that lookup's id,
    // which skips the constructor call.
    missingId: {
      id = R.id.constraint_delete;
      ConstraintLayout constraintDelete = ViewBindings.findChildViewById(rootView, id);
      if (constraintDelete == null) {
        break missingId;
      }

      id = R.id.constraint_share;
      ConstraintLayout constraintShare = ViewBindings.findChildViewById(rootView, id);
      if (constraintShare == null) {
        break missingId;
      }

      id = R.id.image_option_delete;
      AppCompatImageView imageOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionDelete == null) {
        break missingId;
      }

      id = R.id.image_option_share;
      AppCompatImageView imageOptionShare = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionShare == null) {
        break missingId;
      }

      id = R.id.line_first;
      AppCompatImageView lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.text_option_delete;
      TextView textOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (textOptionDelete == null) {
        break missingId;
      }

      id = R.id.text_option_share;
      TextView textOptionShare = ViewBindings.findChildViewById(rootView, id);
      if (textOptionShare == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new OptionRecordItemDialogBinding((ConstraintLayout) rootView, constraintDelete,
          constraintShare, imageOptionDelete, imageOptionShare, lineFirst, textOptionDelete,
          textOptionShare);
    }
    // getResourceName maps the int id to its full name, for example one ending in
    // id/constraint_share. It throws Resources.NotFoundException itself if the id is not in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
