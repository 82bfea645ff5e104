/*
 * Wraps the item_feedback layout, whose root is a single TextView. The binding needs no child
 * lookups, and both of its view references point at that one view.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textFeedback;

  private ItemFeedbackBinding(@NonNull TextView rootView, @NonNull TextView textFeedback) {
    this.rootView = rootView;
    this.textFeedback = textFeedback;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // With no lookups, this check is the only guard. A null root throws with the message rootView,
    // and a root that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textFeedback = (TextView) rootView;

    return new ItemFeedbackBinding((TextView) rootView, textFeedback);
  }
}
