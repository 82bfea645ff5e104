// Stand-in for Google Play Billing (not served by the registry): the store's listing that this
// stand-in answers from. Any product id asked is on sale at a made-up USD price chosen from the words
// of its id (week, month, year; a one-time product costs the same everywhere). A subscription has the
// base plans listed below, or else one base plan named after it ('_' becomes '-'); a base plan whose
// id says "trial" (not "notrial") also has a 3-day free-trial offer.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StoreListing {

    private static final Map<String, List<String>> BASE_PLANS = Map.of(
            "onboarding_week_trial_200125", List.of("onboarding-week-trial-200125", "onboarding-year-notrial-200125"),
            "main_week_trial_200125", List.of("main-week-trial-200125", "main-year-notrial-200125"),
            "discount_year_180923", List.of("discountyear180923"));

    private static final String CURRENCY = "USD";
    private static final long ONE_TIME_MICROS = 59_990_000L;
    private static final String TRIAL_OFFER_ID = "free-trial";

    private StoreListing() {
    }

    static ProductDetails details(String productId, String productType) {
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            return new ProductDetails(productId, productType,
                    new ProductDetails.OneTimePurchaseOfferDetails(phase(ONE_TIME_MICROS, "")), null);
        }
        List<String> basePlanIds = BASE_PLANS.getOrDefault(productId, List.of(productId.replace('_', '-')));
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        for (String basePlanId : basePlanIds) {
            String period = period(basePlanId);
            ProductDetails.PricingPhase recurring = phase(micros(period), period);
            offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId, null,
                    token(productId, basePlanId, null), new ProductDetails.PricingPhases(Collections.singletonList(recurring))));
            if (basePlanId.contains("trial") && !basePlanId.contains("notrial")) {
                offers.add(new ProductDetails.SubscriptionOfferDetails(basePlanId, TRIAL_OFFER_ID,
                        token(productId, basePlanId, TRIAL_OFFER_ID),
                        new ProductDetails.PricingPhases(List.of(new ProductDetails.PricingPhase("Free", 0, CURRENCY, "P3D"), recurring))));
            }
        }
        return new ProductDetails(productId, productType, null, offers);
    }

    private static String period(String id) {
        if (id.contains("week")) return "P1W";
        if (id.contains("year")) return "P1Y";
        return "P1M";
    }

    private static long micros(String period) {
        switch (period) {
            case "P1W":
                return 4_990_000L;
            case "P1Y":
                return 39_990_000L;
            default:
                return 9_990_000L;
        }
    }

    private static ProductDetails.PricingPhase phase(long micros, String period) {
        String formatted = String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
        return new ProductDetails.PricingPhase(formatted, micros, CURRENCY, period);
    }

    private static String token(String productId, String basePlanId, String offerId) {
        return "offer:" + productId + "/" + basePlanId + (offerId == null ? "" : "/" + offerId);
    }
}
