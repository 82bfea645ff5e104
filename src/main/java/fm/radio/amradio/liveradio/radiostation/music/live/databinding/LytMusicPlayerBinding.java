/*
 * Binds the views of the lyt_music_player layout to typed, final fields, so callers can reach
 * every player control without their own findViewById calls. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up each required view by its resource id and stops at the
 * first one that is absent. When all are found, it hands them to the private constructor in one
 * call. The resulting object holds no state beyond those references, and getRoot returns the
 * RelativeLayout that everything hangs from.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.equalizer_view_lib.EqualizerView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PremButton;

/**
 * Every public field is non-null once an instance exists, because the only way to build one is
 * bind, which throws before construction if any lookup fails. The fields are final, so one binding
 * always points at the same view objects; inflating again gives a new binding with new views.
 */
public final class LytMusicPlayerBinding implements ViewBinding {
   /**
    * Private root of the inflated tree, reachable only through getRoot; it is the same object as
    * rootItem, since bind uses the root for both.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView arrowHide;

   @NonNull
   public final FrameLayout bannerAdPlayer;

   @NonNull
   public final ConstraintLayout bottomPlayer;

   @NonNull
   public final ConstraintLayout btnCarMode;

   @NonNull
   public final ImageView btnCloseOnboard;

   @NonNull
   public final Button btnContinueOnboard;

   @NonNull
   public final ConstraintLayout btnEqualizer;

   @NonNull
   public final AppCompatImageView btnFavorite;

   @NonNull
   public final ImageView btnInfo;

   @NonNull
   public final AppCompatImageView btnNextBottom;

   @NonNull
   public final AppCompatImageView btnNextTop;

   @NonNull
   public final AppCompatImageView btnPlayBottom;

   @NonNull
   public final AppCompatImageView btnPlayTop;

   /**
    * Typed as the app's own PremButton, so the view under btn_prem must be that class or a
    * subclass, or bind throws a ClassCastException at its lookup.
    */
   @NonNull
   public final PremButton btnPrem;

   @NonNull
   public final AppCompatImageView btnPreviousBottom;

   @NonNull
   public final AppCompatImageView btnPreviousTop;

   @NonNull
   public final AppCompatImageButton btnRecord;

   @NonNull
   public final CardView btnRecords;

   @NonNull
   public final ImageButton btnShare;

   @NonNull
   public final ConstraintLayout btnShazam;

   @NonNull
   public final ConstraintLayout btnTimer;

   @NonNull
   public final AppCompatImageView btnVolume;

   /**
    * Declared as a plain View, so any view class carrying the center_btn_record id satisfies bind,
    * and callers get only View methods without a cast.
    */
   @NonNull
   public final View centerBtnRecord;

   @NonNull
   public final ConstraintLayout constraintBtnTop;

   @NonNull
   public final ConstraintLayout constraintEqualizerBtn;

   @NonNull
   public final ConstraintLayout containerBtn;

   @NonNull
   public final ConstraintLayout containerDialog;

   @NonNull
   public final ConstraintLayout containerDialogInner;

   @NonNull
   public final ConstraintLayout containerPlayerContent;

   /**
    * Its type comes from the equalizer_view_lib library; like every other field, it must be
    * present under equalizer_view or bind throws.
    */
   @NonNull
   public final EqualizerView equalizerView;

   @NonNull
   public final ImageView imageCarMode;

   @NonNull
   public final ImageView imageEqualizer;

   @NonNull
   public final ImageView imageIconOnboard;

   @NonNull
   public final ImageView imageLogo;

   @NonNull
   public final AppCompatImageView imageLogoTop;

   @NonNull
   public final ImageView imageTimer;

   @NonNull
   public final ImageView imageVolume;

   @NonNull
   public final ConstraintLayout llExpand;

   @NonNull
   public final ConstraintLayout lytCollapse;

   @NonNull
   public final ProgressBar progressBarBottom;

