/*
 * Binds the native_ad_onboardingl layout into final view fields through inflate and bind. bind
 * checks ten children by ID, including a CardView called constraintNativeMedia and a Guideline,
 * and takes the CardView root directly as rootNative. Unlike the big-ad bindings, it has no
 * ad_root_view lookup. The first absent ID ends the checks and raises a NullPointerException
 * carrying its resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class NativeAdOnboardinglBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View buttonAd;

  @NonNull
  public final TextView buttonText;

  /**
   * Typed as CardView; the element with this ID in the layout must be a CardView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView constraintNativeMedia;

  /**
   * A Guideline is a zero-size positioning helper of ConstraintLayout, yet binding it makes it
   * required: if the layout lacks it, bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageApp;

  @NonNull
  public final MediaView mediaContent;

  @NonNull
  public final NativeAdView rootAdView;

  /**
   * The same object as rootView, since bind casts the root and passes it as both the root and this
   * field.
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
   * Private; bind passes every argument only after checking it for null, and rootNative is the
   * cast root.
   */
  private NativeAdOnboardinglBinding(@NonNull CardView rootView, @NonNull View buttonAd,
      @NonNull TextView buttonText, @NonNull CardView constraintNativeMedia,
      @NonNull Guideline guideline, @NonNull ImageView imageApp, @NonNull MediaView mediaContent,
      @NonNull NativeAdView rootAdView, @NonNull CardView rootNative,
      @NonNull TextView textDescription, @NonNull TextView textHeader,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.buttonAd = buttonAd;
    this.buttonText = buttonText;
    this.constraintNativeMedia = constraintNativeMedia;
    this.guideline = guideline;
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
  public static NativeAdOnboardinglBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdOnboardinglBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent, if any, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.native_ad_onboardingl, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdOnboardinglBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // Each lookup records its ID before searching, so a break leaves id naming the view that was
    // not found.
    missingId: {
      // The checks start at button_ad, so if the layout lacks several views this is the first one
      // reported.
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

      id = R.id.constraintNativeMedia;
      CardView constraintNativeMedia = ViewBindings.findChildViewById(rootView, id);
      if (constraintNativeMedia == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The result is inferred as Guideline, so a different view class under this ID throws
      // ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      // The root is cast rather than searched for; a non-CardView root throws ClassCastException
      // here and carries no resource name.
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

      // Reached only when all ten lookups found a view; the root is cast again for the private
      // field.
      return new NativeAdOnboardinglBinding((CardView) rootView, buttonAd, buttonText,
          constraintNativeMedia, guideline, imageApp, mediaContent, rootAdView, rootNative,
          textDescription, textHeader, textView11);
    }
    // Turns the integer ID into a package:type/name string so the message shows which required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
