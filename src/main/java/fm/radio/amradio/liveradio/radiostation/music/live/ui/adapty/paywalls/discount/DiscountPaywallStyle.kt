/*
 * Holds the Android resource IDs that a discount paywall uses to theme itself: drawables, colors
 * and strings, passed in one fixed constructor order. Two singleton styles are declared here,
 * Default and Halloween, and the sealed base lets a when over them be exhaustive.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.discount

import fm.radio.amradio.liveradio.radiostation.music.live.R

/**
 * Every field is a resource ID, not a resolved value, so callers must resolve it against a
 * Context. priceDescriptionText and endDescription are string IDs; background, image and
 * buttonBuyBackground are drawable IDs; the rest are color IDs.
 */
sealed class DiscountPaywallStyle constructor(
    val background: Int,
    val closeButtonColor: Int,
    val titleTextColor: Int,
    val image: Int,
    val checkMarkColor: Int,
    val checkMarkDescriptionColor: Int,
    val priceDescriptionText: Int,
    val priceDescriptionColor: Int,
    val buttonBuyBackground: Int,
    val buttonBuyTextColor: Int,
    val endDescription: Int
) {
    /**
     * Arguments are positional, so each must sit in its parameter's slot; here the check-mark
     * description, price description and buy-button text all reuse title_dialog_color.
     */
    object Default : DiscountPaywallStyle(
        R.drawable.bg_sale_dialog, R.color.sale_dialog_close_button_tint_default,
        R.color.main_title_dialog_color, R.drawable.img_sale,
        R.color.sale_dialog_check_mark_tint_default,
        R.color.title_dialog_color, R.string.sale_prem_desc,
        R.color.title_dialog_color, R.drawable.bg_try_for_free,
        R.color.title_dialog_color, R.string.this_is_a_subscription
    )

    /**
     * Unlike Default, every color slot gets its own resource here.
     */
    object Halloween : DiscountPaywallStyle(
        R.drawable.bg_sale_dialog_halloween, R.color.sale_dialog_close_button_tint_halloween,
        R.color.sale_dialog_title_color_halloween, R.drawable.img_sale_halloween,
        R.color.sale_dialog_check_mark_tint_halloween,
        R.color.sale_dialog_check_mark_description_text_halloween, R.string.sale_prem_desc_halloween,
        R.color.sale_dialog_price_description_halloween, R.drawable.bg_try_for_free_halloween,
        R.color.sale_dialog_button_buy_text_color_halloween, R.string.cancel_anytime_halloween
    )
}
