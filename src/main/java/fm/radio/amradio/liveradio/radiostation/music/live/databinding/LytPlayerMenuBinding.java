/*
 * Keeps direct references to the views of the player menu layout: four option rows for car mode,
 * recordings, share and timer, an icon and a label for each, and three separator images. inflate
 * builds the tree and passes it to bind, while bind alone serves a tree that already exists. bind
 * looks up all fifteen required views below the root in a fixed order and throws at the first
 * absent one, naming its resource id, so a returned instance never holds a missing view. None of
 * the fields is the root itself; getRoot alone returns it.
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

/**
 * Instances are immutable: each field is set once in the private constructor.
 */
public final class LytPlayerMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four btn fields are ConstraintLayout rows, not image views, so click handling is set on
   * whole rows.
   */
  @NonNull
  public final ConstraintLayout btnCarMode;

  @NonNull
  public final ConstraintLayout btnRecordingList;

  @NonNull
  public final ConstraintLayout btnShare;

  @NonNull
  public final ConstraintLayout btnTimer;

  @NonNull
  public final AppCompatImageView imageOptionCarMode;

  @NonNull
  public final AppCompatImageView imageOptionRecordings;

  @NonNull
  public final AppCompatImageView imageOptionShare;

  @NonNull
  public final AppCompatImageView imageOptionTimer;

  /**
   * The three line fields are image views, looked up after the option icons and before the labels.
   */
  @NonNull
  public final AppCompatImageView lineFirst;

  @NonNull
  public final AppCompatImageView lineSecond;

  @NonNull
  public final AppCompatImageView lineThree;

  @NonNull
  public final TextView textOptionCarMode;

  @NonNull
  public final TextView textOptionRecordings;

  @NonNull
  public final TextView textOptionShare;

  @NonNull
  public final TextView textOptionTimer;

  /**
   * Sixteen arguments: the root followed by the fifteen views in the order bind looks them up;
   * swapping two of the same type compiles but mixes up the fields.
   */
  private LytPlayerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCarMode, @NonNull ConstraintLayout btnRecordingList,
      @NonNull ConstraintLayout btnShare, @NonNull ConstraintLayout btnTimer,
      @NonNull AppCompatImageView imageOptionCarMode,
      @NonNull AppCompatImageView imageOptionRecordings,
      @NonNull AppCompatImageView imageOptionShare, @NonNull AppCompatImageView imageOptionTimer,
      @NonNull AppCompatImageView lineFirst, @NonNull AppCompatImageView lineSecond,
      @NonNull AppCompatImageView lineThree, @NonNull TextView textOptionCarMode,
      @NonNull TextView textOptionRecordings, @NonNull TextView textOptionShare,
      @NonNull TextView textOptionTimer) {
    this.rootView = rootView;
    this.btnCarMode = btnCarMode;
    this.btnRecordingList = btnRecordingList;
    this.btnShare = btnShare;
    this.btnTimer = btnTimer;
    this.imageOptionCarMode = imageOptionCarMode;
    this.imageOptionRecordings = imageOptionRecordings;
    this.imageOptionShare = imageOptionShare;
    this.imageOptionTimer = imageOptionTimer;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.lineThree = lineThree;
    this.textOptionCarMode = textOptionCarMode;
    this.textOptionRecordings = textOptionRecordings;
    this.textOptionShare = textOptionShare;
    this.textOptionTimer = textOptionTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytPlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the right layout params; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.lyt_player_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytPlayerMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several views are absent: rows first,
    // then icons, separators and labels, so a layout missing both btn_share and text_option_timer
    // reports btn_share.
    missingId: {
      id = R.id.btn_car_mode;
      // Assigning the generic result to a ConstraintLayout means a view with this id of another
      // class throws ClassCastException instead of breaking out.
      ConstraintLayout btnCarMode = ViewBindings.findChildViewById(rootView, id);
      if (btnCarMode == null) {
        break missingId;
      }

      id = R.id.btn_recording_list;
      ConstraintLayout btnRecordingList = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordingList == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ConstraintLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      ConstraintLayout btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.image_option_car_mode;
      AppCompatImageView imageOptionCarMode = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionCarMode == null) {
        break missingId;
      }

      id = R.id.image_option_recordings;
      AppCompatImageView imageOptionRecordings = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionRecordings == null) {
        break missingId;
      }

      id = R.id.image_option_share;
      AppCompatImageView imageOptionShare = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionShare == null) {
        break missingId;
      }

      id = R.id.image_option_timer;
      AppCompatImageView imageOptionTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionTimer == null) {
        break missingId;
      }

      id = R.id.line_first;
      AppCompatImageView lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.line_second;
      AppCompatImageView lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = R.id.line_three;
      AppCompatImageView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.text_option_car_mode;
      TextView textOptionCarMode = ViewBindings.findChildViewById(rootView, id);
      if (textOptionCarMode == null) {
        break missingId;
      }

      id = R.id.text_option_recordings;
      TextView textOptionRecordings = ViewBindings.findChildViewById(rootView, id);
      if (textOptionRecordings == null) {
        break missingId;
      }

      id = R.id.text_option_share;
      TextView textOptionShare = ViewBindings.findChildViewById(rootView, id);
      if (textOptionShare == null) {
        break missingId;
      }

      id = R.id.text_option_timer;
      TextView textOptionTimer = ViewBindings.findChildViewById(rootView, id);
      if (textOptionTimer == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new LytPlayerMenuBinding((ConstraintLayout) rootView, btnCarMode, btnRecordingList,
          btnShare, btnTimer, imageOptionCarMode, imageOptionRecordings, imageOptionShare,
          imageOptionTimer, lineFirst, lineSecond, lineThree, textOptionCarMode,
          textOptionRecordings, textOptionShare, textOptionTimer);
    }
    // id holds the lookup that broke out; getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
