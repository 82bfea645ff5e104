/*
 * Shows a full-screen dialog with a countdown to the stored sleep-timer end time, and lets the
 * user cancel that timer. createDialog wires the buttons, shows the dialog and starts updateTimer.
 * updateTimer reschedules itself on the shared Handler once a second. The dismiss listener clears
 * that Handler, so the countdown stops when the dialog closes by any route. stopTimer cancels the
 * alarm broadcast and writes the stored sleep-time settings back to off.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.widget.TextView
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ExistingTimerDialogBinding
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import java.util.concurrent.TimeUnit

class ExistingTimerDialog(val context: Activity) {
    private var handler: Handler = Handler()
    private var dialog: Dialog = Dialog(context)
    private var binding: ExistingTimerDialogBinding = ExistingTimerDialogBinding.inflate(context.layoutInflater)

    fun createDialog() {
        dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener { handler.removeCallbacksAndMessages(null) }

        binding.btnClose.setOnClickListener { dialog.dismiss() }
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.parent.setOnClickListener { dialog.dismiss() }
        // An empty listener consumes taps on the inner layout, so only taps outside it reach
        // parent's dismiss.
        binding.dialogLayout.setOnClickListener {}
        binding.btnStop.setOnClickListener {
            stopTimer()
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        updateTimer(binding.textTimerCount, PreferenceUtils.getSleepTime(), PreferenceUtils.getSleepTimeOn())

    }

    private fun stopTimer(){
        val intent = Intent(context, SleepTimeReceiver::class.java)
        // The PendingIntent is rebuilt with the same receiver class and the stored sleep-time id
        // as request code, and that instance is passed to both cancel calls.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, PreferenceUtils.getSleepTimeId(), intent, PendingIntent.FLAG_MUTABLE )
        } else {
            PendingIntent.getBroadcast(context, PreferenceUtils.getSleepTimeId(), intent, PendingIntent.FLAG_ONE_SHOT)
        }

        val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        pendingIntent.cancel()
        alarm.cancel(pendingIntent)
        // Sets the stored state to false with zero values.
        PreferenceUtils.setSleepTime(false,0,0)
    }


    private fun updateTimer(textView: TextView,time:Long,isSleepTimeOn:Boolean) {
        // For example, 3,725,000 ms left formats as 01:02:05: 1 hour, 62 % 60 = 2 minutes, and
        // 3725 % 60 = 5 seconds.
        val timeDifference = time - System.currentTimeMillis()

        if (timeDifference > 0) {
            val timeString = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(timeDifference),
                TimeUnit.MILLISECONDS.toMinutes(timeDifference) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(timeDifference) % TimeUnit.MINUTES.toSeconds(1)
            )
            textView.text=timeString
            // Each tick reads the end time from PreferenceUtils again. isSleepTimeOn stays at the
            // value read when the dialog opened; if it is false, the time is shown once and not
            // updated.
            handler.postDelayed({
                if(isSleepTimeOn)
                updateTimer(textView,PreferenceUtils.getSleepTime(),isSleepTimeOn)
            }, 1000)
        } else {
           // Once the end time is reached or past, the timer is cancelled and no further tick is
           // posted.
           stopTimer()
        }
    }
}
