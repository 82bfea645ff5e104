// Stand-in for the Adapty SDK (not served by the registry): a placement's paywall as the stand-in
// reads it from adapty/paywalls.json.
package com.adapty.models

class AdaptyPaywall(
    val placement: AdaptyPlacement,
    val variationId: String,
    val remoteConfig: AdaptyRemoteConfig?,
    val vendorProductIds: List<String>
)

class AdaptyPlacement(val id: String)

/**
 * jsonString is the paywall's remote config as JSON text.
 */
class AdaptyRemoteConfig(val jsonString: String)
