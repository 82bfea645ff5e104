/*
 * Shows an Adapty paywall fragment for a placement read from the launching intent, using IN_APP
 * when the extra is missing or unrecognised. onCreate resolves the placement, installs a back
 * handler, then asks AdaptyPaywallsController for a fragment; with no fragment it closes, first
 * starting the main screen for onboarding. Back on onboarding or in-app opens a DISCOUNT instance
 * of this same activity for a result. That instance sets RESULT_OK on back, and the parent's
 * launcher then runs the callback stored for that launch.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.Adapty
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityAdaptyPaywallBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.ViewBindingActivity
import org.koin.android.ext.android.inject

class AdaptyPaywallActivity : ViewBindingActivity<ActivityAdaptyPaywallBinding>(ActivityAdaptyPaywallBinding::inflate) {
    private val adapty: Adapty by inject()
    /**
     * Run only when the launched discount paywall returns RESULT_OK; each launch replaces it, and
     * it starts as a no-op.
     */
    private var onAdaptyPaywallActivityResult: (Intent?) -> Unit = {}
    /**
     * Registered as a property initialiser because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val paywallLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) onAdaptyPaywallActivityResult(result.data)
        }

    override fun onCreate() {
        // Pads the content view by the system bar insets so the paywall is not drawn under the
        // status or navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.findViewById<View>(android.R.id.content)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        val placementId = intent?.getStringExtra(EXTRA_PLACEMENT_ID) ?: AdaptyPlacement.IN_APP.id
        // For example, an extra whose id fromId maps to null still ends up as IN_APP.
        val paywallId = AdaptyPlacement.fromId(placementId) ?: AdaptyPlacement.IN_APP
        setupBackPress(paywallId)
        val paywallFragment = AdaptyPaywallsController.getPaywallFragment(adapty, paywallId)
        // With no fragment there is nothing to show, so the activity leaves instead of staying on
        // an empty container.
        if (paywallFragment == null) {
            when (paywallId) {
                AdaptyPlacement.ONBOARDING -> {
                    IntentHelper.startMainActivity(this)
                    finish()
                }

                AdaptyPlacement.IN_APP, AdaptyPlacement.DISCOUNT -> finish()
            }
            return
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.paywall_container, paywallFragment)
            .commit()
    }

    // Back press on the onboarding or in-app paywall opens the discount paywall first
    private fun setupBackPress(placement: AdaptyPlacement) {
        val activity = this
        // Tied to this activity's lifecycle, this callback takes every back press, so default back
        // never closes the screen; only the branches below do.
        onBackPressedDispatcher.addCallback(this) {
            when(placement) {
                AdaptyPlacement.ONBOARDING -> {
                    activity.launchAdaptyPaywallActivity(
                        activity,
                        AdaptyPlacement.DISCOUNT
                    ) {
                        IntentHelper.startMainActivity(activity)
                        activity.finish()
                    }
                }
                AdaptyPlacement.IN_APP -> {
                    activity.launchAdaptyPaywallActivity(
                        activity,
                        AdaptyPlacement.DISCOUNT
                    ) {
                        activity.finish()
                    }
                }
                AdaptyPlacement.DISCOUNT -> {
                    // Finishing with RESULT_OK is what makes the parent instance's launcher invoke
                    // its stored callback.
                    activity.finishAdaptyActivity()
                }
            }
        }
    }

    private fun finishAdaptyActivity() {
        setResult(RESULT_OK)
        finish()
    }

    private fun launchAdaptyPaywallActivity(context: Context, adaptyPaywallId: AdaptyPlacement, onCloseCallback: (Intent?) -> Unit) {
        val intent = getOpenIntent(context, adaptyPaywallId)
        paywallLauncher.launch(intent)
        // The callback is stored after launch; the launcher delivers the result only once the
        // discount activity finishes.
        onAdaptyPaywallActivityResult = onCloseCallback
    }

    companion object {
        private const val EXTRA_PLACEMENT_ID = "extra_placement_id"

        /**
         * Starts without a result launcher, so a RESULT_OK from an activity opened this way
         * reaches no callback.
         */
        fun open(context: Context, placement: AdaptyPlacement) {
            context.startActivity(getOpenIntent(context, placement))
        }

        private fun getOpenIntent(context: Context, placement: AdaptyPlacement): Intent {
            val intent = Intent(context, AdaptyPaywallActivity::class.java)
            intent.putExtra(EXTRA_PLACEMENT_ID, placement.id)
            return intent
        }
    }

}
