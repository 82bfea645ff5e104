/*
 * Records a live radio stream to a file in the app's external music folder, while a running timer
 * shows the elapsed time. startRecord toggles recording: when idle it opens a preview dialog, and
 * that dialog's listener sets nowIsRecording, starts the Stopwatch and passes the station to
 * createRecordFile. createRecordFile then copies the stream on a worker thread until the flag
 * clears. When recording, the same call stops the timer, closes the shared fileOutputStream and
 * clears the flag; unless exception is set, it also saves a record item and shows the
 * after-recording dialog. The worker calls startRecord with exception set when the stream or the
 * file can't be opened, so a failed start is undone without saving anything.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.managers

import android.app.Activity
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.RecordAfterDialog
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.RecordPreviewDialog
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RecordUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

class RecordManager(val context: Activity, val recordButton: AppCompatImageButton, val recordText : TextView) {

    /**
     * Written on the UI thread and polled by the worker's copy loop; volatile lets the loop see a
     * stop press and end the copy.
     */
    @Volatile
    var nowIsRecording = false
    /**
     * When false, startRecord only shows the not-available toast.
     */
    var recordIsAvailable = true
    private lateinit var savedRecordItem: ItemRadio
    /**
     * Opened by the worker in createRecordFile and closed either there at stream end or in
     * startRecord's stop branch. The stop branch catches any exception, so a stop before the
     * worker has assigned it does not crash.
     */
    private lateinit var fileOutputStream: FileOutputStream

    var timerData: String = "00:00:00";
    /**
     * Set by the worker once the target file is known and stored into the saved record at stop, so
     * it holds the last file created.
     */
    var recordFilePath = ""

    private var stopwatch: Stopwatch? = Stopwatch()

    private fun createRecordFile(itemRadio: ItemRadio) {
        // A new single-thread executor for each recording; the shutdown below still lets this one
        // task run to the end, after which the thread finishes.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val url = URL(itemRadio.radio_url)
                val stream: InputStream?
                stream = try {
                    url.openStream()
                } catch (e: IOException) {
                    showToast(R.string.no_data_found)
                    // The flag is still set, so this call takes the stop branch with exception
                    // true, which resets the button and timer without saving a record.
                    context.runOnUiThread { if (nowIsRecording) startRecord(itemRadio, true) }
                    e.printStackTrace()
                    return@execute
                }
                // The null result is forced, so unavailable external storage throws here.
                val path = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
                val recordFile = File(path, RecordUtils.createFileName(itemRadio))

                recordFilePath = recordFile.absolutePath

                try {
                    // An existing file with the same name is reused. A creation failure is only
                    // logged, and the outputStream call below then decides whether recording goes
                    // on.
                    if (!(recordFile.exists() || recordFile.createNewFile())) {
                        throw IOException("Cant able to create file")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    fileOutputStream = recordFile.outputStream()
                } catch (e: FileNotFoundException) {
                    // Same undoing as a failed open; the input stream is also closed before the
                    // task returns.
                    context.runOnUiThread { if (nowIsRecording) startRecord(itemRadio, true) }
                    try {
                        stream?.close()
                    } catch (ce: IOException) {
                    }
                    return@execute
                }
                // Copy the stream byte by byte until recording stops or the stream ends
                var i = 0
                // Each pass reads and writes one byte, so the loop runs once per byte of audio. A
                // stop press clears the flag, and the loop exits after the current byte.
                while (nowIsRecording) {
                    try {
                        if (stream != null) {
                            i = stream.read()
                            // A read of -1 means the stream has ended. Here the file is closed
                            // on this thread; the flag stays set, so the next press runs the stop
                            // branch in startRecord, which saves the record.
                            if (i == -1) {
                                try {
                                    fileOutputStream.flush()
                                    fileOutputStream.close()
                                } catch (e : Exception){
                                }
                                break
                            }
                        } else {
                            showToast(R.string.no_data_found)
                            startRecord(itemRadio, true)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        break
                    }
                    try {
                        // Write errors are ignored, so a failed write drops that byte and the copy
                        // goes on.
                        fileOutputStream.write(i)
                    } catch (e: NullPointerException) {
                    } catch (e: IOException) {
                    }
                }
                try {
                    stream?.close()
                } catch (e: IOException) {
                }
            } catch (e: MalformedURLException) {
                // A bad station URL ends the task before any file is created; only the stack trace
                // is printed.
                e.printStackTrace()
            }
        }
        executor.shutdown()
    }

    private fun showToast(str: Int) {
        context.runOnUiThread {
            Toast.makeText(context, context.getString(str), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from the dialog listener on the UI thread, so onTimeChanged updates recordText on
     * that thread.
     */
    private fun startTimerRecord() {
        stopwatch = Stopwatch()
        stopwatch?.addStopwatchListener(object : Stopwatch.StopwatchListener {
            override fun onTimeChanged(time: String) {
                recordText.text = time
            }
        })
        stopwatch?.start()
        EventUtil.sendEvent(context, "Player_rec_on")
        recordText.visibility = View.VISIBLE
    }

    /**
     * startRecord reads the elapsed time from recordText before calling this, because the text is
     * reset to zero here.
     */
    private fun stopTimerRecord() {
        EventUtil.sendEvent(context, "Player_rec_stop")
        timerData = recordText.text.toString()
        recordText.visibility = View.GONE
        timerData = "00:00:00"
        recordText.text = "00:00:00"
        stopwatch?.stop()
        stopwatch = null
    }

    /**
     * Toggles on nowIsRecording. The exception flag is set only by the worker's failure paths and
     * skips saving the record and the after dialog. Non-premium users are only sent to the premium
     * screen.
     */
    fun startRecord(itemRadio: ItemRadio?, exception : Boolean = false) {
        if (!App.isPremium()) {
            IntentHelper.navigatePrem(context) {}
            return
        }
        if (!recordIsAvailable || itemRadio == null) {
            showToast(R.string.recording_not_available)
        } else {
            if (!nowIsRecording) {
                RecordPreviewDialog(
                    context,
                    object : RecordPreviewDialog.Listener {
                        override fun startRecord() {
                            nowIsRecording = true
                            startTimerRecord()
                            recordButton.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_btn_record_fill
                                )
                            )
                            createRecordFile(
                                itemRadio
                            )
                        }
                    }
                )
            } else {
                // Read before stopTimerRecord, which resets the text; this value becomes the saved
                // duration.
                val recordedTime = recordText.text.toString()
                stopTimerRecord()
                recordButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_btn_record
                    )
                )
                try {
                    fileOutputStream.flush()
                } catch (e: Exception) {
                }
                try {
                    fileOutputStream.close()
                } catch (e: Exception) {
                }
                // Cleared after the stream is closed; the worker's loop stops at its next check.
                // If the worker already closed the file at stream end, the second close above is
                // caught.
                nowIsRecording = false
                    if (!exception) {
                    savedRecordItem =
                        RecordUtils.createModelRecordItem(itemRadio, recordFilePath, recordedTime)
                    val dateNow = Date()
                    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                    val date = simpleDateFormat.format(dateNow)
                    // The saved name gets an underscore and the day.month.year of the stop, so a
                    // station named Jazz becomes Jazz_ followed by that date.
                    savedRecordItem.radio_name += "_$date"
                    PreferenceUtils.setRecordItem(savedRecordItem)
                    RecordAfterDialog(
                        context,
                        savedRecordItem.radio_name
                    ).createDialog()
                }
            }
        }
    }

    /**
     * Counts uptime from start() and reports it as minutes:seconds:hundredths to one listener on
     * each pass through the handler's looper.
     */
    private class Stopwatch {
        private var handler: Handler? = null
        private var startTime: Long = 0
        private var millisTime: Long = 0
        private var updatedTime: Long = 0
        private var bufferedTime: Long = 0
        private var minutes = 0
        private var seconds = 0
        private var milliseconds = 0
        private val stringBuilder = StringBuilder()
        private var stopwatchListener: StopwatchListener? = null
        private var isStarted = false
        private val runnable: Runnable = object : Runnable {
            override fun run() {
                millisTime = SystemClock.uptimeMillis() - startTime
                updatedTime = bufferedTime + millisTime
                // For example, 125340 ms gives 125 s, which is 2 min and 5 s. The third field is
                // 125340 % 1000 / 10 = 34, so the text is "02:05:34".
                seconds = (updatedTime / 1000).toInt()
                minutes = seconds / 60
                seconds %= 60
                milliseconds = ((updatedTime % 1000) / 10).toInt()
                stringBuilder.setLength(0)
                // Each field is left-padded to two digits. Minutes do not wrap at 60, so 62
                // minutes shows as 62 and 100 minutes makes a three-digit field.
                if (minutes.toString().length < 2) {
                    stringBuilder.append("0$minutes")
                } else {
                    stringBuilder.append(minutes.toString())
                }
                stringBuilder.append(":")
                if (seconds.toString().length < 2) {
                    stringBuilder.append("0$seconds")
                } else {
                    stringBuilder.append(seconds.toString())
                }
                stringBuilder.append(":")
                if (milliseconds.toString().length < 2) {
                    stringBuilder.append("0$milliseconds")
                } else {
                    stringBuilder.append(milliseconds.toString())
                }
                if (stopwatchListener != null) stopwatchListener!!.onTimeChanged(
                    stringBuilder.toString()
                )
                // A zero delay queues the runnable again as soon as the looper is free, so the
                // text refreshes continuously; once stop() nulls the handler, the runnable no
                // longer reposts itself.
                if (handler != null) handler!!.postDelayed(
                    this,
                    0
                )
            }
        }

        fun addStopwatchListener(stopwatchListener: StopwatchListener) {
            this.stopwatchListener = stopwatchListener
        }

        fun start() {
            // Handler() binds to the calling thread's looper, so start() needs a thread that has
            // one, here the UI thread.
            handler = Handler()
            startTime = SystemClock.uptimeMillis()
            if (handler != null) {
                handler!!.postDelayed(runnable, 0)
            }
            isStarted = true
        }

        fun stop() {
            if (handler != null) handler!!.removeCallbacks(runnable)
            // Also drops any other message still queued on this handler before it is released.
            if (handler != null) handler!!.removeCallbacksAndMessages(null)
            handler = null
            isStarted = false
        }

        interface StopwatchListener {
            fun onTimeChanged(time: String)
        }
    }
}
