/*
 * Offers to resume the last station in a full-screen translucent dialog, but only when auto-play
 * is enabled and a last-listened URL is stored. Once shown, it wires the buttons, starts a
 * five-second countdown that updates a label each second, and animates the progress bar over the
 * same span. Pressing play, or the countdown finishing, starts the playback service and opens the
 * main activity. createDialog must run first, because it inflates the binding that every other
 * method uses.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.animation.DecelerateInterpolator
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogContinueListeningBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import kotlin.math.roundToInt

class DialogContinueListening constructor(val context: Activity) {
    private lateinit var binding: DialogContinueListeningBinding
    private var timer: CountDownTimer? = null
    /**
     * Built at construction, so each instance owns exactly one dialog.
     */
    private var dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
    private val oneSecond = 1000L
    private val timerStep = oneSecond
    private val timerDuration = oneSecond * 5

    companion object {
        fun showDialog(activity: Activity) {
            PreferenceUtils.init(activity)
            if (PreferenceUtils.getAutoPlay()) {
                val model = PreferenceUtils.getLastListening()
                // An empty URL means there is nothing to resume, so no dialog is built.
                if (model.radio_url.isNotEmpty()) {
                    DialogContinueListening(activity).createDialog()
                }
            }
        }
    }

    private fun initAction() {
        binding.rootItem.setOnClickListener {
            EventUtil.sendEvent(context, "with_play_prescr_back")
            // Dismissing triggers the dismiss listener, which cancels the countdown so it cannot
            // navigate later.
            dialog.dismiss()
        }

        binding.btnPlay.setOnClickListener {
            EventUtil.sendEvent(context, "with_play_prescr_play")
            navigateMain()
        }

        binding.btnCancel.setOnClickListener {
            EventUtil.sendEvent(context, "with_play_prescr_cancel")
            dialog.dismiss()
        }
    }

    private fun navigateMain() {
        dialog.dismiss()
        // This is reached from both the play button and onFinish; cancelling a timer that has
        // already finished has no effect.
        timer?.cancel()
        RadioPlayService.startService(context)
        IntentHelper.startMainActivity(context, clearTop = true)
    }

    private fun playProgressAnimation() {
        // The bar runs from 0 to 100 over the same 5000 ms as the countdown. Because the
        // interpolator decelerates, the bar fills quickly and then slows, so it does not move
        // evenly with the seconds label.
        ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100).apply {
            duration = timerDuration
            setAutoCancel(true)
            interpolator = DecelerateInterpolator()
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    private fun setLastStation() {
        binding.textNameStation.text = RadioSingle.getInstance().valueSelected.radio_name
    }

    private fun setListener() {
        // Actions, timer and animation start only once the dialog is actually visible.
        dialog.setOnShowListener {
            initAction()
            startTimerAndSetProgressText()
            playProgressAnimation()
        }
        dialog.setOnDismissListener {
            timer?.cancel()
        }
    }

    private fun setProgress(millisUntilFinished: Long) {
        // Rounding instead of truncating makes the first tick show 5, since 4987 / 1000.0 = 4.987
        // rounds to 5.
        val s = (millisUntilFinished / oneSecond.toDouble()).roundToInt()
        binding.textProgress.text = "${context.getString(R.string.starting_in)}  $s..."
    }

    private fun startTimerAndSetProgressText() {
        // Ticks every 1000 ms for 5000 ms; onFinish replaces the last label by navigating away.
        timer = object : CountDownTimer(timerDuration, timerStep) {
            override fun onFinish() {
                navigateMain()
            }

            override fun onTick(millisUntilFinished: Long) {
                setProgress(millisUntilFinished)
            }
        }
        timer?.start()
    }

    fun createDialog() {
        binding = DialogContinueListeningBinding.inflate(context.layoutInflater)
        dialog.setContentView(binding.root)
        setLastStation()
        // The transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setListener()
        dialog.show()
    }
}
