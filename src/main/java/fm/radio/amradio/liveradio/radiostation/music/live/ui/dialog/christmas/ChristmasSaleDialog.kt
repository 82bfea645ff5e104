/*
 * Shows a full-screen sale dialog for a single one-time product, fills its price label from the
 * billing product list, and starts a purchase or restore when buttons are tapped. onCreate
 * inflates the binding before it calls setupBilling and setupListeners, because both read the
 * binding's views. Price updates come from a product flow observed on the given lifecycle owner.
 * They are built on the IO dispatcher and written back on the main thread. A completed purchase,
 * reported through onBillingEvent, stores the user as not free and restarts the app.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.christmas

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingEvent
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingListener
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Subscription
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import fm.radio.amradio.liveradio.radiostation.music.live.BillingProducts
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogChristmasSaleBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChristmasSaleDialog(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner
) : Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen),
    BillingListener, KoinComponent {
    /**
     * Injected lazily through Koin and used only after a completed purchase.
     */
    private val appDatabase: AppDatabase by inject()
    /**
     * Created in setupBilling and cleared in dismiss, so every use goes through a safe call.
     */
    private var billingHelper: BillingHelper? = null
    /**
     * Set in onCreate; the price observer and the click listeners read it, so they must be set up
     * after inflation.
     */
    lateinit var binding: DialogChristmasSaleBinding

    private fun setupBilling() {

        billingHelper = BillingHelper(
            context = activity,
            inappIds = BillingProducts.INAPP,
                    subscriptionIds = BillingProducts.SUBSCRIPTIONS,
            listener = this
        )

        // Each non-null product list reruns the price lookup; the observer is bound to
        // lifecycleOwner's lifecycle rather than to the dialog.
        billingHelper?.productsStateFlow?.filterNotNull()?.asLiveData()?.observe(lifecycleOwner) { products ->
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Uses the same product id that the Continue button purchases, so the shown price
                // matches what is bought.
                val product = products.oneTimePayments.firstOrNull { it.id == "christmas_sale_141223" }
                val price = product?.getFormattedPrice(Subscription.PriceFormat.PRICE_CURRENCY) ?: "..."
                // Without a known currency the price label is left unchanged
                val currency = product?.currency ?: return@launch
                // The struck-through "original" price is just twice the real price, e.g. 4.99 and
                // USD give "9.98 USD"; discount_price takes it first, then the real price.
                val doublePrice = "${product.price * 2} $currency"
                val discountPrice = "<strike>$doublePrice</strike>"

                // Views may only be touched on the main thread, hence the switch back from IO.
                withContext(Dispatchers.Main) {
                    // On API 24 and above the formatted text is parsed as HTML, so the strike tag
                    // renders as a crossed-out price.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val text = String.format(activity.getString(R.string.discount_price), discountPrice, price)
                        val htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                        binding.tvPrice.text = htmlText
                    } else {
                        // Below API 24 the formatted string is set as plain text with no HTML
                        // parsing.
                        binding.tvPrice.text = String.format(activity.getString(R.string.discount_price, discountPrice, price))
                    }
                }
            }
        }

    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener { dismiss() }

        binding.btnContinue.setOnClickListener {
            // The analytics event is sent on every tap, before the purchase flow starts.
            EventUtil.sendEvent(activity,"christmas_sale_tap_continue")
            // The outcome is not returned here; it arrives later through onBillingEvent.
            billingHelper?.launchPurchaseFlow(
                activity,
                "christmas_sale_141223",
                ""
            )
        }

        binding.btnRestore.setOnClickListener {
            // On Success this shows the restored message and restarts the app; any other state
            // shows the no-purchase message and leaves the app running.
            billingHelper?.restorePurchases { restorationState ->
                val message = if (restorationState == RestoreState.Success) {
                    R.string.premium_status_restored
                } else R.string.no_purchase_yet
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                if (restorationState == RestoreState.Success) {
                    IntentHelper.restartApp(activity)
                }
            }
        }
    }

    override fun dismiss() {
        // Once the helper is null, the safe calls in the button listeners do nothing.
        billingHelper = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChristmasSaleBinding.inflate(layoutInflater)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding.root)

        // Both calls come after setContentView because they use the inflated binding.
        setupBilling()
        setupListeners()
    }

    /**
     * Only PURCHASE_COMPLETE is handled; every other event is ignored, and so are message,
     * responseCode and transactionId.
     */
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                lifecycleOwner.lifecycleScope.launch {
                    // Within one coroutine the premium flag is written first and the app restarts
                    // second.
                    appDatabase.premDao().updatePrem(Prem(free = false))
                    IntentHelper.restartApp(activity)
                }
            }

            else -> {}
        }
    }


}