   @NonNull
   public final ProgressBar progressBarTop;

   /**
    * Not looked up by id: bind fills it with the root view itself, so this field and getRoot
    * return the same RelativeLayout.
    */
   @NonNull
   public final RelativeLayout rootItem;

   @NonNull
   public final TextView textCarMode;

   @NonNull
   public final TextView textContentOnboard;

   @NonNull
   public final TextView textEqualizer;

   @NonNull
   public final TextView textHeaderOnboard;

   @NonNull
   public final TextView textSlideNumber;

   @NonNull
   public final TextView textTimer;

   @NonNull
   public final TextView textTimerRecord;

   @NonNull
   public final TextView textView2;

   @NonNull
   public final TextView textVolume;

   @NonNull
   public final TextView txtRadioName;

   @NonNull
   public final TextView txtRadioNameExpand;

   /**
    * bind requires this view under view_pager, and it is the last lookup, so a layout missing only
    * this view still runs every earlier lookup before failing.
    */
   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Private, so instances come only from bind, which has already checked every argument against
    * null; parameters follow the field declaration order, root first.
    */
   private LytMusicPlayerBinding(
      @NonNull RelativeLayout rootView,
      @NonNull ImageView arrowHide,
      @NonNull FrameLayout bannerAdPlayer,
      @NonNull ConstraintLayout bottomPlayer,
      @NonNull ConstraintLayout btnCarMode,
      @NonNull ImageView btnCloseOnboard,
      @NonNull Button btnContinueOnboard,
      @NonNull ConstraintLayout btnEqualizer,
      @NonNull AppCompatImageView btnFavorite,
      @NonNull ImageView btnInfo,
      @NonNull AppCompatImageView btnNextBottom,
      @NonNull AppCompatImageView btnNextTop,
      @NonNull AppCompatImageView btnPlayBottom,
      @NonNull AppCompatImageView btnPlayTop,
      @NonNull PremButton btnPrem,
      @NonNull AppCompatImageView btnPreviousBottom,
      @NonNull AppCompatImageView btnPreviousTop,
      @NonNull AppCompatImageButton btnRecord,
      @NonNull CardView btnRecords,
      @NonNull ImageButton btnShare,
      @NonNull ConstraintLayout btnShazam,
      @NonNull ConstraintLayout btnTimer,
      @NonNull AppCompatImageView btnVolume,
      @NonNull View centerBtnRecord,
      @NonNull ConstraintLayout constraintBtnTop,
      @NonNull ConstraintLayout constraintEqualizerBtn,
      @NonNull ConstraintLayout containerBtn,
      @NonNull ConstraintLayout containerDialog,
      @NonNull ConstraintLayout containerDialogInner,
      @NonNull ConstraintLayout containerPlayerContent,
      @NonNull EqualizerView equalizerView,
      @NonNull ImageView imageCarMode,
      @NonNull ImageView imageEqualizer,
      @NonNull ImageView imageIconOnboard,
      @NonNull ImageView imageLogo,
      @NonNull AppCompatImageView imageLogoTop,
      @NonNull ImageView imageTimer,
      @NonNull ImageView imageVolume,
      @NonNull ConstraintLayout llExpand,
      @NonNull ConstraintLayout lytCollapse,
      @NonNull ProgressBar progressBarBottom,
      @NonNull ProgressBar progressBarTop,
      @NonNull RelativeLayout rootItem,
      @NonNull TextView textCarMode,
      @NonNull TextView textContentOnboard,
      @NonNull TextView textEqualizer,
      @NonNull TextView textHeaderOnboard,
      @NonNull TextView textSlideNumber,
      @NonNull TextView textTimer,
      @NonNull TextView textTimerRecord,
      @NonNull TextView textView2,
      @NonNull TextView textVolume,
      @NonNull TextView txtRadioName,
      @NonNull TextView txtRadioNameExpand,
      @NonNull ViewPager2 viewPager
  ) {
    // No copying or checking happens here; the binding shares the view objects with the live
    // hierarchy, so changes made through a field show on screen.
    this.rootView = rootView;
    this.arrowHide = arrowHide;
    this.bannerAdPlayer = bannerAdPlayer;
    this.bottomPlayer = bottomPlayer;
    this.btnCarMode = btnCarMode;
    this.btnCloseOnboard = btnCloseOnboard;
    this.btnContinueOnboard = btnContinueOnboard;
    this.btnEqualizer = btnEqualizer;
    this.btnFavorite = btnFavorite;
    this.btnInfo = btnInfo;
    this.btnNextBottom = btnNextBottom;
    this.btnNextTop = btnNextTop;
    this.btnPlayBottom = btnPlayBottom;
    this.btnPlayTop = btnPlayTop;
    this.btnPrem = btnPrem;
    this.btnPreviousBottom = btnPreviousBottom;
    this.btnPreviousTop = btnPreviousTop;
    this.btnRecord = btnRecord;
    this.btnRecords = btnRecords;
    this.btnShare = btnShare;
    this.btnShazam = btnShazam;
    this.btnTimer = btnTimer;
    this.btnVolume = btnVolume;
    this.centerBtnRecord = centerBtnRecord;
    this.constraintBtnTop = constraintBtnTop;
    this.constraintEqualizerBtn = constraintEqualizerBtn;
    this.containerBtn = containerBtn;
    this.containerDialog = containerDialog;
    this.containerDialogInner = containerDialogInner;
    this.containerPlayerContent = containerPlayerContent;
    this.equalizerView = equalizerView;
    this.imageCarMode = imageCarMode;
    this.imageEqualizer = imageEqualizer;
    this.imageIconOnboard = imageIconOnboard;
    this.imageLogo = imageLogo;
    this.imageLogoTop = imageLogoTop;
    this.imageTimer = imageTimer;
    this.imageVolume = imageVolume;
    this.llExpand = llExpand;
    this.lytCollapse = lytCollapse;
    this.progressBarBottom = progressBarBottom;
    this.progressBarTop = progressBarTop;
    this.rootItem = rootItem;
    this.textCarMode = textCarMode;
    this.textContentOnboard = textContentOnboard;
    this.textEqualizer = textEqualizer;
    this.textHeaderOnboard = textHeaderOnboard;
    this.textSlideNumber = textSlideNumber;
    this.textTimer = textTimer;
    this.textTimerRecord = textTimerRecord;
    this.textView2 = textView2;
    this.textVolume = textVolume;
    this.txtRadioName = txtRadioName;
    this.txtRadioNameExpand = txtRadioNameExpand;
    this.viewPager = viewPager;
  }

