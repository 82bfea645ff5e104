/*
 * Shows the onboarding premium offer, where the user can buy, restore a purchase, read the terms
 * or close and go on to the main screen. initBillingView selects the onboarding offer on
 * premiumViewModel, wires the buy and restore buttons to billingHelper and fills the subtitle with
 * a price fetched in a coroutine. onCreate inflates the layout, logs the opening and wires the
 * close and terms buttons. PayWallConstants.PAYWALL_SPLASH_OPEN gates the splash paywall events
 * and is cleared on close.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallConstants
import com.lanlevio.language.translator.free.speak.translate.database.paywall.PayWallEvents
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityContinueBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BasePremActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem.DialogSale
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.firebase.RemoteConfig
import kotlinx.coroutines.launch
import android.os.Bundle

class ContinueActivity : BasePremActivity() {

    private lateinit var binding: ActivityContinueBinding

    override fun initBillingView() {
        super.initBillingView()
        // The buy button below passes premiumViewModel.productId and offerToken, and the price
        // lookup uses this same tag.
        premiumViewModel.setCurrentOffer("ONBOARD_TAG")
        binding.onContinue.setOnClickListener {
            if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                PayWallEvents.sendEvent("Paywall_splash_buy_button")
            }
            // billingHelper is nullable, so when it is null a tap does nothing.
            billingHelper?.launchPurchaseFlow(
                this, premiumViewModel.productId, premiumViewModel.offerToken
            )
        }

        binding.restorePurchases.setOnClickListener {
            // Only RestoreState.Success shows the restored message and restarts the app; every
            // other state shows the no-purchase message and stays here.
            billingHelper?.restorePurchases { restoreState ->
                val message = if (restoreState == RestoreState.Success) {
                    R.string.premium_status_restored
                } else {
                    R.string.no_purchase_yet
                }

                Toast.makeText(this@ContinueActivity, message, Toast.LENGTH_LONG).show()
                if (restoreState == RestoreState.Success) {
                    IntentHelper.restartApp(this)
                }
            }
        }

        // The price arrives asynchronously, so the subtitle keeps its layout text until then; the
        // localized price fills the format placeholder in onboard_prem_desc.
        premiumViewModel.viewModelScope.launch {
            val localizedPrice =
                premiumViewModel.getPriceByTag("ONBOARD_TAG", this@ContinueActivity)
            binding.continueSubTitle.text = getString(R.string.onboard_prem_desc).format(localizedPrice)
        }
    }


    private var isPreviewScreen = false

    override fun onBackPressed() {
    if (isPreviewScreen) {
        finish()
    } else {
        super.onBackPressed()
    }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and every click listener reads it, so it is assigned before any
        // listener is set.
        binding = ActivityContinueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventUtil.sendEvent(applicationContext, "onboardprem_opened")
        if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
            PayWallEvents.sendEvent("Paywall_splash_open")
        }
        binding.iconClose.setOnClickListener {
            // In Christmas mode, closing goes straight to the main screen through
            // startMainAfterOnboardingPaywall; otherwise DialogSale.checkNeedShow runs first and
            // the same close steps happen in its callback.
            if (RemoteConfig.isChristmasMode) {
                if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                    // The flag is cleared before the close event, so later screens send no further
                    // splash paywall events.
                    PayWallConstants.PAYWALL_SPLASH_OPEN = false
                    PayWallEvents.sendEvent("Paywall_splash_close")
                }
                finish()
                IntentHelper.startMainAfterOnboardingPaywall(this)
            } else {
                DialogSale.checkNeedShow(this, true) {
                    if (PayWallConstants.PAYWALL_SPLASH_OPEN) {
                        PayWallConstants.PAYWALL_SPLASH_OPEN = false
                        PayWallEvents.sendEvent("Paywall_splash_close")
                    }
                    finish()
                    IntentHelper.startMainActivity(this)
                }
            }
        }
        binding.termsOfUse.setOnClickListener {
            IntentHelper.navigateTermOfUse(this)
        }
    }
}
