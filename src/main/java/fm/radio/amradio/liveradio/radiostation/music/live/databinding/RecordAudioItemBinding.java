/*
 * Binds the record_audio_item layout, whose ConstraintLayout root holds image, text, layout and
 * plain views. Callers inflate the layout or pass an existing root to bind. bind resolves seven
 * children by id and uses the root itself as the cardItemRadio field. A binding is created only
 * once every child is found; otherwise bind throws with the first missing id.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class RecordAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  /**
   * The same object as the private root. bind fills it by casting rootView, not by searching.
   */
  @NonNull
  public final ConstraintLayout cardItemRadio;

  @NonNull
  public final ConstraintLayout constraintInfo;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textRadioName;

  @NonNull
  public final TextView textSize;

  /**
   * Typed as a plain View, so a view of any class under view_delimiter satisfies bind.
   */
  @NonNull
  public final View viewDelimiter;

  /**
   * Private, so every instance comes from bind after its null checks have passed.
   */
  private RecordAudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnInfo,
      @NonNull ConstraintLayout cardItemRadio, @NonNull ConstraintLayout constraintInfo,
      @NonNull ImageView imgLogo, @NonNull TextView textDuration, @NonNull TextView textRadioName,
      @NonNull TextView textSize, @NonNull View viewDelimiter) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.cardItemRadio = cardItemRadio;
    this.constraintInfo = constraintInfo;
    this.imgLogo = imgLogo;
    this.textDuration = textDuration;
    this.textRadioName = textRadioName;
    this.textSize = textSize;
    this.viewDelimiter = viewDelimiter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then attaches explicitly if requested. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.record_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordAudioItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // A null from any lookup breaks out of this block with id holding that lookup's id. The
    // lookups run in order from btn_info to view_delimiter.
    missingId: {
      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      // Assigned between lookups without changing id, since the child search cannot find the root
      // itself. Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cardItemRadio = (ConstraintLayout) rootView;

      id = R.id.constraint_info;
      ConstraintLayout constraintInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintInfo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_radio_name;
      TextView textRadioName = ViewBindings.findChildViewById(rootView, id);
      if (textRadioName == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.view_delimiter;
      View viewDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (viewDelimiter == null) {
        break missingId;
      }

      // rootView is stored twice: once as the private root and once, already cast, as
      // cardItemRadio.
      return new RecordAudioItemBinding((ConstraintLayout) rootView, btnInfo, cardItemRadio,
          constraintInfo, imgLogo, textDuration, textRadioName, textSize, viewDelimiter);
    }
    // Builds the message from the full resource name of the first missing id, for example one
    // ending in id/text_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
