/*
 * Gives typed access to the views of the widget_radio_dark_1_4 layout. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up each of the fifteen child views by
 * ID and passes them all, with the root cast to FrameLayout, to the private constructor. An
 * instance therefore exists only when every view was found, and its fields never change
 * afterwards.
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

public final class WidgetRadioDark14Binding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is non-null because bind returns before the constructor whenever any
   * lookup gives null.
   */
  @NonNull
  public final ImageButton btnWidgetFavorite;

  @NonNull
  public final ImageButton btnWidgetNext;

  @NonNull
  public final ImageButton btnWidgetPlayPause;

  /**
   * Typed ImageView rather than ImageButton, so the layout's view with this ID only has to be an
   * ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView btnWidgetPremium;

  @NonNull
  public final ImageButton btnWidgetPrevious;

  @NonNull
  public final LinearLayout leftSide;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final LinearLayout rightSide;

  @NonNull
  public final LinearLayout tapByPrem;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRadioName;

  @NonNull
  public final ImageView widgetImage;

  @NonNull
  public final ImageView widgetImageDefault;

  @NonNull
  public final ImageView widgetImageNull;

  /**
   * Private, so instances come only from bind; the argument order here must match the call in
   * bind, since several arguments share a type and a swap would still compile.
   */
  private WidgetRadioDark14Binding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnWidgetFavorite, @NonNull ImageButton btnWidgetNext,
      @NonNull ImageButton btnWidgetPlayPause, @NonNull ImageView btnWidgetPremium,
      @NonNull ImageButton btnWidgetPrevious, @NonNull LinearLayout leftSide,
      @NonNull ImageView recordBtn, @NonNull LinearLayout rightSide, @NonNull LinearLayout tapByPrem,
      @NonNull TextView textUpdate, @NonNull TextView tvAppName, @NonNull TextView tvRadioName,
      @NonNull ImageView widgetImage, @NonNull ImageView widgetImageDefault,
      @NonNull ImageView widgetImageNull) {
    this.rootView = rootView;
    this.btnWidgetFavorite = btnWidgetFavorite;
    this.btnWidgetNext = btnWidgetNext;
    this.btnWidgetPlayPause = btnWidgetPlayPause;
    this.btnWidgetPremium = btnWidgetPremium;
    this.btnWidgetPrevious = btnWidgetPrevious;
    this.leftSide = leftSide;
    this.recordBtn = recordBtn;
    this.rightSide = rightSide;
    this.tapByPrem = tapByPrem;
    this.textUpdate = textUpdate;
    this.tvAppName = tvAppName;
    this.tvRadioName = tvRadioName;
    this.widgetImage = widgetImage;
    this.widgetImageDefault = widgetImageDefault;
    this.widgetImageNull = widgetImageNull;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; it is the view to attach or show for this
    // binding.
    return rootView;
  }

  @NonNull
  public static WidgetRadioDark14Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRadioDark14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout root itself
    // rather than the parent; the parent is only used to build layout parameters.
    View root = inflater.inflate(R.layout.widget_radio_dark_1_4, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps bind working on the layout root; if attachToParent is true and
      // parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRadioDark14Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by resource name.
    int id;
    // The labelled block acts as a single exit for failure: each lookup first stores its ID in id,
    // so a break leaves id naming the view that was not found. For example, if btn_widget_favorite
    // and btn_widget_next are found but btn_widget_play_pause is not, id holds
    // R.id.btn_widget_play_pause at the throw below.
    missingId: {
      id = R.id.btn_widget_favorite;
      // findChildViewById is generic, so the result is cast to the declared type; a view of an
      // unrelated class under this ID fails with ClassCastException rather than taking the
      // missing-view path.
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

      id = R.id.btn_widget_premium;
      ImageView btnWidgetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetPremium == null) {
        break missingId;
      }

      id = R.id.btn_widget_previous;
      ImageButton btnWidgetPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgetPrevious == null) {
        break missingId;
      }

      // Lookup order only decides which ID gets reported when several are missing, because the
      // first null ends the search.
      id = R.id.leftSide;
      LinearLayout leftSide = ViewBindings.findChildViewById(rootView, id);
      if (leftSide == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.rightSide;
      LinearLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.tapByPrem;
      LinearLayout tapByPrem = ViewBindings.findChildViewById(rootView, id);
      if (tapByPrem == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView textUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_radio_name;
      TextView tvRadioName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioName == null) {
        break missingId;
      }

      id = R.id.widget_image;
      ImageView widgetImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImage == null) {
        break missingId;
      }

      id = R.id.widget_image_default;
      ImageView widgetImageDefault = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageDefault == null) {
        break missingId;
      }

      id = R.id.widget_image_null;
      ImageView widgetImageNull = ViewBindings.findChildViewById(rootView, id);
      if (widgetImageNull == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new WidgetRadioDark14Binding((FrameLayout) rootView, btnWidgetFavorite, btnWidgetNext,
          btnWidgetPlayPause, btnWidgetPremium, btnWidgetPrevious, leftSide, recordBtn, rightSide,
          tapByPrem, textUpdate, tvAppName, tvRadioName, widgetImage, widgetImageDefault,
          widgetImageNull);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, "Missing required view with ID: " followed by the resource
    // name found above for btn_widget_play_pause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
