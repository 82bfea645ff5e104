package com.tordazo.supremo.supremo.base

import android.app.Activity

/**
 * Consent step in front of every show that goes through Supremo.showGdpr. No consent SDK is part
 * of this build, so there is no consent form and no stored consent: showAd runs the action at
 * once and reset has nothing to clear.
 */
class GDPR internal constructor() {

    fun showAd(activity: Activity, action: () -> Unit) {
        action()
    }

    fun reset() {
    }
}
