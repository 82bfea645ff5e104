package com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls

// The test placement id is not used; the production id is always returned.
fun getPlacementId(
    production: String,
    debug: String
): String {
    // Placements resolve to the same id in every build.
    return  production
}
