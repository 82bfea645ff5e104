/*
 * Turns the music player layout into a static onboarding card. Each bind runs in a fixed order: it
 * first hides the player parts and shows only the dialog container, then fills in the header, the
 * description, the icon and the slide label from the model.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytMusicPlayerBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.PlayerOnboardingModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.PlayerOnboardingTargetView

class OnboardingPlayerHolder(val binding: LytMusicPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
    private val playerOnboardingTargetView = PlayerOnboardingTargetView()

    fun onBind(playerOnboardingModel: PlayerOnboardingModel,slideNumber:String) {
        // Reset comes first because the holder is recycled, so the visibilities are forced on
        // every bind rather than trusted from the last one.
        preapreView()
        setSlideData(playerOnboardingModel,slideNumber)
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden player views taking up layout space, so the
     * dialog sits where it would over a real player.
     */
    private fun preapreView() = binding.apply {
        containerPlayerContent.visibility = View.INVISIBLE
        bottomPlayer.visibility = View.INVISIBLE
        containerDialog.visibility = View.VISIBLE
        lytCollapse.visibility = View.INVISIBLE
        btnContinueOnboard.visibility = View.INVISIBLE
        btnCloseOnboard.visibility = View.INVISIBLE
    }


    private fun setSlideData(onboardingModel: PlayerOnboardingModel ,slideNumber:String) = binding.apply {
        // textHeader and textDescription are string resource ids, resolved here through the view's
        // context.
        textHeaderOnboard.text = binding.root.context.getString(onboardingModel.textHeader)
        textContentOnboard.text = binding.root.context.getString(onboardingModel.textDescription)
        imageIconOnboard.setImageResource(onboardingModel.iconHeader)
        textSlideNumber.text = slideNumber
    }
}
