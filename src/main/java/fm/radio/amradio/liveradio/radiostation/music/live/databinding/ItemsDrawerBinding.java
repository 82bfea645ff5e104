/*
 * Binds the drawer item layout, whose root is a LinearLayout, to typed fields for two TextViews
 * and two ImageViews. Both inflate overloads end in bind, and a view that is already inflated can
 * also be passed to bind directly. bind looks up each child by id and, if one is absent, throws a
 * NullPointerException naming that id, so no binding is built with a null field.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ItemsDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerTitle;

  @NonNull
  public final ImageView img2Drawer;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final TextView textLanguage;

  private ItemsDrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView drawerTitle,
      @NonNull ImageView img2Drawer, @NonNull ImageView imgDrawer,
      @NonNull TextView textLanguage) {
    this.rootView = rootView;
    this.drawerTitle = drawerTitle;
    this.img2Drawer = img2Drawer;
    this.imgDrawer = imgDrawer;
    this.textLanguage = textLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching
    // happens below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.items_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDrawerBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the code after the labeled block can name the view that
    // was missing; with several absent views, only the first in lookup order is reported.
    int id;
    missingId: {
      id = R.id.drawer_title;
      TextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.img2_drawer;
      ImageView img2Drawer = ViewBindings.findChildViewById(rootView, id);
      if (img2Drawer == null) {
        break missingId;
      }

      id = R.id.img_drawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, after all four
      // children have been found.
      return new ItemsDrawerBinding((LinearLayout) rootView, drawerTitle, img2Drawer, imgDrawer,
          textLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
