/*
 * Shows the player onboarding as a dialog: a ViewPager2 of slides, plus a highlight of a player
 * control drawn over the player layout for the current slide. Each page change loads that page's
 * PlayerOnboardingModel, and updateSlide rebuilds the highlight and the button label.
 * setHighlightView always removes the previous pair of views before adding new ones, so only one
 * highlight sits in the root at a time. The companion checkAndShow opens the dialog once, guarded
 * by a preference flag. Button taps, closes and page swipes are passed to EventUtil.playerOnboard
 * with the page index and an action name.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.OnboardingPlayerAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.PlayerOnboardingData
import fm.radio.amradio.liveradio.radiostation.music.live.models.PlayerOnboardingModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.PlayerOnboardingTargetView
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isLast
import fm.radio.amradio.liveradio.radiostation.music.live.utils.next
import fm.radio.amradio.liveradio.radiostation.music.live.utils.runWithDelay

class DialogPlayerOnboarding(val mContext: Context) :
    BaseDialog<LytMusicPlayerBinding>(LytMusicPlayerBinding::inflate, mContext) {

    private val playerOnboardingData by lazy { PlayerOnboardingData() }
    /**
     * Initialised from getNext() when the dialog is built, so the first slide's model is ready
     * before any page callback fires.
     */
    private var playerOnboardingModel: PlayerOnboardingModel? = playerOnboardingData.getNext()
    private val playerOnboardingTargetView by lazy { PlayerOnboardingTargetView() }
    /**
     * The duplicate view and its background are kept so the next setHighlightView can remove
     * exactly the views it added.
     */
    private var viewDuplicate: View? = null
    private  var backgroundView: View? = null
    /**
     * Holds the last selected position, so onPageSelected can tell a forward swipe from a backward
     * one.
     */
    private var priviousPage = 0

    override fun initView() {
        super.initView()
        binding.lytCollapse.visibility = View.GONE
        binding.containerDialog.visibility = View.VISIBLE
        binding.containerDialogInner.visibility = View.GONE
        // The first highlight is built one second after initView, from the model set at
        // construction; later slides are updated straight from onPageSelected.
        runWithDelay(1000) {
            updateSlide()
        }
        binding.viewPager.adapter = OnboardingPlayerAdapter(PlayerOnboardingModel.listSlide)
        // Setting a click listener makes the view clickable, so taps on it are consumed here and
        // do nothing.
        binding.rootItem.setOnClickListener {
            // Intentionally empty
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                playerOnboardingModel = playerOnboardingData.getPage(position)
                updateSlide()

                EventUtil.playerOnboard(position, "opened", context)
                // A larger position than before counts as "swipefront", otherwise "swipeback". For
                // example, going from page 1 to 2 sends "swipefront", and from 2 to 1 sends
                // "swipeback".
                if (priviousPage < position) {
                    EventUtil.playerOnboard(binding.viewPager.currentItem, "swipefront", context)
                } else {
                    EventUtil.playerOnboard(binding.viewPager.currentItem, "swipeback", context)
                }
                priviousPage = position
            }
        })
        binding.btnContinueOnboard.setOnClickListener {
            // On the last page the button closes the dialog with "gotit"; on any other page it
            // moves to the next slide with "next".
            if (binding.viewPager.isLast()) {
                EventUtil.playerOnboard(binding.viewPager.currentItem, "gotit", context)
                dismiss()
            } else {
                EventUtil.playerOnboard(binding.viewPager.currentItem, "next", context)
                binding.viewPager.next()
            }
        }
        binding.btnCloseOnboard.setOnClickListener {
            EventUtil.playerOnboard(binding.viewPager.currentItem, "close", context)
            dismiss()
        }

    }

    companion object {
        fun checkAndShow(context: Context) {
            // The flag is set before show(), so later calls skip the dialog even if this one is
            // closed at once. A Context that is not a live Activity shows nothing and leaves the
            // flag unset.
            if (context is Activity && !context.isFinishing && !context.isDestroyed && !PreferenceUtils.isOnoardingShowed()) {
                PreferenceUtils.setOnoardingShowed(true)
                DialogPlayerOnboarding(context).show()
            }
        }
    }

    override fun dismiss() {
        // Only the references are dropped here; the base dismiss runs after.
        viewDuplicate =null
        backgroundView=null
        super.dismiss()
    }

    private fun updateSlide() {
        playerOnboardingModel?.let {
            setSlideData(
                it,
                playerOnboardingData.getSlideNumber()
            )
        }
        if (playerOnboardingData.isLast(playerOnboardingModel)) {

            binding.btnContinueOnboard.text =
                context.getString(R.string.txt_got_it)
        }
        // The label depends on the pager's position: "got it" on the last page and "continue" on
        // the others.
        binding.btnContinueOnboard.text =
            if (binding.viewPager.isLast()) context.getString(R.string.txt_got_it) else context.getString(
                R.string.btn_continue
            )
    }

    private fun setSlideData(onboardingModel: PlayerOnboardingModel, slideNumber: String) {
        setHighlightView(onboardingModel)
    }

    private fun setHighlightView(onboardingModel: PlayerOnboardingModel) {
        // Removing first keeps the views from piling up as pages change.
        removeHighlightView()
        playerOnboardingTargetView.setTargetView(onboardingModel, binding)
        viewDuplicate = playerOnboardingTargetView.getDubicateView(mContext)
        backgroundView = playerOnboardingTargetView.getBackgroundView(mContext)
        binding.root.addView(backgroundView)
        // The duplicate is added after the background, so it comes later in the root's child order
        // and sits above it.
        binding.root.addView(viewDuplicate)
    }

    private fun removeHighlightView() {
        viewDuplicate?.let {
            binding.root.removeView(it)
        }
        backgroundView?.let {
            binding.root.removeView(it)
        }
    }
}
