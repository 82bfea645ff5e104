/*
 * Wraps the second onboarding layout, which has two text views and no image, in a typed binding:
 * inflate builds the view tree, and bind looks up each view by id before calling the private
 * constructor. Any missing view ends bind with an exception naming its resource, so a returned
 * binding has both fields set.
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

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class SecondOnboardingLayoutBinding  implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView radioStationsTextView;

  @NonNull
  public final TextView radioTextView;

  private SecondOnboardingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView radioStationsTextView, @NonNull TextView radioTextView) {
    this.rootView = rootView;
    this.radioStationsTextView = radioStationsTextView;
    this.radioTextView = radioTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondOnboardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, then adding the root below only when asked, makes this return the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.second_onboarding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondOnboardingLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id still
    // set to the view that was not found.
    missingId: {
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

      // Casting fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new SecondOnboardingLayoutBinding((ConstraintLayout) rootView, radioStationsTextView,
          radioTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
