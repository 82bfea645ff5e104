/*
 * Shows a fullscreen dialog that counts down the time left on the sleep timer and lets the user
 * stop that timer. createDialog wires the dismiss actions, shows the dialog and starts
 * updateTimer. updateTimer reposts itself once a second through the shared handler while time
 * remains, and dismissing the dialog clears the handler's queue to end that loop. The stop button
 * cancels the pending broadcast to SleepTimeReceiver and writes reset values to the sleep-timer
 * preferences.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.widget.TextView
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ExistingTimerDialogBinding
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import java.util.concurrent.TimeUnit

class ExistingTimerDialog (val context: Activity) {

	/**
	 * Shared by updateTimer's self-reposting ticks and the dismiss listener, which clears
	 * everything queued on it.
	 */
	private var handler: Handler = Handler()
	/**
	 * Replaced by a fullscreen dialog in createDialog, and every listener and dismiss call acts on
	 * that replacement.
	 */
	private var dialog: Dialog = Dialog(context)
	private var binding: ExistingTimerDialogBinding = ExistingTimerDialogBinding.inflate(context.layoutInflater)

	private fun stopTimer() {
		// The PendingIntent is rebuilt with the same receiver and the stored request code, so it
		// can match an alarm registered with an equal intent and code.
		val intent = Intent(context, SleepTimeReceiver::class.java)
		val timerId = PreferenceUtils.getSleepTimeId()
		val pendingIntent = PendingIntent.getBroadcast(
			context, timerId, intent, PendingIntent.FLAG_ONE_SHOT
		)

		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		pendingIntent.cancel()
		alarmManager.cancel(pendingIntent)
		// Runs after both cancels, so the stored state resets only once the broadcast can no
		// longer fire.
		PreferenceUtils.setSleepTime(false, 0, 0);
	}

	@SuppressLint("DefaultLocale")
	private fun updateTimer(timer: TextView, timeEnd: Long, isSleepTimeOn: Boolean) {
		// For example, 3,725,000 ms left shows as 01:02:05: 1 hour, 62 minutes mod 60 gives 2, and
		// 3725 seconds mod 60 gives 5.
		val time = timeEnd - System.currentTimeMillis()
		// When no time remains, the text is left unchanged and no further tick is posted, so the
		// loop stops.
		if (time > 0) {
			val hms = String.format(
				"%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(
					1
				),
				TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(
					1
				)
			)
			timer.text = hms
			handler.postDelayed({
				// The flag is the one captured at the first call, while the end time is re-read
				// from preferences on each tick.
				if (isSleepTimeOn) updateTimer(timer, PreferenceUtils.getSleepTime(), isSleepTimeOn)
			}, 1000)
		}
	}

	fun createDialog() {
		dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
		dialog.setContentView(binding.root)
		dialog.setOnDismissListener {
			// Without this, queued ticks would keep updating the text of a dialog that is no
			// longer shown.
			handler.removeCallbacksAndMessages(null)
		}
		binding.btnClose.setOnClickListener {
			dialog.dismiss()
		}

		binding.btnCancel.setOnClickListener {
			dialog.dismiss()
		}

		binding.parent.setOnClickListener {
			dialog.dismiss()
		}

		// Consumes taps inside the dialog so they don't reach the dismissing parent
		binding.dialogLayout.setOnClickListener {

		}

		binding.btnStop.setOnClickListener {
			stopTimer()
			dialog.dismiss()
		}
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog.show()
		// Starts the countdown after the dialog is visible, using the stored end time and on flag.
		updateTimer(binding.textTimerCount,PreferenceUtils.getSleepTime(),PreferenceUtils.getSleepTimeOn())
	}
}
