/*
 * Binds the item_onboarding layout to an image and a title text inside a ConstraintLayout root.
 * bind resolves both children and constructs the binding, and a missing child produces a
 * NullPointerException naming its resource.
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

public final class ItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBoarding;

  @NonNull
  public final TextView onBoardTitle;

  private ItemOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBoarding, @NonNull TextView onBoardTitle) {
    this.rootView = rootView;
    this.imageBoarding = imageBoarding;
    this.onBoardTitle = onBoardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root. addView below
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imageBoarding, then onBoardTitle. With the image present but the title absent,
    // the break leaves id at R.id.onBoardTitle, and that name appears in the message.
    missingId: {
      id = R.id.imageBoarding;
      ImageView imageBoarding = ViewBindings.findChildViewById(rootView, id);
      if (imageBoarding == null) {
        break missingId;
      }

      id = R.id.onBoardTitle;
      TextView onBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new ItemOnboardingBinding((ConstraintLayout) rootView, imageBoarding, onBoardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
