/*
 * Binds a large native ad card layout with a CardView root to its ad views: the NativeAdView,
 * MediaView, app icon, header, description, button and the containers around them. inflate creates
 * the layout without attaching it, attaches it on request, and passes it to bind. bind runs ten
 * required lookups in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. rootNative is taken from the root itself, so it and getRoot always return the same
 * object.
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

public final class NativeAdBig1Binding implements ViewBinding {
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

  /**
   * Set by casting the root in bind, not by a child lookup, so it is the same object as rootView.
   */
  @NonNull
  public final CardView rootNative;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textView11;

  private NativeAdBig1Binding(@NonNull CardView rootView, @NonNull ConstraintLayout adRootView,
      @NonNull View buttonAd, @NonNull TextView buttonText, @NonNull CardView cardView,
      @NonNull ImageView imageApp, @NonNull MediaView mediaContent,
      @NonNull NativeAdView rootAdView, @NonNull CardView rootNative,
      @NonNull TextView textDescription, @NonNull TextView textHeader,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.adRootView = adRootView;
    this.buttonAd = buttonAd;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.imageApp = imageApp;
    this.mediaContent = mediaContent;
    this.rootAdView = rootAdView;
    this.rootNative = rootNative;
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
  public static NativeAdBig1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBig1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.native_ad_big1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBig1Binding bind(@NonNull View rootView) {
    // After a break, id holds the id of the lookup that failed, which the exception message
    // reports.
    int id;
    missingId: {
      // Checks stop at the first absent view; for example, with media_content and text_header both
      // absent, only media_content is reported.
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

      // This cast does not change id; a root that is not a CardView throws ClassCastException
      // here, before the last three lookups run.
      CardView rootNative = (CardView) rootView;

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

      // Reached only when all ten lookups succeeded, so no field of the new binding is null.
      return new NativeAdBig1Binding((CardView) rootView, adRootView, buttonAd, buttonText, cardView,
          imageApp, mediaContent, rootAdView, rootNative, textDescription, textHeader, textView11);
    }
    // The resource name of the failed id makes the message name the absent view instead of giving
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
