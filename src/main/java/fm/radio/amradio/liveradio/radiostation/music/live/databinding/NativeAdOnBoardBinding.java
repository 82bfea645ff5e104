/*
 * Holds typed references to the views of the native_ad_on_board layout: a CardView root that
 * contains a NativeAdView along with text, image, media and plain views. Callers either inflate
 * the layout through one of the inflate methods, which both end in bind, or pass an existing root
 * view straight to bind. bind resolves each required child by id and builds an instance only when
 * every one is found, so a constructed binding has no null view fields. The first absent child
 * aborts the call with an exception naming its id.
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

public final class NativeAdOnBoardBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It is private and reached through getRoot, whose override
   * fixes its type as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout adRootView;

  @NonNull
  public final View buttonAd;

  @NonNull
  public final TextView buttonText;

  /**
   * A second CardView found inside the root. It is a different object from both rootView and
   * rootNative.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final MediaView mediaContent;

  @NonNull
  public final NativeAdView rootAdView;

  /**
   * The same object as rootView. bind fills it by casting the root, not by searching for it.
   */
  @NonNull
  public final CardView rootNative;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textView11;

  /**
   * Takes views that bind has already resolved. Because it is private, every instance passes
   * through bind's null checks.
   */
  private NativeAdOnBoardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout adRootView,
      @NonNull View buttonAd, @NonNull TextView buttonText, @NonNull CardView cardView,
      @NonNull ImageView imageApp, @NonNull MediaView mediaContent, @NonNull NativeAdView rootAdView,
      @NonNull CardView rootNative, @NonNull TextView textDescription, @NonNull TextView textHeader,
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
  public static NativeAdOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be resolved; attach is always false here, and
    // attaching happens once, explicitly, below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.native_ad_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdOnBoardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Each step sets id before its lookup, so on a break the variable holds exactly the id that
    // was missing. Lookups run in a fixed order, and only the first absent view is reported.
    missingId: {
      id = R.id.ad_root_view;
      // findChildViewById searches under the root's children, not the root itself, and returns
      // null when nothing matches. A view of another class under this id makes the typed
      // assignment throw ClassCastException.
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

      // The root itself fills this field without a lookup. This cast, like the one in the
      // constructor call, throws ClassCastException if the layout's root is not a CardView.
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

      return new NativeAdOnBoardBinding((CardView) rootView, adRootView, buttonAd, buttonText,
          cardView, imageApp, mediaContent, rootAdView, rootNative, textDescription, textHeader,
          textView11);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name; for example, a missing text_header yields a name ending in
    // id/text_header.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id, so the failure shows at bind time rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
