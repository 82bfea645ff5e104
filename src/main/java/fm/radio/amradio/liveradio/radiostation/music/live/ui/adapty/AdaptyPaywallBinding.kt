/*
 * Base fragment for paywall screens that inflates a view binding supplied by its subclass, reads a
 * placement from its arguments and connects billing. Once the view exists it logs the paywall
 * impression, builds a BillingHelper whose product flow feeds onProductsReady, and then hands
 * control to the subclass's onViewCreated(). Subclasses call purchase or restore. A completed
 * purchase or a successful restore marks the user as premium in the database and restarts the app.
 * The binding and the billing helper are held only between onCreateView and onDestroyView.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingEvent
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.BillingListener
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.Product
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.RestoreState
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.core.Adapty
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPaywall
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.lanlevio.language.translator.free.speak.translate.database.AppDatabase
import com.lanlevio.language.translator.free.speak.translate.database.Prem

import fm.radio.amradio.liveradio.radiostation.music.live.BillingProducts
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.restartApp
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ext.showToast

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

abstract class AdaptyPaywallBinding<ContentBinding : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ContentBinding
) : Fragment(), BillingListener {

    private var _binding: ContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view lifecycle.
     */
    val binding: ContentBinding get() = requireNotNull(_binding)

    private var _billingHelper: BillingHelper? = null

    private val adapty: Adapty by inject()
    private val appDatabase: AppDatabase by inject()

    protected val placement: AdaptyPlacement by lazy {
        // The typed getSerializable overload is only available from API 33
        val placement = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(ARG_PLACEMENT, AdaptyPlacement::class.java)
            } else {
                it.getSerializable(ARG_PLACEMENT) as? AdaptyPlacement
            }
        }
        // Fails at first access when the fragment was created without ARG_PLACEMENT in its
        // arguments.
        requireNotNull(placement)
    }

    /**
     * May be null, and is passed as it is to logShowPaywall and setVariationId.
     */
    protected val adaptyPaywall: AdaptyPaywall? by lazy {
        adapty.getPaywallByPlacement(placement)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: billing is set up before the subclass hook runs, so purchase or
        // restore calls made from that hook find a helper instead of being silently skipped by the
        // safe calls.
        logOpenedPaywall()
        initBilling()
        onViewCreated()
    }

    private fun logOpenedPaywall() {
        adapty.logShowPaywall(adaptyPaywall)
    }

    open fun onRestore(restoreState: RestoreState) {
        when (restoreState) {
            // BillingNotConnected and Failed both show the same toast.
            RestoreState.BillingNotConnected -> requireContext().showToast(R.string.no_purchase_yet)
            RestoreState.Failed -> requireContext().showToast(R.string.no_purchase_yet)
            RestoreState.Success -> setPremiumStateAndRestartApp()
        }
    }

    private fun setPremiumStateAndRestartApp() {
        // The coroutine runs in the fragment's lifecycleScope, so if the fragment is destroyed
        // before the one-second delay ends, it is cancelled and the app is not restarted.
        lifecycleScope.launch {
            appDatabase.premDao().updatePrem(Prem(free = false))
            delay(1000)
            requireActivity().restartApp()
        }
    }

    /**
     * Does nothing when no helper exists, that is, before onViewCreated or after onDestroyView.
     */
    protected fun purchase(productId: String, offerToken: String = "") {
        _billingHelper?.launchPurchaseFlow(requireActivity(), productId, offerToken)
    }

    protected fun restore() {
        _billingHelper?.restorePurchases(::onRestore)
    }

    abstract fun onViewCreated()

    abstract fun onProductsReady(product: Product)

    open fun onPurchaseComplete() {
        setPremiumStateAndRestartApp()
    }

    private fun initBilling() {
        _billingHelper = BillingHelper(
            context = requireContext(),
            inappIds = BillingProducts.INAPP,
            subscriptionIds = BillingProducts.SUBSCRIPTIONS,
            listener = this
        )
        // The flow is observed with viewLifecycleOwner, so observation stops when the view is
        // destroyed. Null emissions are dropped, so onProductsReady only ever receives a product.
        _billingHelper?.productsStateFlow
            ?.asLiveData()
            ?.observe(viewLifecycleOwner) { product ->
                product?.let { onProductsReady(it) }
            }
    }

    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?,
        transactionId: String?
    ) {
        when (event) {
            // Only PURCHASE_COMPLETE is handled. The transaction id is recorded against the
            // paywall before the premium state is set.
            BillingEvent.PURCHASE_COMPLETE -> {
                adapty.setVariationId(transactionId, adaptyPaywall)
                onPurchaseComplete()
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        _binding = null
        // Closes the billing connection and drops the helper. A new helper is built the next time
        // the view is created.
        _billingHelper?.endClientConnection()
        _billingHelper = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_PLACEMENT = "placement"
    }
}
