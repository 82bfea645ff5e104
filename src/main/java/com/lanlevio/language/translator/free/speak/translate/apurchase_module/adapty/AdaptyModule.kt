/*
 * Registers a Koin module binding the Adapty interface to a single shared AdaptyImpl, so every
 * injected caller sees the same loaded paywall list.
 */
package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.Adapty
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.AdaptyImpl
import org.koin.dsl.module

val adaptyModule = module {
    single<Adapty> { AdaptyImpl() }
}
