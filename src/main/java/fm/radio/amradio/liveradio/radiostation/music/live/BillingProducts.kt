/*
 * Holds the store product ids used by billing, split into subscription ids and one-time in-app
 * purchase ids.
 */
package fm.radio.amradio.liveradio.radiostation.music.live

object BillingProducts {

    val SUBSCRIPTIONS = listOf(
        "onboarding_week_trial_200125",//Onboarding
        "main_week_trial_200125", //Main
        "main_year_180923",
        "discount_year_180923",
        "main_year_trial_081223",
        "main_month_notrial_081223",
        "onboarding_week_trial_200125",
    )

    val INAPP = listOf(
        "christmas_sale_141223",
        "onboarding_forever_231224",
        "main_forever_200125"

    )

}
