/*
 * Binds the widget_radio_dark layout: a FrameLayout root holding five image buttons, a text view,
 * a linear layout and an image view. inflate builds the tree and passes it to bind. bind resolves
 * all eight children by id in order and returns a binding whose fields are all non-null, or throws
 * with the first missing id. Every public field comes from a lookup, and the root is reachable
 * only through getRoot.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class WidgetRadioDarkBinding implements ViewBinding {
  /**
   * The top view of the layout. getRoot returns it as a FrameLayout, and no public field refers to
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageButton btnWidgetFavorite;

  @NonNull
  public final ImageButton btnWidgetNext;

  @NonNull
  public final ImageButton btnWidgetPlayPause;

  @NonNull
  public final ImageButton btnWidgetPrevious;

  @NonNull
  public final TextView tvRadioName;

  @NonNull
  public final LinearLayout widgetHolder;

  @NonNull
  public final ImageView widgetImage;

  /**
   * Private, so every instance passes through bind's eight null checks.
   */
  private WidgetRadioDarkBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnRecord,
      @NonNull ImageButton btnWidgetFavorite, @NonNull ImageButton btnWidgetNext,
      @NonNull ImageButton btnWidgetPlayPause, @NonNull ImageButton btnWidgetPrevious,
      @NonNull TextView tvRadioName, @NonNull LinearLayout widgetHolder,
      @NonNull ImageView widgetImage) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.btnWidgetFavorite = btnWidgetFavorite;
    this.btnWidgetNext = btnWidgetNext;
    this.btnWidgetPlayPause = btnWidgetPlayPause;
    this.btnWidgetPrevious = btnWidgetPrevious;
    this.tvRadioName = tvRadioName;
    this.widgetHolder = widgetHolder;
    this.widgetImage = widgetImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRadioDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRadioDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false; attaching is done below with addView. That call
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_radio_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRadioDarkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup first stores its id, so a break carries the id of the first absent view. Views
    // after it are never searched.
    missingId: {
      id = R.id.btn_record;
      // A view under btn_record that is not an ImageButton makes this typed assignment throw
      // ClassCastException, not break.
      ImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_widget_favorite;
      ImageButton btnWidgetFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetFavorite == null) {
        break missingId;
      }

      id = R.id.btn_widget_next;
      ImageButton btnWidgetNext = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetNext == null) {
        break missingId;
      }

      id = R.id.btn_widget_play_pause;
      ImageButton btnWidgetPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_widget_previous;
      ImageButton btnWidgetPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetPrevious == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView tvRadioName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioName == null) {
        break missingId;
      }

      id = R.id.widget_holder;
      LinearLayout widgetHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetHolder == null) {
        break missingId;
      }

      id = R.id.widget_image;
      ImageView widgetImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new WidgetRadioDarkBinding((FrameLayout) rootView, btnRecord, btnWidgetFavorite,
          btnWidgetNext, btnWidgetPlayPause, btnWidgetPrevious, tvRadioName, widgetHolder,
          widgetImage);
    }
    // Converts the int id to its full resource name, for example one ending in id/widget_image,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
