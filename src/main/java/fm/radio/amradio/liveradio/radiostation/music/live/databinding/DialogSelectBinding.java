/*
 * Binds a selection dialog's seven child views, a search field, a RecyclerView, two buttons, a
 * title and two LinearLayout containers, to final typed fields. inflate creates the tree and
 * passes its root to bind, which finds each child by id in order and throws on the first one
 * absent; only then does the private constructor store them. getRoot returns the root for the
 * caller to display.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class DialogSelectBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout because bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final LinearLayout linerRecycler;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  /**
   * Private so that only bind, after confirming all seven views exist, can build an instance.
   */
  private DialogSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull EditText editSearch, @NonNull LinearLayout linerRecycler,
      @NonNull RecyclerView list, @NonNull Button ok, @NonNull TextView title,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editSearch = editSearch;
    this.linerRecycler = linerRecycler;
    this.list = list;
    this.ok = ok;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens below so bind sees the same root
    // in both cases.
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with all seven fields non-null or throws a NullPointerException naming the
   * first missing view.
   */
  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.liner_recycler;
      LinearLayout linerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linerRecycler == null) {
        break missingId;
      }

      // Requires a RecyclerView under this id; a different widget class there makes the assignment
      // from findChildViewById fail rather than return null.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DialogSelectBinding((ConstraintLayout) rootView, cancel, editSearch, linerRecycler,
          list, ok, title, top);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
