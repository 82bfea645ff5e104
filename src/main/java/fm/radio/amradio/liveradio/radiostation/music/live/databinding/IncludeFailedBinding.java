/*
 * Gives typed access to the views of the include_failed layout: a retry button, a message text, a
 * no-connection container and a ripple container. Callers either inflate the layout through one of
 * the two inflate overloads or hand an existing root to bind. Both paths end in bind, which
 * resolves every child before calling the private constructor, so a built binding holds no null
 * field.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class IncludeFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFailedRetry;

  @NonNull
  public final TextView failedMessage;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final MaterialRippleLayout lytParent;

  private IncludeFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnFailedRetry,
      @NonNull TextView failedMessage, @NonNull LinearLayout lytNoConnection,
      @NonNull MaterialRippleLayout lytParent) {
    this.rootView = rootView;
    this.btnFailedRetry = btnFailedRetry;
    this.failedMessage = failedMessage;
    this.lytNoConnection = lytNoConnection;
    this.lytParent = lytParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_failed, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFailedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id then still names that view.
    // For example, a layout lacking only lyt_no_connection fails after two successful lookups,
    // with that ID in the message.
    missingId: {
      id = R.id.btn_failed_retry;
      Button btnFailedRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedRetry == null) {
        break missingId;
      }

      id = R.id.failed_message;
      TextView failedMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessage == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      return new IncludeFailedBinding((LinearLayout) rootView, btnFailedRetry, failedMessage,
          lytNoConnection, lytParent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
