/*
 * Holds typed references to the views of the fragment_local layout, whose root is a
 * SwipeRefreshLayout. Either inflate overload builds the view tree and hands its root to bind,
 * which finds each required child by id, wraps the three included sub-layouts in their own
 * bindings, and returns one holder of final fields. If a required child is absent, bind throws an
 * exception naming it. Callers reach views through the fields and use getRoot as the view to
 * attach or return.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FragmentLocalBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final IncludeEmptyBinding localLytEmpty;

  @NonNull
  public final IncludeEmptyGenreBinding localLytEmptyGenre;

  @NonNull
  public final IncludeFailedBinding localLytNoNetwork;

  @NonNull
  public final ConstraintLayout localLytParent;

  @NonNull
  public final RecyclerView localRecyclerView;

  @NonNull
  public final ShimmerFrameLayout localShimmerViewContainer;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it, so
   * both names refer to one SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout localSwipeRefreshLayout;

  private FragmentLocalBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull IncludeEmptyBinding localLytEmpty, @NonNull IncludeEmptyGenreBinding localLytEmptyGenre,
      @NonNull IncludeFailedBinding localLytNoNetwork, @NonNull ConstraintLayout localLytParent,
      @NonNull RecyclerView localRecyclerView, @NonNull ShimmerFrameLayout localShimmerViewContainer,
      @NonNull SwipeRefreshLayout localSwipeRefreshLayout) {
    this.rootView = rootView;
    this.localLytEmpty = localLytEmpty;
    this.localLytEmptyGenre = localLytEmptyGenre;
    this.localLytNoNetwork = localLytNoNetwork;
    this.localLytParent = localLytParent;
    this.localRecyclerView = localRecyclerView;
    this.localShimmerViewContainer = localShimmerViewContainer;
    this.localSwipeRefreshLayout = localSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.local_lyt_empty;
      View localLytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (localLytEmpty == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found, so a child missing inside it
      // throws from the nested bind with that child's id, and the later lookups here never run.
      IncludeEmptyBinding binding_localLytEmpty = IncludeEmptyBinding.bind(localLytEmpty);

      id = R.id.local_lyt_empty_genre;
      View localLytEmptyGenre = ViewBindings.findChildViewById(rootView, id);
      if (localLytEmptyGenre == null) {
        break missingId;
      }
      IncludeEmptyGenreBinding binding_localLytEmptyGenre = IncludeEmptyGenreBinding.bind(localLytEmptyGenre);

      id = R.id.local_lyt_no_network;
      View localLytNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (localLytNoNetwork == null) {
        break missingId;
      }
      IncludeFailedBinding binding_localLytNoNetwork = IncludeFailedBinding.bind(localLytNoNetwork);

      id = R.id.local_lyt_parent;
      // The lookup's type is inferred from this variable, so a view with this id of another class
      // fails with ClassCastException rather than the missing-view exception.
      ConstraintLayout localLytParent = ViewBindings.findChildViewById(rootView, id);
      if (localLytParent == null) {
        break missingId;
      }

      id = R.id.local_recyclerView;
      RecyclerView localRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (localRecyclerView == null) {
        break missingId;
      }

      id = R.id.local_shimmer_view_container;
      ShimmerFrameLayout localShimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localShimmerViewContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other class fails with
      // ClassCastException.
      SwipeRefreshLayout localSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentLocalBinding((SwipeRefreshLayout) rootView, binding_localLytEmpty,
          binding_localLytEmptyGenre, binding_localLytNoNetwork, localLytParent, localRecyclerView,
          localShimmerViewContainer, localSwipeRefreshLayout);
    }
    // Reached only through a break. If local_recyclerView were absent, the first four lookups
    // pass, id still holds R.id.local_recyclerView, and the message ends with that id's full
    // resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
