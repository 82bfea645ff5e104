/*
 * Binds the activity_record_list layout, whose ConstraintLayout root holds nine required children.
 * Among them are a header with back and PremButton controls, a RecyclerView, the player views and
 * an included empty-state layout. inflate builds the tree and hands it to bind. bind checks the
 * ids in alphabetical order and wraps layout_exception in a RecordEmptyLayoutBinding. It either
 * returns a holder whose fields are all non-null or throws a NullPointerException naming the first
 * missing id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.CustomPlayerLayout;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerView;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PremButton;

public final class ActivityRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Typed as the custom PremButton, so the view with id btn_prem must be a PremButton or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final PremButton btnPrem;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout headerConstraint;

  /**
   * Exposed as a binding object rather than a View, so callers reach the included layout's
   * children through it.
   */
  @NonNull
  public final RecordEmptyLayoutBinding layoutException;

  @NonNull
  public final PlayerView layoutMusicPlayer;

  @NonNull
  public final RecyclerView recyclerRecordList;

  @NonNull
  public final CustomPlayerLayout slidingLayout;

  @NonNull
  public final TextView textTitle;

  /**
   * Private and check-free; bind builds every argument and has already rejected nulls before
   * calling this.
   */
  private ActivityRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull PremButton btnPrem,
      @NonNull ConstraintLayout fragmentContainer, @NonNull ConstraintLayout headerConstraint,
      @NonNull RecordEmptyLayoutBinding layoutException, @NonNull PlayerView layoutMusicPlayer,
      @NonNull RecyclerView recyclerRecordList, @NonNull CustomPlayerLayout slidingLayout,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPrem = btnPrem;
    this.fragmentContainer = fragmentContainer;
    this.headerConstraint = headerConstraint;
    this.layoutException = layoutException;
    this.layoutMusicPlayer = layoutMusicPlayer;
    this.recyclerRecordList = recyclerRecordList;
    this.slidingLayout = slidingLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller is responsible for placing getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately
    // below and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written before its lookup, so after a break it still holds the view that was
      // missing.
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_prem;
      PremButton btnPrem = ViewBindings.findChildViewById(rootView, id);
      if (btnPrem == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      ConstraintLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_constraint;
      ConstraintLayout headerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraint == null) {
        break missingId;
      }

      id = R.id.layout_exception;
      // Looked up as a plain View because its type and children are handled by
      // RecordEmptyLayoutBinding.bind, not here.
      View layoutException = ViewBindings.findChildViewById(rootView, id);
      if (layoutException == null) {
        break missingId;
      }
      // The nested binding is built immediately, so any failure inside
      // RecordEmptyLayoutBinding.bind surfaces before layout_music_player and later ids are
      // checked.
      RecordEmptyLayoutBinding binding_layoutException = RecordEmptyLayoutBinding.bind(layoutException);

      id = R.id.layout_music_player;
      PlayerView layoutMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlayer == null) {
        break missingId;
      }

      id = R.id.recycler_record_list;
      RecyclerView recyclerRecordList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecordList == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      // A view with this id that is not a CustomPlayerLayout fails with ClassCastException on
      // assignment rather than taking the break.
      CustomPlayerLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast here throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new ActivityRecordListBinding((ConstraintLayout) rootView, btnBack, btnPrem,
          fragmentContainer, headerConstraint, binding_layoutException, layoutMusicPlayer,
          recyclerRecordList, slidingLayout, textTitle);
    }
    // This line runs only after a break. For example, a missing RecyclerView gives "Missing
    // required view with ID: " followed by a name ending in id/recycler_record_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
