/*
 * Binds favorite_empty_layout to a root LinearLayout, kept both privately and as rootItem, and one
 * required TextView, btnChoose. inflate builds the tree and passes it to bind. bind looks up
 * btn_choose and either wraps the views or throws a NullPointerException naming the missing id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Holds the views of favorite_empty_layout, the message shown while there are no favourites.
 * Included in fragment_recent_radio as favorite_exception.
 */
public final class FavoriteEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChoose;

  /**
   * The same object as the root view and getRoot().
   */
  @NonNull
  public final LinearLayout rootItem;

  private FavoriteEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChoose,
      @NonNull LinearLayout rootItem) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.rootItem = rootItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing btn_choose breaks out of this block, so its id is named in the thrown message. A
    // view under that id that is not a TextView fails with ClassCastException instead.
    missingId: {
      id = R.id.btn_choose;
      TextView btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      // The root is cast instead of looked up; an include may give it another id.
      LinearLayout rootItem = (LinearLayout) rootView;

      return new FavoriteEmptyLayoutBinding((LinearLayout) rootView, btnChoose, rootItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
