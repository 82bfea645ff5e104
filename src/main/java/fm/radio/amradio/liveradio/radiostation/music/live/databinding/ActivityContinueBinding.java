/*
 * Binds the activity_continue layout to typed fields. It either inflates the layout or takes a
 * tree that is already inflated, then looks up 34 required child views by id and keeps each one,
 * with the root ConstraintLayout, in a final field. Both inflate overloads end in bind, so bind is
 * the only place where lookups happen and where a missing view becomes an exception that names its
 * resource. The constructor is private and bind calls it only after every lookup has returned a
 * view, so an instance exists only when it holds every view. Callers keep the instance and read
 * its fields directly; it holds no other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Implements ViewBinding so that code working with any binding can get the inflated tree through
 * getRoot.
 */
public final class ActivityContinueBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root it is given to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final, set once by the constructor, and non-null, because bind stops
   * before construction if any lookup returns null.
   */
  @NonNull
  public final TextView btnBuy;

  /**
   * Declared as ImageButton here, so the btn_close element in this layout must be an ImageButton
   * or a subclass of it; otherwise the typed lookup fails with a ClassCastException, not a null.
   */
  @NonNull
  public final ImageButton btnClose;

  /**
   * btnForever, btnWeek and btnYear are typed ConstraintLayout, so the layout must use that class
   * for these ids.
   */
  @NonNull
  public final ConstraintLayout btnForever;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final ConstraintLayout btnWeek;

  @NonNull
  public final ConstraintLayout btnYear;

  @NonNull
  public final ImageView foreverRadioButton;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayout llFeatures;

  @NonNull
  public final LinearLayout noPaymentContainer;

  @NonNull
  public final LinearLayout priceForeverContainer;

  @NonNull
  public final LinearLayout priceWeekContainer;

  @NonNull
  public final LinearLayout priceYearContainer;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvForeverPaymentPeriod;

  @NonNull
  public final TextView tvForeverPaymentTitle;

  @NonNull
  public final TextView tvLimitOffer;

  @NonNull
  public final TextView tvMostPopular;

  @NonNull
  public final TextView tvPaymentDescription;

  @NonNull
  public final TextView tvPriceOneTime;

  @NonNull
  public final TextView tvSubscribeDescription;

  @NonNull
  public final TextView tvTrialDescription;

  @NonNull
  public final TextView tvWeekPaymentTitle;

  @NonNull
  public final TextView tvWeekPrice;

  @NonNull
  public final TextView tvYearPaymentTitle;

  @NonNull
  public final TextView tvYearPrice;

  /**
   * weekRadioButton and yearRadioButton are plain ImageViews, not RadioButton widgets, so the view
   * type itself keeps no checked state for them.
   */
  @NonNull
  public final ImageView weekRadioButton;

  @NonNull
  public final ImageView yearRadioButton;

  /**
   * The last five fields come after the radio buttons, not in alphabetical order. The constructor
   * parameters, the constructor arguments in bind and the lookups all follow this same order.
   */
  @NonNull
  public final TextView continueSubTitle;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final TextView onContinue;

  @NonNull
  public final TextView restorePurchases;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Takes its parameters by position, and many of them share the TextView type. If two arguments
   * are swapped in the call from bind, the code still compiles but the fields point at the wrong
   * views. Adding a view means adding a field, a parameter, an assignment, a lookup and an
   * argument.
   */
  private ActivityContinueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuy,
      @NonNull ImageButton btnClose, @NonNull ConstraintLayout btnForever,
      @NonNull TextView btnRestore, @NonNull ConstraintLayout btnWeek,
      @NonNull ConstraintLayout btnYear, @NonNull ImageView foreverRadioButton,
      @NonNull ImageView imgHeader, @NonNull LinearLayout llFeatures,
      @NonNull LinearLayout noPaymentContainer, @NonNull LinearLayout priceForeverContainer,
      @NonNull LinearLayout priceWeekContainer, @NonNull LinearLayout priceYearContainer,
      @NonNull ConstraintLayout scrollContent, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvForeverPaymentPeriod, @NonNull TextView tvForeverPaymentTitle,
      @NonNull TextView tvLimitOffer, @NonNull TextView tvMostPopular,
      @NonNull TextView tvPaymentDescription, @NonNull TextView tvPriceOneTime,
      @NonNull TextView tvSubscribeDescription, @NonNull TextView tvTrialDescription,
      @NonNull TextView tvWeekPaymentTitle, @NonNull TextView tvWeekPrice,
      @NonNull TextView tvYearPaymentTitle, @NonNull TextView tvYearPrice,
      @NonNull ImageView weekRadioButton, @NonNull ImageView yearRadioButton,
      @NonNull TextView continueSubTitle, @NonNull ImageView iconClose,
      @NonNull TextView onContinue, @NonNull TextView restorePurchases,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.btnForever = btnForever;
    this.btnRestore = btnRestore;
    this.btnWeek = btnWeek;
    this.btnYear = btnYear;
    this.foreverRadioButton = foreverRadioButton;
    this.imgHeader = imgHeader;
    this.llFeatures = llFeatures;
    this.noPaymentContainer = noPaymentContainer;
    this.priceForeverContainer = priceForeverContainer;
    this.priceWeekContainer = priceWeekContainer;
    this.priceYearContainer = priceYearContainer;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.tvForeverPaymentPeriod = tvForeverPaymentPeriod;
    this.tvForeverPaymentTitle = tvForeverPaymentTitle;
    this.tvLimitOffer = tvLimitOffer;
    this.tvMostPopular = tvMostPopular;
    this.tvPaymentDescription = tvPaymentDescription;
    this.tvPriceOneTime = tvPriceOneTime;
    this.tvSubscribeDescription = tvSubscribeDescription;
    this.tvTrialDescription = tvTrialDescription;
    this.tvWeekPaymentTitle = tvWeekPaymentTitle;
    this.tvWeekPrice = tvWeekPrice;
    this.tvYearPaymentTitle = tvYearPaymentTitle;
    this.tvYearPrice = tvYearPrice;
    this.weekRadioButton = weekRadioButton;
    this.yearRadioButton = yearRadioButton;
    this.continueSubTitle = continueSubTitle;
    this.iconClose = iconClose;
    this.onContinue = onContinue;
    this.restorePurchases = restorePurchases;
    this.termsOfUse = termsOfUse;
  }

  /**
   * Returns the same root instance that bind received, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. With no parent, the inflater cannot build layout params
   * from the root element's layout_ attributes.
   */
  @NonNull
  public static ActivityContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the inflater never
    // attaches the view itself. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_continue, parent, false);
    // Attaches by hand. parent must be non-null whenever attachToParent is true, or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. All 34 lookups run before the cast to
   * ConstraintLayout, so a root of another type is caught only after every child is found, as a
   * ClassCastException.
   */
  @NonNull
  public static ActivityContinueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each step assigns id before it looks the view up, so when the block is left early, id holds
    // exactly the id that failed.
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById is generic, so its result is cast to the declared type. A view that has
      // the right id but the wrong class throws ClassCastException here instead of breaking out.
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_forever;
      ConstraintLayout btnForever = ViewBindings.findChildViewById(rootView, id);
      if (btnForever == null) {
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

      // Ids are written exactly as in the layout, including the mixed forms forever_radioButton
      // and year_radio_button. A rename must match the layout character for character.
      id = R.id.forever_radioButton;
      ImageView foreverRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (foreverRadioButton == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ll_features;
      LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llFeatures == null) {
        break missingId;
      }

      id = R.id.no_payment_container;
      LinearLayout noPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentContainer == null) {
        break missingId;
      }

      id = R.id.price_forever_container;
      LinearLayout priceForeverContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceForeverContainer == null) {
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

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_forever_payment_period;
      TextView tvForeverPaymentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPaymentPeriod == null) {
        break missingId;
      }

      id = R.id.tv_forever_payment_title;
      TextView tvForeverPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_limit_offer;
      TextView tvLimitOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitOffer == null) {
        break missingId;
      }

      id = R.id.tv_most_popular;
      TextView tvMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvMostPopular == null) {
        break missingId;
      }

      id = R.id.tv_payment_description;
      TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDescription == null) {
        break missingId;
      }

      id = R.id.tv_price_one_time;
      TextView tvPriceOneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOneTime == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_description;
      TextView tvSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.tv_trial_description;
      TextView tvTrialDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialDescription == null) {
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

      id = R.id.week_radioButton;
      ImageView weekRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (weekRadioButton == null) {
        break missingId;
      }

      id = R.id.year_radio_button;
      ImageView yearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yearRadioButton == null) {
        break missingId;
      }

      id = R.id.continue_sub_title;
      TextView continueSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (continueSubTitle == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.on_continue;
      TextView onContinue = ViewBindings.findChildViewById(rootView, id);
      if (onContinue == null) {
        break missingId;
      }

      id = R.id.restore_purchases;
      TextView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned a view; only here is the root cast.
      return new ActivityContinueBinding((ConstraintLayout) rootView, btnBuy, btnClose, btnForever,
          btnRestore, btnWeek, btnYear, foreverRadioButton, imgHeader, llFeatures,
          noPaymentContainer, priceForeverContainer, priceWeekContainer, priceYearContainer,
          scrollContent, scrollView, tvForeverPaymentPeriod, tvForeverPaymentTitle, tvLimitOffer,
          tvMostPopular, tvPaymentDescription, tvPriceOneTime, tvSubscribeDescription,
          tvTrialDescription, tvWeekPaymentTitle, tvWeekPrice, tvYearPaymentTitle, tvYearPrice,
          weekRadioButton, yearRadioButton, continueSubTitle, iconClose, onContinue,
          restorePurchases, termsOfUse);
    }
    // Worked example: if the layout lacks tv_limit_offer, the first 17 lookups succeed, the 18th
    // returns null, and id is R.id.tv_limit_offer. getResourceName then gives a name of the form
    // package:id/tv_limit_offer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Views later in the order are never checked once one
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
