/*
 * Shows a full-screen dialog where a circular seek bar picks a number of minutes, and on Start
 * schedules a one-shot broadcast to SleepTimeReceiver that many minutes from now. createDialog
 * wires the buttons and the seek bar, then shows the dialog. setTimer saves the end time and a
 * random number through PreferenceUtils, and uses that same number as the PendingIntent request
 * code, so the saved value identifies the scheduled alarm. The view binding is inflated once in
 * init and reused by every call.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.TimerDialogBinding
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import java.util.Random
import me.tankery.lib.circularseekbar.CircularSeekBar

class TimerDialog(val context: Activity) {

    /**
     * This placeholder is replaced by a full-screen themed Dialog each time createDialog runs.
     */
    private var dialog: Dialog = Dialog(context)
    private lateinit var binding: TimerDialogBinding

    init {
        binding = TimerDialogBinding.inflate(context.layoutInflater)
    }

    private fun setTimer() {
        // The seek bar listener keeps progress at 1 or more, so this only blocks values that
        // bypass it.
        if (binding.seekBarTimer.progress < 1) {
            return
        }

        // Progress is a Float, so a fraction carries into the delay: 1.5 gives 1.5*60*1000 = 90000
        // ms (90 seconds), yet the label reads "1".
        val time = System.currentTimeMillis() + (binding.seekBarTimer.getProgress() * 60 * 1000).toLong()
        // A value from 0 to 99, used both as the saved value and as the broadcast's request code.
        val ranNum = Random().nextInt(100)

        PreferenceUtils.setSleepTime(true, time, ranNum)

        val intent = Intent(context, SleepTimeReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context, ranNum, intent, PendingIntent.FLAG_ONE_SHOT
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // setExact is used on API 19 and up; older releases use set, which the indexed-assignment
        // form calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            am[AlarmManager.RTC_WAKEUP, time] = pendingIntent
        }
    }

    private fun setUpSeekBar() {
        binding.seekBarTimer.setOnSeekBarChangeListener(object : CircularSeekBar.OnCircularSeekBarChangeListener {
            override fun onProgressChanged(circularSeekBar: CircularSeekBar, progress: Float, fromUser: Boolean) {
                // Dragging below 1 snaps back to 1.5, so the timer can never be zero.
                if (progress < 1) {
                    binding.seekBarTimer.progress = 1.5f
                }
                binding.textTimerSet.text = "${binding.seekBarTimer.progress.toInt()} ${context.getString(R.string.min)}"
            }

            override fun onStopTrackingTouch(seekBar: CircularSeekBar) {
            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBar) {
            }
        })
        binding.seekBarTimer.progress = 1.5f
        binding.textTimerSet.text = "${binding.seekBarTimer.progress.toInt()} ${context.getString(R.string.min)}"
    }

    fun createDialog() {
        dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)

        binding.btnClose.setOnClickListener { dialog.dismiss() }
        // A tap on the outer area closes the dialog. The empty listener on dialogLayout takes taps
        // inside the card, so those taps do not reach this one.
        binding.parent.setOnClickListener { dialog.dismiss() }
        binding.dialogLayout.setOnClickListener { }

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnStart.setOnClickListener {
            setTimer()
            dialog.dismiss()
        }

        setUpSeekBar()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
