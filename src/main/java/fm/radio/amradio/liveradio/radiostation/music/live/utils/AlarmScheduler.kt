/*
 * Schedules the wake-up alarm through AlarmManager as one exact broadcast to AlarmReceiver per
 * selected weekday, with the weekday number as the PendingIntent request code. rescheduleAlarm is
 * the entry point: it cancels the per-day broadcasts, then schedules fresh ones from an
 * AlarmDetails. supportOldAlarmsCompatibility moves settings kept in the sh_days and sh_latlng
 * preference files into PreferenceUtils, cancels broadcasts registered under fixed legacy request
 * codes, and reschedules from the merged settings.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import fm.radio.amradio.liveradio.radiostation.music.live.models.AlarmDetails
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.AlarmReceiver
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.AlarmFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AlarmScheduler(private val context: Context) {

    /**
     * Cancels the broadcast for each request code in AlarmFragment.days; a PendingIntent matches
     * by request code and an equal Intent, so the flags need not match those used when scheduling.
     */
    private fun cancelAlarm() {
        AlarmFragment.days.forEach { day ->
            val intent = Intent(context, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                day,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }

    // Cancel all previous alarms (using older implementation)
    private fun cancelOldAlarms() {
        // AlarmManager.cancel removes any alarm whose PendingIntent matches each of these request
        // codes, and does nothing for a code with no alarm set.
        listOf(111, 222, 333, 444, 555, 666, 777, 888).forEach { tag ->
            val intent = Intent(context, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                tag,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * Sets one exact wake-up for the next occurrence of each day in daysOfWeek at hour:minute; an
     * empty set schedules nothing.
     */
    private fun scheduleAlarm(alarmDetails: AlarmDetails) {
        for (day in alarmDetails.daysOfWeek) {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, alarmDetails.hour)
                set(Calendar.MINUTE, alarmDetails.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.DAY_OF_WEEK, day)

                // Setting DAY_OF_WEEK moves the date within the current calendar week, which may
                // land in the past: on Wednesday at 10:00, a Monday 08:00 alarm resolves to two
                // days earlier, so seven days are added to reach next Monday.
                if (System.currentTimeMillis() > timeInMillis) {
                    timeInMillis += TimeUnit.DAYS.toMillis(7)  // Move to next week if time has passed
                }
            }
            // Set up the alarm for each day based on specific time settings
            val intent = Intent(context, AlarmReceiver::class.java)
            // The weekday value is the request code, so each day owns its own PendingIntent, and
            // scheduling the same day again replaces its earlier alarm instead of adding a second.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                day,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // This fires once, even in Doze; nothing in this class re-arms it for the following
            // week.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }

    /**
     * Clears the per-day broadcasts before scheduling the currently selected days, so days dropped
     * from the selection stop firing.
     */
    fun rescheduleAlarm(alarmDetails: AlarmDetails) {
        // Cancel the previous alarms
        cancelAlarm()

        // Schedule the next alarm
        scheduleAlarm(alarmDetails)
    }

    fun supportOldAlarmsCompatibility() {
        //Apply old logic
        try {
            val prefDays = context.getSharedPreferences("sh_days", Context.MODE_PRIVATE)
            val sharedPref = context.getSharedPreferences("sh_latlng", Context.MODE_PRIVATE)
            var foundLegacyAlarm = false
            // A legacy alarm counts as present if any name in AlarmFragment.dayNames is a key in
            // sh_days, whatever its stored value.
            for (day in AlarmFragment.dayNames) {
                if (prefDays.contains(day)) {
                    foundLegacyAlarm = true
                }
            }

            // A value of -2 marks hours as already migrated (it is written below), so a completed
            // migration is not repeated.
            if (foundLegacyAlarm && sharedPref.getInt("hours", -2) != -2) {
                val alarmDetails: AlarmDetails = PreferenceUtils.getAlarmSettings()
                // The copy keeps the current days and collects legacy days without touching the
                // loaded set until it is assigned back.
                val enabledDays: MutableSet<Int> = HashSet(alarmDetails.daysOfWeek)

                // Cancel old alarms after capturing existing settings
                cancelOldAlarms()

                // Each legacy day stored as true adds its Calendar weekday constant; days already
                // enabled collapse in the set.
                if (prefDays.getBoolean("monday", false)) {
                    enabledDays.add(Calendar.MONDAY)
                }
                if (prefDays.getBoolean("tuesday", false)) {
                    enabledDays.add(Calendar.TUESDAY)
                }
                if (prefDays.getBoolean("wednesday", false)) {
                    enabledDays.add(Calendar.WEDNESDAY)
                }
                if (prefDays.getBoolean("thursday", false)) {
                    enabledDays.add(Calendar.THURSDAY)
                }
                if (prefDays.getBoolean("friday", false)) {
                    enabledDays.add(Calendar.FRIDAY)
                }
                if (prefDays.getBoolean("saturday", false)) {
                    enabledDays.add(Calendar.SATURDAY)
                }
                if (prefDays.getBoolean("sunday", false)) {
                    enabledDays.add(Calendar.SUNDAY)
                }

                alarmDetails.daysOfWeek = enabledDays
                // The defaults of 8 and 30 apply only when a key is absent; hours is known to be
                // present from the check above.
                alarmDetails.hour = sharedPref.getInt("hours", 8)
                alarmDetails.minute = sharedPref.getInt("minutes", 30)

                // Writing the -2 sentinel and clearing sh_days makes both conditions above false
                // on the next call.
                sharedPref.edit().putInt("hours", -2).apply()
                sharedPref.edit().putInt("minutes", -2).apply()
                prefDays.edit().clear().apply()

                // Save the new alarm settings
                PreferenceUtils.updateAlarmSettings(alarmDetails)
                // This moves the legacy alarm onto the per-weekday request codes.
                rescheduleAlarm(alarmDetails)
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, and preferences already written stay as they
            // are.
            e.printStackTrace()
        }
    }
}
