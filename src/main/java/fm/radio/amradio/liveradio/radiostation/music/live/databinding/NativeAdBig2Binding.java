/*
 * Binds a second large native ad card layout with a CardView root to its NativeAdView, MediaView,
 * app icon, texts, button and the containers around them. Unlike the first variant, it keeps no
 * field that re-exposes the root. inflate creates the layout unattached, adds it to the parent if
 * asked, and calls bind. bind runs ten required lookups in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class NativeAdBig2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout adRootView;

  @NonNull
  public final View buttonAd;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final MediaView mediaContent;

  @NonNull
  public final NativeAdView rootAdView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textView11;

  private NativeAdBig2Binding(@NonNull CardView rootView, @NonNull ConstraintLayout adRootView,
      @NonNull View buttonAd, @NonNull TextView buttonText, @NonNull CardView cardView,
      @NonNull ImageView imageApp, @NonNull MediaView mediaContent,
      @NonNull NativeAdView rootAdView, @NonNull TextView textDescription,
      @NonNull TextView textHeader, @NonNull TextView textView11) {
    // All eleven fields are set only from the values bind has already checked, so none of them is
    // null.
    this.rootView = rootView;
    this.adRootView = adRootView;
    this.buttonAd = buttonAd;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.imageApp = imageApp;
    this.mediaContent = mediaContent;
    this.rootAdView = rootAdView;
    this.textDescription = textDescription;
    this.textHeader = textHeader;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBig2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.native_ad_big2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBig2Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the exception after the labeled block can name the
    // missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if both ad_root_view
      // and textView11 are absent, the message names ad_root_view.
      id = R.id.ad_root_view;
      ConstraintLayout adRootView = ViewBindings.findChildViewById(rootView, id);
      if (adRootView == null) {
        break missingId;
      }

      id = R.id.button_ad;
      View buttonAd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAd == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_app;
      ImageView imageApp = ViewBindings.findChildViewById(rootView, id);
      if (imageApp == null) {
        break missingId;
      }

      id = R.id.media_content;
      MediaView mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.root_ad_view;
      NativeAdView rootAdView = ViewBindings.findChildViewById(rootView, id);
      if (rootAdView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The CardView cast runs only after all ten lookups succeed and throws ClassCastException
      // for any other root type.
      return new NativeAdBig2Binding((CardView) rootView, adRootView, buttonAd, buttonText, cardView,
          imageApp, mediaContent, rootAdView, textDescription, textHeader, textView11);
    }
    // Reached only through a break; the message gives the resource name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
