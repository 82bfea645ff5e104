/*
 * Wraps the first onboarding layout in a typed binding: inflate builds the view tree from the
 * layout resource and passes it to bind, which finds the image and both text views by id and hands
 * them, with the root, to the private constructor. Because bind throws on any missing view, a
 * built binding never holds a null field.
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

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FirstOnboardingLayoutBinding  implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainImageOnBoard;

  @NonNull
  public final TextView radioStationsTextView;

  @NonNull
  public final TextView radioTextView;

  private FirstOnboardingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainImageOnBoard, @NonNull TextView radioStationsTextView,
      @NonNull TextView radioTextView) {
    this.rootView = rootView;
    this.mainImageOnBoard = mainImageOnBoard;
    this.radioStationsTextView = radioStationsTextView;
    this.radioTextView = radioTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while parent still supplies its
    // layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.first_onboarding_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstOnboardingLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return inside runs only
    // when all three views are found.
    missingId: {
      id = R.id.mainImageOnBoard;
      ImageView mainImageOnBoard = rootView.findViewById(id);
      if (mainImageOnBoard == null) {
        break missingId;
      }

      id = R.id.radioStationsTextView;
      TextView radioStationsTextView = rootView.findViewById(id);
      if (radioStationsTextView == null) {
        break missingId;
      }

      id = R.id.radioTextView;
      TextView radioTextView = rootView.findViewById(id);
      if (radioTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FirstOnboardingLayoutBinding((ConstraintLayout) rootView, mainImageOnBoard,
          radioStationsTextView, radioTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
