/*
 * Shows a full-screen dialog with a circular seek bar for picking sleep minutes, then schedules a
 * wake-up alarm. The binding is inflated once in init, and createDialog wires the buttons and seek
 * bar before showing the dialog. Start calls setTimer, which turns the progress into an absolute
 * wall-clock time. It saves that time in PreferenceUtils with a random id and sets an exact alarm
 * that broadcasts to SleepTimeReceiver.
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
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.TimerDialogBinding
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.TimeDeclination
import me.tankery.lib.circularseekbar.CircularSeekBar
import java.util.Random

class TimerDialog(val context: Activity) {

    /**
     * createDialog replaces this with a full-screen themed Dialog, so this first instance is never
     * shown.
     */
    private var dialog = Dialog(context)
    private lateinit var binding: TimerDialogBinding

    init {
        binding = TimerDialogBinding.inflate(context.layoutInflater)
    }

    private fun setTimer() {

        // Progress below one minute schedules nothing, although Start still dismisses the dialog.
        if (binding.seekBarTimer.progress < 1) {
            return
        }

        // Fractional minutes are kept down to the millisecond, e.g. progress 2.5 gives 2.5 * 60000
        // = 150000 ms after now.
        val setTime = (binding.seekBarTimer.progress * 60 * 1000).toLong() + System.currentTimeMillis()

        // The value in 0..99 is both saved to preferences and used as the PendingIntent request
        // code.
        val alarmId = Random().nextInt(100)

        PreferenceUtils.setSleepTime(true, setTime, alarmId)

        val alarmIntent = Intent(context, SleepTimeReceiver::class.java)
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used there
        // and FLAG_ONE_SHOT on older versions.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context, alarmId, alarmIntent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(context, alarmId, alarmIntent, PendingIntent.FLAG_ONE_SHOT)
        }
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP matches the wall-clock setTime and wakes the device when it fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, setTime, pendingIntent)
    }

    private fun setUpSeekBar() {

        binding.seekBarTimer.setOnSeekBarChangeListener(object :CircularSeekBar.OnCircularSeekBarChangeListener {
            override fun onProgressChanged(
                circularSeekBar: CircularSeekBar?,
                progress: Float,
                fromUser: Boolean,
            ) {

                // Snaps any value below 1 back to 1.5, so the bar cannot rest at zero minutes.
                if (progress < 1) {
                    binding.seekBarTimer.progress = 1.5f
                }

                // The label truncates to whole minutes, so 1.5 is shown as 1 minute.
                binding.textTimerSet.text = TimeDeclination.getMinutes(context, binding.seekBarTimer.progress.toInt())
            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {

            }

        })

        // Starts at 1.5, and the next line shows that value as 1 minute before the user drags.
        binding.seekBarTimer.progress = 1.5f

        binding.textTimerSet.text = TimeDeclination.getMinutes(context, binding.seekBarTimer.progress.toInt())
    }

    fun createDialog() {
        dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setContentView(binding.root)

        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // A tap on the outer parent layout closes the dialog.
        binding.parent.setOnClickListener {
            dialog.dismiss()
        }

        // The empty handler consumes taps on the inner layout, so they do not close the dialog.
        binding.dialogLayout.setOnClickListener {}

        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // setTimer runs before dismiss so the alarm is set from the current progress.
        binding.btnStart.setOnClickListener {
            setTimer()
            dialog.dismiss()
        }

        setUpSeekBar()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

}
