/*
 * Binds dialog_shazam_result to typed fields: a root ConstraintLayout and six required children
 * (four TextViews, an ImageView and a plain View). inflate creates the tree and hands it to bind.
 * bind checks artist, btn_copy, button2, close_area, cover and title in that order and stops at
 * the first one missing, throwing with its resource name. The binding is built only when all six
 * are found.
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
 * Typed references to dialog_shazam_result. Every field must exist in the layout or bind throws.
 */
public final class DialogShazamResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView button2;

  /**
   * Typed as View, so close_area may be any view type in the layout; the other children must match
   * their declared classes or the assignment fails with ClassCastException.
   */
  @NonNull
  public final View closeArea;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  private DialogShazamResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artist,
      @NonNull TextView btnCopy, @NonNull TextView button2, @NonNull View closeArea,
      @NonNull ImageView cover, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.btnCopy = btnCopy;
    this.button2 = button2;
    this.closeArea = closeArea;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShazamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShazamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; with attachToParent true the root is added by addView, and
    // a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_shazam_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShazamResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found. For example, it names button2 when artist and btn_copy exist but button2 does not.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because rootView is cast rather than looked up, the root must be a ConstraintLayout, or
      // this throws ClassCastException.
      return new DialogShazamResultBinding((ConstraintLayout) rootView, artist, btnCopy, button2,
          closeArea, cover, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
