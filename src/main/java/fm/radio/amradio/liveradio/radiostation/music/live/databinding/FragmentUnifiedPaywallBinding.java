/*
 * Binds the fragment_unified_paywall layout, a ConstraintLayout root, to 26 final view fields.
 * These are a close ImageButton, TextViews named as continue and restore buttons, two
 * ConstraintLayouts named btnWeek and btnYear, several LinearLayout containers, header and switch
 * images, twelve text views for prices and trial wording, and two ImageViews named as radio
 * buttons. inflate builds the tree and passes the root to bind, which resolves every field by id
 * in a fixed order and stops at the first id that is absent. The binding keeps no other state;
 * callers set text, visibility and click handlers through these fields.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

public final class FragmentUnifiedPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Declared as a TextView, not a Button, so code using this field gets TextView methods only;
   * btnRestore below is typed the same way.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnRestore;

  /**
   * btnWeek and btnYear are ConstraintLayout containers rather than button widgets; anything that
   * treats them as buttons does so through plain View methods such as click listeners.
   */
  @NonNull
  public final ConstraintLayout btnWeek;

  @NonNull
  public final ConstraintLayout btnYear;

  @NonNull
  public final LinearLayout containerFeatures;

  @NonNull
  public final LinearLayout freeTrialContainer;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final LinearLayout notSureContainer;

  @NonNull
  public final LinearLayout priceWeekContainer;

  @NonNull
  public final LinearLayout priceYearContainer;

  @NonNull
  public final TextView tv3Days;

  @NonNull
  public final TextView tvFreeTrialEnabled;

  @NonNull
  public final TextView tvNoPaymentNow;

  @NonNull
  public final TextView tvNotSure;

  @NonNull
  public final TextView tvOnlyPerWeekPrice;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubscribeDescription;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWeekPaymentTitle;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView tvYearPaymentTitle;

  @NonNull
  public final TextView tvYearPrice;

  /**
   * weekRadioButton and yearRadioButton are ImageViews, so they carry no checked state of their
   * own; any selected look must be set on their images by the code that uses this binding.
   */
  @NonNull
  public final ImageView weekRadioButton;

  @NonNull
  public final ImageView yearRadioButton;

  /**
   * Takes the root plus all 26 children in the same order bind finds them. Being private, it is
   * called only from bind, so every field is non-null once an instance exists.
   */
  private FragmentUnifiedPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnContinue, @NonNull TextView btnRestore,
      @NonNull ConstraintLayout btnWeek, @NonNull ConstraintLayout btnYear,
      @NonNull LinearLayout containerFeatures, @NonNull LinearLayout freeTrialContainer,
      @NonNull ImageView imgHeader, @NonNull ImageView imgSwitch,
      @NonNull LinearLayout notSureContainer, @NonNull LinearLayout priceWeekContainer,
      @NonNull LinearLayout priceYearContainer, @NonNull TextView tv3Days,
      @NonNull TextView tvFreeTrialEnabled, @NonNull TextView tvNoPaymentNow,
      @NonNull TextView tvNotSure, @NonNull TextView tvOnlyPerWeekPrice, @NonNull TextView tvSave,
      @NonNull TextView tvSubscribeDescription, @NonNull TextView tvTimer,
      @NonNull TextView tvWeekPaymentTitle, @NonNull TextView tvWeekPrice,
      @NonNull TextView tvYearPaymentTitle, @NonNull TextView tvYearPrice,
      @NonNull ImageView weekRadioButton, @NonNull ImageView yearRadioButton) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.btnRestore = btnRestore;
    this.btnWeek = btnWeek;
    this.btnYear = btnYear;
    this.containerFeatures = containerFeatures;
    this.freeTrialContainer = freeTrialContainer;
    this.imgHeader = imgHeader;
    this.imgSwitch = imgSwitch;
    this.notSureContainer = notSureContainer;
    this.priceWeekContainer = priceWeekContainer;
    this.priceYearContainer = priceYearContainer;
    this.tv3Days = tv3Days;
    this.tvFreeTrialEnabled = tvFreeTrialEnabled;
    this.tvNoPaymentNow = tvNoPaymentNow;
    this.tvNotSure = tvNotSure;
    this.tvOnlyPerWeekPrice = tvOnlyPerWeekPrice;
    this.tvSave = tvSave;
    this.tvSubscribeDescription = tvSubscribeDescription;
    this.tvTimer = tvTimer;
    this.tvWeekPaymentTitle = tvWeekPaymentTitle;
    this.tvWeekPrice = tvWeekPrice;
    this.tvYearPaymentTitle = tvYearPaymentTitle;
    this.tvYearPrice = tvYearPrice;
    this.weekRadioButton = weekRadioButton;
    this.yearRadioButton = yearRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnifiedPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnifiedPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a parent provide layout params without adding the
    // root; addView below attaches it only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_unified_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnifiedPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Lookups run in this order, so when several views are absent the message names the first
      // one listed, with btn_close ahead of every later id.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      // Each lookup infers its type from the variable, so an id bound to a view of another class
      // throws ClassCastException here instead of the missing-view error.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_week;
      ConstraintLayout btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.btn_year;
      ConstraintLayout btnYear = ViewBindings.findChildViewById(rootView, id);
      if (btnYear == null) {
        break missingId;
      }

      id = R.id.container_features;
      LinearLayout containerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (containerFeatures == null) {
        break missingId;
      }

      id = R.id.free_trial_container;
      LinearLayout freeTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialContainer == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.not_sure_container;
      LinearLayout notSureContainer = ViewBindings.findChildViewById(rootView, id);
      if (notSureContainer == null) {
        break missingId;
      }

      id = R.id.price_week_container;
      LinearLayout priceWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceWeekContainer == null) {
        break missingId;
      }

      id = R.id.price_year_container;
      LinearLayout priceYearContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceYearContainer == null) {
        break missingId;
      }

      // The next twelve lookups are all TextViews; each one is required, so a single absent text
      // view stops the whole bind.
      id = R.id.tv_3_days;
      TextView tv3Days = ViewBindings.findChildViewById(rootView, id);
      if (tv3Days == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_enabled;
      TextView tvFreeTrialEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialEnabled == null) {
        break missingId;
      }

      id = R.id.tv_no_payment_now;
      TextView tvNoPaymentNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPaymentNow == null) {
        break missingId;
      }

      id = R.id.tv_not_sure;
      TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      id = R.id.tv_only_per_week_price;
      TextView tvOnlyPerWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyPerWeekPrice == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_description;
      TextView tvSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_week_payment_title;
      TextView tvWeekPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_price;
      TextView tvWeekPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPrice == null) {
        break missingId;
      }

      id = R.id.tv_year_payment_title;
      TextView tvYearPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_price;
      TextView tvYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearPrice == null) {
        break missingId;
      }

      // The two ImageViews come last, so a layout lacking both reports week_radioButton, the
      // earlier of the two.
      id = R.id.week_radioButton;
      ImageView weekRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (weekRadioButton == null) {
        break missingId;
      }

      id = R.id.year_radioButton;
      ImageView yearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yearRadioButton == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed; the root is cast to ConstraintLayout here,
      // throwing ClassCastException for a root of any other class.
      return new FragmentUnifiedPaywallBinding((ConstraintLayout) rootView, btnClose, btnContinue,
          btnRestore, btnWeek, btnYear, containerFeatures, freeTrialContainer, imgHeader, imgSwitch,
          notSureContainer, priceWeekContainer, priceYearContainer, tv3Days, tvFreeTrialEnabled,
          tvNoPaymentNow, tvNotSure, tvOnlyPerWeekPrice, tvSave, tvSubscribeDescription, tvTimer,
          tvWeekPaymentTitle, tvWeekPrice, tvYearPaymentTitle, tvYearPrice, weekRadioButton,
          yearRadioButton);
    }
    // Example: if tv_timer were the only absent view, the nineteen lookups before it succeed, id
    // holds R.id.tv_timer, and the message ends with its package:id/tv_timer resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
