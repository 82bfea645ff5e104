/*
 * A full-screen translucent dialog base that inflates a subclass-supplied view binding, opens a
 * billing connection and reacts to purchase events. The framework's onCreate(Bundle) sets up
 * billing, then the binding and content view, and then calls the parameterless onCreate hook that
 * subclasses override. A completed purchase writes a non-free Prem record to the injected database
 * and then restarts the app. Dismissing the dialog closes the billing connection.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.prem

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingEvent
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingListener
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import fm.radio.amradio.liveradio.radiostation.music.live.BillingProducts
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.paywalls.PremiumViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BasePremDialog<ViewBind : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> ViewBind,
    val contextActivity: Activity,
) : Dialog(contextActivity, android.R.style.Theme_Translucent_NoTitleBar), BillingListener, KoinComponent {

    val hostActivity: Activity get() = contextActivity
    lateinit var binding: ViewBind
    /**
     * Null until onCreate(Bundle) runs and again after dismiss, so every use must null-check.
     */
    var billingHelper: BillingHelper? = null

    private val appDatabase: AppDatabase by inject()
    val premiumViewModel: PremiumViewModel by inject()

    private fun initBilling() {
        billingHelper = BillingHelper(
            context = contextActivity,
            inappIds = BillingProducts.INAPP,
            subscriptionIds = BillingProducts.SUBSCRIPTIONS,
            listener = this,
        )
    }

    override fun dismiss() {
        billingHelper?.endClientConnection()
        // Dropping the reference means a billing call after dismissal finds null instead of a
        // closed client.
        billingHelper = null
        super.dismiss()
    }

    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                // Store the premium state, then restart the app
                premiumViewModel.viewModelScope.launch {
                    // The work runs in the view model's scope rather than one owned by the dialog.
                    val premDao = appDatabase.premDao()
                    premDao.updatePrem(Prem(free = false))
                    // The restart comes after updatePrem returns, so the restarted app reads the
                    // stored premium state.
                    IntentHelper.restartApp(contextActivity)
                }
            }
            else -> Unit
        }
    }

    /**
     * The subclass hook; by default the views, then the offer (initView, initBillingView).
     */
    open fun onCreate() {
        initView()
        initBillingView()
    }

    open fun initView() {}

    open fun initBillingView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Billing is created before the hook runs, so billingHelper is non-null inside
        // initBillingView.
        initBilling()
        binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        onCreate()
    }
}
