/*
 * Gives typed, ready-made references to the views of the activity_main layout, so callers need no
 * findViewById calls of their own. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by id in a fixed order. It then either builds the holder through the
 * private constructor or throws on the first child it cannot find. The root is a DrawerLayout that
 * getRoot returns and the public drawer field also holds, and the header_nav child is wrapped in
 * its own DrawerHeaderBinding.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.CustomPlayerLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Held as a nested binding rather than a View, so callers reach the header's children through
   * this object.
   */
  @NonNull
  public final DrawerHeaderBinding headerNav;

  @NonNull
  public final PlayerView layoutMusicPlayer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView recyclerNavView;

  @NonNull
  public final CustomPlayerLayout slidingLayout;

  /**
   * Private, so bind is the only way to get an instance; bind has already rejected every null
   * before it calls this.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull ConstraintLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull DrawerHeaderBinding headerNav, @NonNull PlayerView layoutMusicPlayer,
      @NonNull NavigationView navView, @NonNull RecyclerView recyclerNavView,
      @NonNull CustomPlayerLayout slidingLayout) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.headerNav = headerNav;
    this.layoutMusicPlayer = layoutMusicPlayer;
    this.navView = navView;
    this.recyclerNavView = recyclerNavView;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned tree has no parent layout params, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the explicit
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast has no check: a root that is not a DrawerLayout fails here with
      // ClassCastException before any id is looked up.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // Each id is stored before its lookup, so when a break leaves the block, id still holds the
      // view that was not found.
      id = R.id.drawer_layout;
      ConstraintLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_nav;
      View headerNav = ViewBindings.findChildViewById(rootView, id);
      if (headerNav == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found. A failure inside
      // DrawerHeaderBinding.bind therefore surfaces before layout_music_player and later ids are
      // checked.
      DrawerHeaderBinding binding_headerNav = DrawerHeaderBinding.bind(headerNav);

      id = R.id.layout_music_player;
      PlayerView layoutMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlayer == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.recycler_nav_view;
      RecyclerView recyclerNavView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNavView == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      CustomPlayerLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawer, drawerLayout,
          fragmentContainer, binding_headerNav, layoutMusicPlayer, navView, recyclerNavView,
          slidingLayout);
    }
    // This line is reached only through a break. getResourceName turns the integer id into a
    // readable name of the form package:id/entry, for example ending in id/navView when the
    // NavigationView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
