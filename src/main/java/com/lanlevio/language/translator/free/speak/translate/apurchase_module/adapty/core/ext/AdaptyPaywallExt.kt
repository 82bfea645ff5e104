/*
 * Gson parses a paywall's remote config JSON into T; absent config or JSON yields null.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.ext

import com.adapty.models.AdaptyPaywall
import com.google.gson.Gson

inline fun <reified T> AdaptyPaywall.getRemoteConfig() =
    remoteConfig?.jsonString?.let { Gson().fromJson(it, T::class.java) }
