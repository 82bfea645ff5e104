/*
 * Keeps direct references to the views of the small player layout so callers can reach its three
 * buttons, progress bar and station name without searching for them again. An instance comes from
 * inflate, which builds the view tree and passes it to bind, or from bind alone for a tree that
 * already exists. bind finds each required view in a fixed order and throws at the first one that
 * is absent, so a finished instance always holds every view.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class LytMusicPlayerSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind sets it by casting the root instead of searching below it.
   */
  @NonNull
  public final RelativeLayout rootItem;

  @NonNull
  public final TextView textNameStation;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null
   * there.
   */
  private LytMusicPlayerSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnNext, @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView btnPrevious, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootItem, @NonNull TextView textNameStation) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrevious = btnPrevious;
    this.progressBar = progressBar;
    this.rootItem = rootItem;
    this.textNameStation = textNameStation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytMusicPlayerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytMusicPlayerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // it detached until the explicit addView; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.lyt_music_player_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytMusicPlayerSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      // The generic lookup is cast to the local's type, so a view with this id but another class
      // throws ClassCastException here.
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      AppCompatImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, before the
      // last lookup runs.
      RelativeLayout rootItem = (RelativeLayout) rootView;

      id = R.id.text_name_station;
      TextView textNameStation = ViewBindings.findChildViewById(rootView, id);
      if (textNameStation == null) {
        break missingId;
      }

      return new LytMusicPlayerSmallBinding((RelativeLayout) rootView, btnNext, btnPlay,
          btnPrevious, progressBar, rootItem, textNameStation);
    }
    // id still names the failed lookup: if btn_play is absent, the block exits with id set to
    // R.id.btn_play and the message ends with a name of the form package:id/btn_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
