/*
 * Holds typed references to the child views of the onboarding_player_page layout so that callers
 * can reach them without repeated lookups. Callers get an instance from one of the inflate
 * overloads or straight from bind; both inflate paths inflate the layout and then hand the
 * inflated root to bind. bind looks up each required child by its ID and throws at the first one
 * it cannot find, so an object is only ever built with every view present. After that, the fields
 * are fixed, and getRoot returns the RelativeLayout that contains them all.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.tordazo.supremo.supremo.units.native_ad.NativeAdUnitView;
import com.example.equalizer_view_lib.EqualizerView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PremButton;

/**
 * The constructor is private and bind is its only caller, so any instance of this type has passed
 * every lookup in bind. A maintainer can therefore read any public field without a null check.
 * Each field's declared type must match the view's class in the layout, or the assignment in bind
 * fails.
 */
public final class OnboardingPlayerPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the top-level RelativeLayout
   * through the ViewBinding contract rather than through a field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowHide;

  /**
   * bottomPlayer, llExpand and lytCollapse are separate containers, each found under its own ID.
   * Toggling one does not change the others unless the calling code does so.
   */
  @NonNull
  public final ConstraintLayout bottomPlayer;

  /**
   * btnAlarm, btnCarMode, btnEqualizer, btnShazam and btnTimer are ConstraintLayout containers,
   * not Button widgets. Their icons and labels are bound separately as the matching image and text
   * fields, so a click listener set on a container is distinct from listeners on those children.
   */
  @NonNull
  public final ConstraintLayout btnAlarm;

  @NonNull
  public final ConstraintLayout btnCarMode;

  /**
   * Typed as ImageView, not Button, so only ImageView and View methods are available on it without
   * a cast.
   */
  @NonNull
  public final ImageView btnCloseOnboard;

  @NonNull
  public final Button btnContinueOnboard;

  @NonNull
  public final ConstraintLayout btnEqualizer;

  @NonNull
  public final AppCompatImageView btnFavorite;

  /**
   * The Top and Bottom variants of next, play and previous are distinct views with distinct IDs.
   * Updating the play state on one does not update its twin, so callers that show both must set
   * each one.
   */
  @NonNull
  public final AppCompatImageView btnNextBottom;

  @NonNull
  public final AppCompatImageView btnNextTop;

  @NonNull
  public final AppCompatImageView btnPlayBottom;

  @NonNull
  public final AppCompatImageView btnPlayTop;

  /**
   * PremButton is the app's own view class, so the layout element with ID btn_prem must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final PremButton btnPrem;

  @NonNull
  public final AppCompatImageView btnPreviousBottom;

  @NonNull
  public final AppCompatImageView btnPreviousTop;

  @NonNull
  public final AppCompatImageButton btnRecord;

  /**
   * btnRecords is a CardView, while btnRecord just above it is an AppCompatImageButton. They are
   * different views despite the similar names.
   */
  @NonNull
  public final CardView btnRecords;

  @NonNull
  public final ConstraintLayout btnShazam;

  @NonNull
  public final ConstraintLayout btnTimer;

  @NonNull
  public final AppCompatImageView btnVolume;

  /**
   * Declared as a plain View, so callers get only the base View API from this field.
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
  public final EqualizerView equalizerView;

  @NonNull
  public final ImageView imageAlarm;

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

  /**
   * The layout element for native_ad_player must be a NativeAdUnitView, or the typed assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final NativeAdUnitView nativeAdPlayer;

  /**
   * The bottom and top progress bars are independent. Showing or hiding one leaves the other as it
   * was.
   */
  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final ProgressBar progressBarTop;

  @NonNull
  public final TextView textAlarm;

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

  /**
   * The field name mirrors the layout ID textView2 exactly, which is why it does not follow the
   * naming pattern of its neighbours.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textVolume;

  /**
   * txtRadioName and txtRadioNameExpand are two separate TextViews, so a station name has to be
   * set on both to appear in both places.
   */
  @NonNull
  public final TextView txtRadioName;

  @NonNull
  public final TextView txtRadioNameExpand;

  /**
   * A ViewPager2 needs an adapter before it shows any pages. Binding only finds this view and sets
   * nothing on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters follow the same alphabetical-by-ID order as the fields and the lookups in bind.
   * When a view is added or removed, all three lists and the constructor call in bind have to
   * change together.
   */
  private OnboardingPlayerPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowHide, @NonNull ConstraintLayout bottomPlayer,
      @NonNull ConstraintLayout btnAlarm, @NonNull ConstraintLayout btnCarMode,
      @NonNull ImageView btnCloseOnboard, @NonNull Button btnContinueOnboard,
      @NonNull ConstraintLayout btnEqualizer, @NonNull AppCompatImageView btnFavorite,
      @NonNull AppCompatImageView btnNextBottom, @NonNull AppCompatImageView btnNextTop,
      @NonNull AppCompatImageView btnPlayBottom, @NonNull AppCompatImageView btnPlayTop,
      @NonNull PremButton btnPrem, @NonNull AppCompatImageView btnPreviousBottom,
      @NonNull AppCompatImageView btnPreviousTop, @NonNull AppCompatImageButton btnRecord,
      @NonNull CardView btnRecords, @NonNull ConstraintLayout btnShazam,
      @NonNull ConstraintLayout btnTimer, @NonNull AppCompatImageView btnVolume,
      @NonNull View centerBtnRecord, @NonNull ConstraintLayout constraintBtnTop,
      @NonNull ConstraintLayout constraintEqualizerBtn, @NonNull ConstraintLayout containerBtn,
      @NonNull ConstraintLayout containerDialog, @NonNull EqualizerView equalizerView,
      @NonNull ImageView imageAlarm, @NonNull ImageView imageCarMode,
      @NonNull ImageView imageEqualizer, @NonNull ImageView imageIconOnboard,
      @NonNull ImageView imageLogo, @NonNull AppCompatImageView imageLogoTop,
      @NonNull ImageView imageTimer, @NonNull ImageView imageVolume,
      @NonNull ConstraintLayout llExpand, @NonNull ConstraintLayout lytCollapse,
      @NonNull NativeAdUnitView nativeAdPlayer, @NonNull ProgressBar progressBarBottom,
      @NonNull ProgressBar progressBarTop, @NonNull TextView textAlarm,
      @NonNull TextView textCarMode, @NonNull TextView textContentOnboard,
      @NonNull TextView textEqualizer, @NonNull TextView textHeaderOnboard,
      @NonNull TextView textSlideNumber, @NonNull TextView textTimer,
      @NonNull TextView textTimerRecord, @NonNull TextView textView2,
      @NonNull TextView textVolume, @NonNull TextView txtRadioName,
      @NonNull TextView txtRadioNameExpand, @NonNull ViewPager2 viewPager) {
    // These are plain assignments with no checks. The non-null guarantee comes from bind, which
    // returns before reaching this constructor if any lookup failed.
    this.rootView = rootView;
    this.arrowHide = arrowHide;
    this.bottomPlayer = bottomPlayer;
    this.btnAlarm = btnAlarm;
    this.btnCarMode = btnCarMode;
    this.btnCloseOnboard = btnCloseOnboard;
    this.btnContinueOnboard = btnContinueOnboard;
    this.btnEqualizer = btnEqualizer;
    this.btnFavorite = btnFavorite;
    this.btnNextBottom = btnNextBottom;
    this.btnNextTop = btnNextTop;
    this.btnPlayBottom = btnPlayBottom;
    this.btnPlayTop = btnPlayTop;
    this.btnPrem = btnPrem;
    this.btnPreviousBottom = btnPreviousBottom;
    this.btnPreviousTop = btnPreviousTop;
    this.btnRecord = btnRecord;
    this.btnRecords = btnRecords;
    this.btnShazam = btnShazam;
    this.btnTimer = btnTimer;
    this.btnVolume = btnVolume;
    this.centerBtnRecord = centerBtnRecord;
    this.constraintBtnTop = constraintBtnTop;
    this.constraintEqualizerBtn = constraintEqualizerBtn;
    this.containerBtn = containerBtn;
    this.containerDialog = containerDialog;
    this.equalizerView = equalizerView;
    this.imageAlarm = imageAlarm;
    this.imageCarMode = imageCarMode;
    this.imageEqualizer = imageEqualizer;
    this.imageIconOnboard = imageIconOnboard;
    this.imageLogo = imageLogo;
    this.imageLogoTop = imageLogoTop;
    this.imageTimer = imageTimer;
    this.imageVolume = imageVolume;
    this.llExpand = llExpand;
    this.lytCollapse = lytCollapse;
    this.nativeAdPlayer = nativeAdPlayer;
    this.progressBarBottom = progressBarBottom;
    this.progressBarTop = progressBarTop;
    this.textAlarm = textAlarm;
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
   * Returns the same RelativeLayout that bind received, cast once at construction. This is the
   * view a fragment or activity should use as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent, so the inflated root receives no LayoutParams from a container.
   * Any layout_width and layout_height on the root element are not applied until the view is added
   * to a parent.
   */
  @NonNull
  public static OnboardingPlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Delegates to bind after inflating, so a layout missing a required ID fails here with the same
   * exception bind throws.
   */
  @NonNull
  public static OnboardingPlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent set to false, even when the caller asks to
    // attach. Passing parent still lets LayoutInflater build LayoutParams from it, so the root's
    // size attributes are honoured.
    View root = inflater.inflate(R.layout.onboarding_player_page, parent, false);
    // When attachToParent is true the root is added by hand here, so parent must not be null in
    // that case, or addView throws a NullPointerException. With attachToParent false, parent may
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers can also use this directly on a root that was inflated elsewhere, for example by a
   * fragment. The view passed in must be a RelativeLayout that contains every required child ID.
   */
  @NonNull
  public static OnboardingPlayerPageBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed. The error message after the block is built from it.
    int id;
    // Every lookup can leave this block early with a break, which skips the constructor and falls
    // through to the throw below. Only when all lookups succeed does the return inside the block
    // run.
    missingId: {
      // The ID is stored before each lookup, not after, so that id always names the view currently
      // being searched for when the null check breaks out.
      id = R.id.arrow_hide;
      // ViewBindings.findChildViewById searches the views under rootView for the ID. The result's
      // type is inferred from the local variable, so a layout element of the wrong class causes a
      // ClassCastException on this assignment rather than a null.
      ImageView arrowHide = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this ID. Lookups stop at the first one
      // missing, so only that first ID is reported even if several are absent.
      if (arrowHide == null) {
        break missingId;
      }

      id = R.id.bottom_player;
      ConstraintLayout bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.btn_alarm;
      ConstraintLayout btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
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
      // The same check applies to the custom view class. If the layout lacked btn_prem, id would
      // hold R.id.btn_prem at the break, and the message would end with the full resource name,
      // such as the package followed by ":id/btn_prem".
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
      AppCompatImageButton btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_records;
      CardView btnRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnRecords == null) {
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

      id = R.id.equalizer_view;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.image_alarm;
      ImageView imageAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imageAlarm == null) {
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

      // If native_ad_player is absent from a given layout variant, bind fails for that
      // configuration even though the other views would be found.
      id = R.id.native_ad_player;
      NativeAdUnitView nativeAdPlayer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPlayer == null) {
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

      id = R.id.text_alarm;
      TextView textAlarm = ViewBindings.findChildViewById(rootView, id);
      if (textAlarm == null) {
        break missingId;
      }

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

      // The lookup uses the ID exactly as it is declared in the layout, so renaming the ID there
      // means changing this constant and the field name together.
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

      // This is the last lookup. If it succeeds, every local above is non-null and the constructor
      // call below can pass them all through.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. A different root type
      // makes this throw a ClassCastException after every child lookup has already succeeded.
      return new OnboardingPlayerPageBinding((RelativeLayout) rootView, arrowHide, bottomPlayer,
          btnAlarm, btnCarMode, btnCloseOnboard, btnContinueOnboard, btnEqualizer, btnFavorite,
          btnNextBottom, btnNextTop, btnPlayBottom, btnPlayTop, btnPrem, btnPreviousBottom,
          btnPreviousTop, btnRecord, btnRecords, btnShazam, btnTimer, btnVolume, centerBtnRecord,
          constraintBtnTop, constraintEqualizerBtn, containerBtn, containerDialog, equalizerView,
          imageAlarm, imageCarMode, imageEqualizer, imageIconOnboard, imageLogo, imageLogoTop,
          imageTimer, imageVolume, llExpand, lytCollapse, nativeAdPlayer, progressBarBottom,
          progressBarTop, textAlarm, textCarMode, textContentOnboard, textEqualizer,
          textHeaderOnboard, textSlideNumber, textTimer, textTimerRecord, textView2, textVolume,
          txtRadioName, txtRadioNameExpand, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package, type and entry name, so the message names the missing view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with this message is how a missing required view is reported. Callers
    // that inflate or bind this layout do not get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
