/*
 * Binds the views of the activity_drawer layout so callers reach them through typed fields instead
 * of repeated lookups. Callers either inflate the layout through one of the inflate overloads,
 * which pass the new root to bind, or call bind on a view tree they already have. bind checks the
 * back button and the recycler view first and throws if either is absent. It then looks up the
 * header and the separating line, which may come back null.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class ActivityDrawerBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts whatever root type the layout uses.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backBtnSettings;

  @NonNull
  public final RecyclerView drawerRecyclerview;

  /**
   * Null when the inflated layout has no view with this id, so check it before use.
   */
  @Nullable
  public final LinearLayout linerHeaderNavigation;

  @Nullable
  public final ImageView separatingLine;

  /**
   * Private, so instances only come from bind after its checks have passed.
   */
  private ActivityDrawerBinding(@NonNull View rootView, @NonNull ImageView backBtnSettings,
      @NonNull RecyclerView drawerRecyclerview, @Nullable LinearLayout linerHeaderNavigation,
      @Nullable ImageView separatingLine) {
    this.rootView = rootView;
    this.backBtnSettings = backBtnSettings;
    this.drawerRecyclerview = drawerRecyclerview;
    this.linerHeaderNavigation = linerHeaderNavigation;
    this.separatingLine = separatingLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only so the root gets layout params derived from parent, then attaches by
   * hand so the returned root is the inflated layout and not parent. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each required lookup stores its id before the null check, so a break leaves id holding the
    // first missing view. The code after the block turns that id into its resource name for the
    // exception message.
    missingId: {
      id = R.id.back_btn_settings;
      ImageView backBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (backBtnSettings == null) {
        break missingId;
      }

      id = R.id.drawer_recyclerview;
      RecyclerView drawerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerview == null) {
        break missingId;
      }

      // Optional views; may be absent in some layout variants.
      id = R.id.liner_header_navigation;
      LinearLayout linerHeaderNavigation = ViewBindings.findChildViewById(rootView, id);

      id = R.id.separating_line;
      ImageView separatingLine = ViewBindings.findChildViewById(rootView, id);

      return new ActivityDrawerBinding(rootView, backBtnSettings, drawerRecyclerview,
          linerHeaderNavigation, separatingLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
