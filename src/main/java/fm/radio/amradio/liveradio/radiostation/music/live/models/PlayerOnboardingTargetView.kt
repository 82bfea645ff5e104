/*
 * Works out where to place an onboarding highlight over a player control. setTargetView must run
 * first: it finds the control named by the slide in the given player binding and stores its screen
 * location. getBackgroundView then builds a square highlight sized to that control.
 * getDubicateView inflates a fresh player layout and places that layout's copy of the same control
 * over the original. Both read only the state stored by setTargetView. With no control found,
 * sizes fall back to 1.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.removeSelf

class PlayerOnboardingTargetView {

    private var targetView: View? = null
    /**
     * Reused across calls. If the looked-up view is missing, it keeps the previous location, which
     * is zeros on first use.
     */
    private var targetLocationOnScreen = IntArray(2)
    private var onboardingModel: PlayerOnboardingModel? = null
    private val targetX get() = targetLocationOnScreen.getOrElse(0) { 0 }.toFloat()
    /**
     * Screen top minus half the height, using integer division. A top of 400 with height 50 gives
     * 375.
     */
    private val targetY
        get() = targetLocationOnScreen.getOrElse(1) { 0 }.toFloat() - ((targetView?.height ?: 1) / 2)
    private val targetWidth get() = targetView?.width ?: 1
    private val targetHeight get() = targetView?.height ?: 1
    /**
     * Identical to the target size.
     */
    private val backgroundWidth get() = targetView?.width ?: 1
    private val backgroundHeight get() = targetView?.height ?: 1

    fun setTargetView(onboardingModel: PlayerOnboardingModel, dialogPlayerOnboarding: LytMusicPlayerBinding) {
        this.onboardingModel = onboardingModel
        targetView = dialogPlayerOnboarding.root.findViewById<View?>(onboardingModel.viewIdRes)
        targetView?.getLocationOnScreen(targetLocationOnScreen)
    }

    fun getBackgroundView(context: Context): View {
        return View(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.bg_traget_view_onboard)
            layoutParams = getBackgroundViewLayoutParams()
            x = targetX
            // The square side is the width when the width is at least the height, so the square is
            // raised by half the excess. Width 120 and height 40 give a 120 square raised by 40.
            y = targetY - (backgroundWidth - backgroundHeight) / 2
        }
    }

    private fun getBackgroundViewLayoutParams(): RelativeLayout.LayoutParams {
        // The side of the square is the larger of width and height.
        val viewSize = if (backgroundWidth >= backgroundHeight) {
            backgroundWidth
        } else {
            backgroundHeight
        }
        Log.d(
            "tagDataSize",
            "backgroundWidth $backgroundWidth backgroundHeight $backgroundHeight viewSize $viewSize"
        )
        return RelativeLayout.LayoutParams(viewSize, viewSize)
    }

    fun getDubicateView(context: Context): View {
        val root = LayoutInflater.from(context).inflate(R.layout.lyt_music_player, null)
        // Looks up the same id in the new layout. `!!` throws if it is absent, including id 0 when
        // no model was set.
        val dupView = root.findViewById<View>(onboardingModel?.viewIdRes ?: 0)!!.apply {
            id = R.id.radio
            removeSelf()
            // Only slide 1 is shifted left by 20% of the width, truncated. A width of 100 shifts
            // it 20 px.
            x = if (onboardingModel?.id == 1) {
                targetX - (targetWidth * .2).toInt()
            } else {
                targetX
            }
            y = targetY
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
        }
        Log.d(
            "tagDataDup",
            "targetX $targetX targetY $targetY  targetWidth $targetWidth  targetHeight $targetHeight"
        )
        return dupView
    }
}
