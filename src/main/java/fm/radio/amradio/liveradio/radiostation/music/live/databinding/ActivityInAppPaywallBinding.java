/*
 * Gives typed access to twenty-nine child views of the activity_in_app_paywall layout and to its
 * root ConstraintLayout. inflate() builds the tree from that layout and passes its root to bind(),
 * which fetches each child by id in a fixed order and, only once every lookup succeeds, hands all
 * of them to the private constructor. The children are a mix of TextViews, ImageViews, one
 * ImageButton, ConstraintLayout and LinearLayout containers and one NestedScrollView, each held in
 * a final public field. If any is missing, bind() throws a NullPointerException naming that
 * resource and no binding is built.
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
 * Every field is final and set exactly once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class ActivityInAppPaywallBinding implements ViewBinding {
    /**
     * The top view, read back through getRoot(); bind() casts the view it was given to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnBuy;

    /**
     * The only ImageButton here; its id must refer to an ImageButton or subclass, or the cast at
     * lookup fails.
     */
    @NonNull
    public final ImageButton btnClose;

    /**
     * btnForever, btnWeek and btnYear are held as ConstraintLayout containers, not as button
     * classes, so their ids must name ConstraintLayout elements in the layout.
     */
    @NonNull
    public final ConstraintLayout btnForever;

    @NonNull
    public final TextView btnRestore;

    @NonNull
    public final ConstraintLayout btnWeek;

    @NonNull
    public final ConstraintLayout btnYear;

    /**
     * The three radioButton fields are plain ImageViews; nothing in this class links them to each
     * other or to the other views.
     */
    @NonNull
    public final ImageView foreverRadioButton;

    @NonNull
    public final ImageView imgHeader;

    /**
     * llFeatures and the four Container fields are LinearLayouts; the binding only holds them and
     * adds no children.
     */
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

    /**
     * scrollContent is found by id like any other child; this class does not check where it sits
     * relative to scrollView.
     */
    @NonNull
    public final ConstraintLayout scrollContent;

    /**
     * NestedScrollView is the androidx.core class; a framework ScrollView under scroll_view would
     * fail the cast in bind().
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The tv fields are all plain TextViews; this class sets no text or visibility on them.
     */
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

    @NonNull
    public final ImageView weekRadioButton;

    @NonNull
    public final ImageView yearRadioButton;

    /**
     * Takes the root and then twenty-nine children by position; many share a type, so the argument
     * order at the call in bind() must match these parameters exactly, as a swap between two
     * TextViews would still compile.
     */
    private ActivityInAppPaywallBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnBuy, @NonNull ImageButton btnClose,
            @NonNull ConstraintLayout btnForever, @NonNull TextView btnRestore,
            @NonNull ConstraintLayout btnWeek, @NonNull ConstraintLayout btnYear,
            @NonNull ImageView foreverRadioButton, @NonNull ImageView imgHeader,
            @NonNull LinearLayout llFeatures, @NonNull LinearLayout noPaymentContainer,
            @NonNull LinearLayout priceForeverContainer, @NonNull LinearLayout priceWeekContainer,
            @NonNull LinearLayout priceYearContainer, @NonNull ConstraintLayout scrollContent,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvForeverPaymentPeriod,
            @NonNull TextView tvForeverPaymentTitle, @NonNull TextView tvLimitOffer,
            @NonNull TextView tvMostPopular, @NonNull TextView tvPaymentDescription,
            @NonNull TextView tvPriceOneTime, @NonNull TextView tvSubscribeDescription,
            @NonNull TextView tvTrialDescription, @NonNull TextView tvWeekPaymentTitle,
            @NonNull TextView tvWeekPrice, @NonNull TextView tvYearPaymentTitle,
            @NonNull TextView tvYearPrice, @NonNull ImageView weekRadioButton,
            @NonNull ImageView yearRadioButton) {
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root rather than looking it up, so each call yields the same
        // ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityInAppPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root gets no layout params from a container and stays
        // detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInAppPaywallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; parent, if given, only shapes the root's layout
        // params, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_in_app_paywall, parent, false);
        // When attachToParent is true parent must be non-null; otherwise the next call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attaching; the lookups only search below the root, so whether it
        // has a parent does not change what they find.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids, such as one inflated elsewhere; it does not
     * inflate anything itself.
     */
    @NonNull
    public static ActivityInAppPaywallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block is left by break on the first null lookup; because id is assigned
        // before each lookup, it then holds that failing id, and lookups later in the list are
        // never tried.
        missingId: {
            id = R.id.btn_buy;
            // Each findChildViewById result is cast to the variable's type at the assignment, so a
            // wrong class under an id throws ClassCastException rather than reaching the null
            // check.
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

            // The ids spell the radio images differently (forever_radioButton, week_radioButton,
            // year_radio_button); each lookup must keep the exact spelling that the layout
            // declares.
            id = R.id.year_radio_button;
            ImageView yearRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (yearRadioButton == null) {
                break missingId;
            }

            // Reached only after all twenty-nine lookups returned views; the root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityInAppPaywallBinding((ConstraintLayout) rootView, btnBuy, btnClose,
                    btnForever, btnRestore, btnWeek, btnYear, foreverRadioButton, imgHeader,
                    llFeatures, noPaymentContainer, priceForeverContainer, priceWeekContainer,
                    priceYearContainer, scrollContent, scrollView, tvForeverPaymentPeriod,
                    tvForeverPaymentTitle, tvLimitOffer, tvMostPopular, tvPaymentDescription,
                    tvPriceOneTime, tvSubscribeDescription, tvTrialDescription, tvWeekPaymentTitle,
                    tvWeekPrice, tvYearPaymentTitle, tvYearPrice, weekRadioButton, yearRadioButton);
        }
        // Example: with every view present but tv_limit_offer, the first seventeen lookups
        // succeed, the eighteenth breaks out with id equal to R.id.tv_limit_offer, and
        // getResourceName supplies its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