  /**
   * Fulfils the ViewBinding contract with the narrower RelativeLayout return type, so callers can
   * use RelativeLayout methods without a cast; the value is fixed at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the root in XML are not turned into layout params,
   * because the inflater has no parent to build them from; the caller must set params or add the
   * view itself.
   */
  @NonNull
  public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view; with a parent and false, the view is only measured against that
   * parent's params type.
   */
  @NonNull
  public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the inflater returns the
    // layout's own root rather than the parent; a non-null parent is still used to build matching
    // layout params for that root.
    View root = inflater.inflate(R.layout.lyt_music_player, parent, false);
    // Attaching by hand keeps the inflated root in hand for bind; addView appends, so a parent
    // with 2 children gets the player as child index 2.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the parent still holds the inflated view.
    return bind(root);
  }

  /**
   * Works on any root, whether inflated here or elsewhere. All 53 looked-up views must exist below
   * it with the declared types, and the root itself must be a RelativeLayout.
   */
  @NonNull
  public static LytMusicPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding the id just searched,
    // skipping the return and falling through to the error at the end. Success returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.arrow_hide;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches. The assignment target fixes what the generic result is cast to, so a match of the
      // wrong class throws ClassCastException instead of returning null.
      ImageView arrowHide = ViewBindings.findChildViewById(rootView, id);
      if (arrowHide == null) {
        // Example: if arrow_hide is absent, id stays R.id.arrow_hide, no later view is searched,
        // and the message names arrow_hide even if other views are missing too.
        break missingId;
      }

      id = R.id.banner_ad_player;
      FrameLayout bannerAdPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdPlayer == null) {
        break missingId;
      }

      id = R.id.bottom_player;
      ConstraintLayout bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.btn_car_mode;
      ConstraintLayout btnCarMode = ViewBindings.findChildViewById(rootView, id);
      if (btnCarMode == null) {
        break missingId;
      }

      id = R.id.btn_close_onboard;
      ImageView btnCloseOnboard = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseOnboard == null) {
        break missingId;
      }

      id = R.id.btn_continue_onboard;
      Button btnContinueOnboard = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueOnboard == null) {
        break missingId;
      }

      id = R.id.btn_equalizer;
      ConstraintLayout btnEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (btnEqualizer == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      AppCompatImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_next_bottom;
      AppCompatImageView btnNextBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnNextBottom == null) {
        break missingId;
      }

      id = R.id.btn_next_top;
      AppCompatImageView btnNextTop = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTop == null) {
        break missingId;
      }

      id = R.id.btn_play_bottom;
      AppCompatImageView btnPlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayBottom == null) {
        break missingId;
      }

      id = R.id.btn_play_top;
      AppCompatImageView btnPlayTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTop == null) {
        break missingId;
      }

      id = R.id.btn_prem;
      PremButton btnPrem = ViewBindings.findChildViewById(rootView, id);
      if (btnPrem == null) {
        break missingId;
      }

      id = R.id.btn_previous_bottom;
      AppCompatImageView btnPreviousBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousBottom == null) {
        break missingId;
      }

      id = R.id.btn_previous_top;
      AppCompatImageView btnPreviousTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousTop == null) {
        break missingId;
      }

      id = R.id.btn_record;
      // btn_record and btn_records are distinct ids with different expected types
      // (AppCompatImageButton here, CardView next); swapping them in the layout makes this lookup
      // throw ClassCastException.
      AppCompatImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_records;
      CardView btnRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnRecords == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_shazam;
      ConstraintLayout btnShazam = ViewBindings.findChildViewById(rootView, id);
      if (btnShazam == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      ConstraintLayout btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.btn_volume;
      AppCompatImageView btnVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }

      id = R.id.center_btn_record;
      // A View target accepts any class, so for center_btn_record only presence is checked.
      View centerBtnRecord = ViewBindings.findChildViewById(rootView, id);
      if (centerBtnRecord == null) {
        break missingId;
      }

      id = R.id.constraint_btn_top;
      ConstraintLayout constraintBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnTop == null) {
        break missingId;
      }

      id = R.id.constraint_equalizer_btn;
      ConstraintLayout constraintEqualizerBtn = ViewBindings.findChildViewById(rootView, id);
      if (constraintEqualizerBtn == null) {
        break missingId;
      }

      id = R.id.container_btn;
      ConstraintLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_dialog;
      ConstraintLayout containerDialog = ViewBindings.findChildViewById(rootView, id);
      if (containerDialog == null) {
        break missingId;
      }

      id = R.id.container_dialog_inner;
      ConstraintLayout containerDialogInner = ViewBindings.findChildViewById(rootView, id);
      if (containerDialogInner == null) {
        break missingId;
      }

      id = R.id.container_player_content;
      ConstraintLayout containerPlayerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerContent == null) {
        break missingId;
      }

      id = R.id.equalizer_view;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.image_car_mode;
      ImageView imageCarMode = ViewBindings.findChildViewById(rootView, id);
      if (imageCarMode == null) {
        break missingId;
      }

      id = R.id.image_equalizer;
      ImageView imageEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (imageEqualizer == null) {
        break missingId;
      }

      id = R.id.image_icon_onboard;
      ImageView imageIconOnboard = ViewBindings.findChildViewById(rootView, id);
      if (imageIconOnboard == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_logo_top;
      AppCompatImageView imageLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (imageLogoTop == null) {
        break missingId;
      }

      id = R.id.image_timer;
      ImageView imageTimer = ViewBindings.findChildViewById(rootView, id);
      if (imageTimer == null) {
        break missingId;
      }

      id = R.id.image_volume;
      ImageView imageVolume = ViewBindings.findChildViewById(rootView, id);
      if (imageVolume == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      ConstraintLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.lyt_collapse;
      ConstraintLayout lytCollapse = ViewBindings.findChildViewById(rootView, id);
      if (lytCollapse == null) {
        break missingId;
      }

      id = R.id.progress_bar_bottom;
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar_top;
      ProgressBar progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      // The root is cast, not searched, and only after the first 41 lookups pass. A root that is
      // not a RelativeLayout throws ClassCastException here rather than the missing-view error.
      RelativeLayout rootItem = (RelativeLayout) rootView;

      id = R.id.text_car_mode;
      TextView textCarMode = ViewBindings.findChildViewById(rootView, id);
      if (textCarMode == null) {
        break missingId;
      }

      id = R.id.text_content_onboard;
      TextView textContentOnboard = ViewBindings.findChildViewById(rootView, id);
      if (textContentOnboard == null) {
        break missingId;
      }

      id = R.id.text_equalizer;
      TextView textEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (textEqualizer == null) {
        break missingId;
      }

      id = R.id.text_header_onboard;
      TextView textHeaderOnboard = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderOnboard == null) {
        break missingId;
      }

      id = R.id.text_slide_number;
      TextView textSlideNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSlideNumber == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_timer_record;
      TextView textTimerRecord = ViewBindings.findChildViewById(rootView, id);
      if (textTimerRecord == null) {
        break missingId;
      }

      // Looked up by the id name textView2 exactly as written; renaming it in the layout requires
      // the same change here and in the field.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.txt_radio_name;
      TextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioName == null) {
        break missingId;
      }

      id = R.id.txt_radio_name_expand;
      TextView txtRadioNameExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioNameExpand == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last required lookup; once it succeeds, the block can only exit through the return below.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root appears twice in this call, cast as the rootView argument and again as rootItem,
      // so both fields hold one object.
      return new LytMusicPlayerBinding((RelativeLayout) rootView, arrowHide, bannerAdPlayer,
          bottomPlayer, btnCarMode, btnCloseOnboard, btnContinueOnboard, btnEqualizer, btnFavorite,
          btnInfo, btnNextBottom, btnNextTop, btnPlayBottom, btnPlayTop, btnPrem, btnPreviousBottom,
          btnPreviousTop, btnRecord, btnRecords, btnShare, btnShazam, btnTimer, btnVolume,
          centerBtnRecord, constraintBtnTop, constraintEqualizerBtn, containerBtn, containerDialog,
          containerDialogInner, containerPlayerContent, equalizerView, imageCarMode, imageEqualizer,
          imageIconOnboard, imageLogo, imageLogoTop, imageTimer, imageVolume, llExpand, lytCollapse,
          progressBarBottom, progressBarTop, rootItem, textCarMode, textContentOnboard,
          textEqualizer, textHeaderOnboard, textSlideNumber, textTimer, textTimerRecord, textView2,
          textVolume, txtRadioName, txtRadioNameExpand, viewPager);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, so a missing btn_info yields a message ending in :id/btn_info. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException, so code that wants to catch a layout mismatch
    // must catch that type; no binding is ever partly built, since construction happens only after
    // every lookup succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
