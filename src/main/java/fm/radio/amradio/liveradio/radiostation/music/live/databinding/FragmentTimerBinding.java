/*
 * Binds the fragment_timer layout, whose root is a ConstraintLayout, to final fields for a nested
 * ConstraintLayout, a FrameLayout, two TextViews, a SingleDateAndTimePicker and a Button. inflate
 * creates the view tree and passes its root to bind. bind looks up the six children by id in a
 * fixed order and either builds the holder or throws, naming the first id it cannot find.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.fliptimerlibary.timepicker.SingleDateAndTimePicker;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by its own id, distinct from rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameBannerAd;

  @NonNull
  public final TextView textHour;

  @NonNull
  public final TextView textMin;

  @NonNull
  public final SingleDateAndTimePicker timePickerr;

  @NonNull
  public final Button timerOk;

  private FragmentTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameBannerAd,
      @NonNull TextView textHour, @NonNull TextView textMin,
      @NonNull SingleDateAndTimePicker timePickerr, @NonNull Button timerOk) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameBannerAd = frameBannerAd;
    this.textHour = textHour;
    this.textMin = textMin;
    this.timePickerr = timePickerr;
    this.timerOk = timerOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here, so the root is attached only through addView below; that
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.frame_banner_ad;
      FrameLayout frameBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerAd == null) {
        break missingId;
      }

      id = R.id.text_hour;
      TextView textHour = ViewBindings.findChildViewById(rootView, id);
      if (textHour == null) {
        break missingId;
      }

      id = R.id.text_min;
      TextView textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      id = R.id.time_pickerr;
      // Found like any other view; a view with this id of another class fails with
      // ClassCastException at this assignment.
      SingleDateAndTimePicker timePickerr = ViewBindings.findChildViewById(rootView, id);
      if (timePickerr == null) {
        break missingId;
      }

      id = R.id.timer_ok;
      Button timerOk = ViewBindings.findChildViewById(rootView, id);
      if (timerOk == null) {
        break missingId;
      }

      return new FragmentTimerBinding((ConstraintLayout) rootView, constraintLayout, frameBannerAd,
          textHour, textMin, timePickerr, timerOk);
    }
    // Example: if only timer_ok is missing, all five earlier lookups succeed, id ends as
    // R.id.timer_ok, and getResourceName turns it into the package:id/timer_ok form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
