/*
 * Gives typed handles to the item_navigation_view row: two images, a description, a title, and the
 * root exposed a second time as rootItem. Both inflate overloads end in bind, which checks each
 * child and either returns a complete binding or throws, naming the first absent ID.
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

public final class ItemNavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView title;

  private ItemNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgSwitch,
      @NonNull ConstraintLayout rootItem, @NonNull TextView textDesc, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgDrawer = imgDrawer;
    this.imgSwitch = imgSwitch;
    this.rootItem = rootItem;
    this.textDesc = textDesc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the row root, not the parent, and that root is
    // what bind must receive. The parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.item_navigation_view, parent, false);
    // Attaching afterwards requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_drawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      // The root is reused for rootItem by cast rather than searched for, because the search
      // covers only descendants. A root of another type throws ClassCastException here, before
      // text_desc is looked up.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemNavigationViewBinding((ConstraintLayout) rootView, imgDrawer, imgSwitch,
          rootItem, textDesc, title);
    }
    // This line is reached only through a break, and id then holds the last ID tried. For example,
    // id is R.id.title if the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
