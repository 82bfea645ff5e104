/*
 * Wraps the views of the include_empty_genre layout so callers reach its message text and ripple
 * container through typed fields instead of repeated lookups. Both inflate overloads lead into
 * bind, which resolves the two required children and builds the instance only when both are found.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class IncludeEmptyGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failedMessage;

  @NonNull
  public final MaterialRippleLayout lytParent;

  private IncludeEmptyGenreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView failedMessage, @NonNull MaterialRippleLayout lytParent) {
    this.rootView = rootView;
    this.failedMessage = failedMessage;
    this.lytParent = lytParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the new layout root rather than the
    // parent, and bind needs that root. The parent, if given, only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.include_empty_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyGenreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched, so
    // the exception names the first absent view. For example, if failed_message exists but
    // lyt_parent does not, the message names lyt_parent.
    missingId: {
      id = R.id.failed_message;
      TextView failedMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessage == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      return new IncludeEmptyGenreBinding((LinearLayout) rootView, failedMessage, lytParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
