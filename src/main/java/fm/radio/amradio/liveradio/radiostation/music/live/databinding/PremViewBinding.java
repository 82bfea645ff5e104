/*
 * Binds the prem_view layout, a ConstraintLayout root with one image view and one text view, and
 * exposes both as non-null fields. inflate produces the view tree and hands it to bind. bind finds
 * both children by id and throws, naming the id, if either is absent.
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

public final class PremViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView premSwitch;

  @NonNull
  public final TextView textPrem;

  /**
   * Only bind calls this, and only after both lookups returned non-null views.
   */
  private PremViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView premSwitch, @NonNull TextView textPrem) {
    this.rootView = rootView;
    this.premSwitch = premSwitch;
    this.textPrem = textPrem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.prem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // id is updated before each lookup. For example, if prem_switch is absent, the message names
    // prem_switch and text_prem is never searched.
    missingId: {
      id = R.id.prem_switch;
      AppCompatImageView premSwitch = ViewBindings.findChildViewById(rootView, id);
      if (premSwitch == null) {
        break missingId;
      }

      id = R.id.text_prem;
      TextView textPrem = ViewBindings.findChildViewById(rootView, id);
      if (textPrem == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if prem_view's top view is not a
      // ConstraintLayout.
      return new PremViewBinding((ConstraintLayout) rootView, premSwitch, textPrem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
