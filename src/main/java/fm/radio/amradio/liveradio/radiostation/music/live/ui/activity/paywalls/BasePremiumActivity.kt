/*
 * Base class for paywall screens that inflates the subclass's view binding, pads the root for
 * system bars and creates a billing helper for the app's in-app and subscription product lists. It
 * then calls the parameterless onCreate hook. The binding and billingHelper getters throw unless
 * called between onCreate and onDestroy. confirmPurchase stores a non-free Prem record off the
 * main thread and then restarts the app.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.paywalls

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingListener
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem
import fm.radio.amradio.liveradio.radiostation.music.live.BillingProducts
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

abstract class BasePremiumActivity<ViewBindingType : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> ViewBindingType,
) : AppCompatActivity(), BillingListener {

    protected val database : AppDatabase by inject()

    private var _binding: ViewBindingType? = null
    private var _billingHelper: BillingHelper? = null

    val binding: ViewBindingType
        get() = requireNotNull(_binding)

    protected val billingHelper: BillingHelper
        get() = requireNotNull(_billingHelper)

    /**
     * Subclass hook called last in onCreate, after the binding and billing helper exist, so both
     * getters are usable inside it.
     */
    abstract fun onCreate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)

        // Padding the root by the system bar insets keeps content out from under the status and
        // navigation bars; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        initializeBilling()
        onCreate()
    }

    private fun initializeBilling() {
        // The activity is passed as the listener, so billing callbacks arrive through the
        // BillingListener methods this class or its subclasses implement.
        _billingHelper =
            BillingHelper(
                context = this,
                inappIds = BillingProducts.INAPP,
                subscriptionIds = BillingProducts.SUBSCRIPTIONS,
                listener = this,
            )
    }

    override fun onDestroy() {
        // The helper is set to null after its connection ends, so a late billingHelper read fails
        // loudly rather than using a closed client.
        _binding = null
        super.onDestroy()
        _billingHelper?.endClientConnection()
        _billingHelper = null
    }

    protected fun confirmPurchase() {
        // The restart is launched only after updatePrem returns, so the restarted app reads the
        // stored non-free state.
        lifecycleScope.launch(Dispatchers.IO) {
            val premDao = database.premDao()
            premDao.updatePrem(Prem(free = false))

            withContext(Dispatchers.Main) {
                IntentHelper.restartApp(this@BasePremiumActivity)
            }
        }
    }
}
