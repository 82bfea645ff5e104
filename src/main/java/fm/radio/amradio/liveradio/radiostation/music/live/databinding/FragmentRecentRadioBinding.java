/*
 * Binds the fragment_recent_radio layout, a RelativeLayout root holding an included empty-state
 * layout and a RecyclerView, into a holder of final references. inflate builds the tree and passes
 * its root to bind, which finds both children by id and throws, naming the first absent one, if
 * either is missing.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FragmentRecentRadioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FavoriteEmptyLayoutBinding favoriteException;

  @NonNull
  public final RecyclerView recentsRecyclerView;

  private FragmentRecentRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull FavoriteEmptyLayoutBinding favoriteException,
      @NonNull RecyclerView recentsRecyclerView) {
    this.rootView = rootView;
    this.favoriteException = favoriteException;
    this.recentsRecyclerView = recentsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.favorite_exception;
      View favoriteException = ViewBindings.findChildViewById(rootView, id);
      if (favoriteException == null) {
        break missingId;
      }
      // A view missing inside the included layout throws from FavoriteEmptyLayoutBinding.bind, so
      // recents_recyclerView is not looked up in that case.
      FavoriteEmptyLayoutBinding binding_favoriteException = FavoriteEmptyLayoutBinding.bind(favoriteException);

      id = R.id.recents_recyclerView;
      RecyclerView recentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentsRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other class throws ClassCastException.
      return new FragmentRecentRadioBinding((RelativeLayout) rootView, binding_favoriteException,
          recentsRecyclerView);
    }
    // For example, with favorite_exception present but recents_recyclerView absent, id holds
    // R.id.recents_recyclerView when the block is left, and that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
