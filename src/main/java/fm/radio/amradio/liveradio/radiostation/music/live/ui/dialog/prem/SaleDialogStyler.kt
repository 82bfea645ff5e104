/*
 * Groups the Android resource IDs that style a sale dialog into a closed set of preset themes,
 * with one singleton object per theme. Each field holds a drawable, color or string resource ID
 * rather than a resolved value, so the IDs must be resolved against resources before they are
 * shown. Choosing a theme means picking one object and reading all eleven fields from it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import fm.radio.amradio.liveradio.radiostation.music.live.R

/**
 * Sealed, so a `when` over it can be exhaustive without an else branch. A new theme must supply
 * every field, because none has a default.
 */
sealed class SaleDialogStyler(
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
     * Three fields share R.color.title_dialog_color, so editing that one color changes the check
     * mark text, the price text and the buy button text together.
     */
    object Default : SaleDialogStyler(
        background = R.drawable.bg_sale_dialog,
        closeButtonColor = R.color.sale_dialog_close_button_tint_default,
        titleTextColor = R.color.main_title_dialog_color,
        image = R.drawable.img_sale,
        checkMarkColor = R.color.sale_dialog_check_mark_tint_default,
        checkMarkDescriptionColor = R.color.title_dialog_color,
        priceDescriptionText = R.string.sale_prem_desc,
        priceDescriptionColor = R.color.title_dialog_color,
        buttonBuyBackground = R.drawable.bg_try_for_free,
        buttonBuyTextColor = R.color.title_dialog_color,
        endDescription = R.string.this_is_a_subscription
    )

    /**
     * Each field here points to a Halloween-specific resource, so editing the default resources
     * leaves this theme unchanged.
     */
    object Halloween : SaleDialogStyler(
        background = R.drawable.bg_sale_dialog_halloween,
        closeButtonColor = R.color.sale_dialog_close_button_tint_halloween,
        titleTextColor = R.color.sale_dialog_title_color_halloween,
        image = R.drawable.img_sale_halloween,
        checkMarkColor = R.color.sale_dialog_check_mark_tint_halloween,
        checkMarkDescriptionColor = R.color.sale_dialog_check_mark_description_text_halloween,
        priceDescriptionText = R.string.sale_prem_desc_halloween,
        priceDescriptionColor = R.color.sale_dialog_price_description_halloween,
        buttonBuyBackground = R.drawable.bg_try_for_free_halloween,
        buttonBuyTextColor = R.color.sale_dialog_button_buy_text_color_halloween,
        endDescription = R.string.cancel_anytime_halloween
    )

}
