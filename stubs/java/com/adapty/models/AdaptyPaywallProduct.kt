// Stand-in for the Adapty SDK (not served by the registry): a store product shown on a paywall.
package com.adapty.models

class AdaptyPaywallProduct(val vendorProductId: String)
