/*
 * Binds the native_ad_small layout, a CardView root holding a native ad. The root is kept twice,
 * as the private rootView and as public adHolder4, and ten other views are found by ID. Unlike the
 * other ad bindings here, buttonAd is an ImageView, the inner layout uses ad_root_view4, and the
 * extra text view is textView114. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class NativeAdSmallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView itself, taken by a cast in bind rather than by ID lookup.
   */
  @NonNull
  public final CardView adHolder4;

  /**
   * Looked up as ad_root_view4, not ad_root_view, so this layout needs that exact ID.
   */
  @NonNull
  public final ConstraintLayout adRootView4;

  /**
   * An ImageView here, so if the button_ad element in this layout is not an ImageView, bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView buttonAd;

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
  public final TextView textView114;

  /**
   * bind passes the same cast root for both rootView and adHolder4, so both fields always refer to
   * one object.
   */
  private NativeAdSmallBinding(@NonNull CardView rootView, @NonNull CardView adHolder4,
      @NonNull ConstraintLayout adRootView4, @NonNull ImageView buttonAd,
      @NonNull TextView buttonText, @NonNull CardView cardView, @NonNull ImageView imageApp,
      @NonNull MediaView mediaContent, @NonNull NativeAdView rootAdView,
      @NonNull TextView textDescription, @NonNull TextView textHeader,
      @NonNull TextView textView114) {
    this.rootView = rootView;
    this.adHolder4 = adHolder4;
    this.adRootView4 = adRootView4;
    this.buttonAd = buttonAd;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.imageApp = imageApp;
    this.mediaContent = mediaContent;
    this.rootAdView = rootAdView;
    this.textDescription = textDescription;
    this.textHeader = textHeader;
    this.textView114 = textView114;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately below when
    // requested.
    View root = inflater.inflate(R.layout.native_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // This cast runs before id is first assigned, and no break can happen before the next
      // assignment, so id is always set when the failure path reads it.
      CardView adHolder4 = (CardView) rootView;

      id = R.id.ad_root_view4;
      ConstraintLayout adRootView4 = ViewBindings.findChildViewById(rootView, id);
      if (adRootView4 == null) {
        break missingId;
      }

      id = R.id.button_ad;
      // A view under button_ad that is not an ImageView throws ClassCastException here, before the
      // null check.
      ImageView buttonAd = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textView114;
      TextView textView114 = ViewBindings.findChildViewById(rootView, id);
      if (textView114 == null) {
        break missingId;
      }

      // adHolder4 is passed twice, once as the root and once as its public field.
      return new NativeAdSmallBinding(adHolder4, adHolder4, adRootView4, buttonAd, buttonText,
          cardView, imageApp, mediaContent, rootAdView, textDescription, textHeader, textView114);
    }
    // Reached only through a break; id then holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
