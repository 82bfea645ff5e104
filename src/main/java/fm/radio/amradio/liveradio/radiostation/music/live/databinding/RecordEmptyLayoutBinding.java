/*
 * Binds the record_empty_layout view tree: a ConstraintLayout root with a button, a Guideline, an
 * image view and two text views. inflate creates the tree and calls bind. bind checks each child
 * by id and assigns the root itself to rootItem. Any missing child stops bind with an exception
 * that names that child's id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class RecordEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChoose;

  /**
   * The Guideline is looked up and null-checked like the visible children, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final AppCompatImageView imageEmpty;

  /**
   * Refers to the same object as rootView. bind takes it from the root directly.
   */
  @NonNull
  public final ConstraintLayout rootItem;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSec;

  private RecordEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChoose, @NonNull Guideline guideTop,
      @NonNull AppCompatImageView imageEmpty, @NonNull ConstraintLayout rootItem,
      @NonNull TextView textFirst, @NonNull TextView textSec) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.guideTop = guideTop;
    this.imageEmpty = imageEmpty;
    this.rootItem = rootItem;
    this.textFirst = textFirst;
    this.textSec = textSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only when asked. In that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.record_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // id is set before each lookup, so a break leaves the missing view's id in place for the
    // message below.
    missingId: {
      id = R.id.btn_choose;
      AppCompatButton btnChoose = ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.image_empty;
      AppCompatImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      // The root itself, cast without a lookup. This throws ClassCastException if the top view is
      // not a ConstraintLayout.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_sec;
      TextView textSec = ViewBindings.findChildViewById(rootView, id);
      if (textSec == null) {
        break missingId;
      }

      return new RecordEmptyLayoutBinding((ConstraintLayout) rootView, btnChoose, guideTop,
          imageEmpty, rootItem, textFirst, textSec);
    }
    // For example, a missing text_sec gives a name ending in id/text_sec. getResourceName itself
    // throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
