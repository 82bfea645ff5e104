// Stand-in for Google Play Billing (not served by the registry): result of a purchase flow; purchases
// is null when none changed.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
