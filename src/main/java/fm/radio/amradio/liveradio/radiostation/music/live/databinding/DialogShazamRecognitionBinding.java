/*
 * Binds dialog_shazam_recognition to a root ConstraintLayout and one required TextView, closeArea.
 * inflate builds the view tree and passes it to bind. bind either finds closeArea and wraps both
 * views, or throws a NullPointerException naming the missing id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Typed references to dialog_shazam_recognition. Every field must exist in the layout or bind
 * throws.
 */
public final class DialogShazamRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeArea;

  private DialogShazamRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeArea) {
    this.rootView = rootView;
    this.closeArea = closeArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShazamRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShazamRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if asked, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shazam_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShazamRecognitionBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labelled block sends a missing close_area to the shared
    // throw, which names it in the package:type/entry form that getResourceName returns.
    missingId: {
      id = R.id.close_area;
      TextView closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new DialogShazamRecognitionBinding((ConstraintLayout) rootView, closeArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
