/*
 * Binds fragment_countries to a root SwipeRefreshLayout and the required RecyclerView
 * recyclerCountry. The root is kept both privately and as swipeRefreshLayoutCountry. inflate
 * creates the tree and passes it to bind, which finds recycler_country below the root and throws a
 * NullPointerException naming the id when it is absent.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Holds the views of fragment_countries: the grid of countries under a pull-to-refresh root.
 */
public final class FragmentCountriesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerCountry;

  /**
   * The same object as the root view and getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutCountry;

  private FragmentCountriesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerCountry,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutCountry) {
    this.rootView = rootView;
    this.recyclerCountry = recyclerCountry;
    this.swipeRefreshLayoutCountry = swipeRefreshLayoutCountry;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, addView below attaches
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountriesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a missing recycler_country to the shared throw with id still set to
    // it.
    missingId: {
      id = R.id.recycler_country;
      RecyclerView recyclerCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountry == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a root of any other type throws
      // ClassCastException even if recycler_country is present.
      SwipeRefreshLayout swipeRefreshLayoutCountry = (SwipeRefreshLayout) rootView;

      return new FragmentCountriesBinding((SwipeRefreshLayout) rootView, recyclerCountry,
          swipeRefreshLayoutCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
