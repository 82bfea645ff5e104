/*
 * Records a live radio stream into a file while showing an elapsed-time counter. startRecord turns
 * the recording flag on. It then starts a main-thread stopwatch that pushes formatted time into
 * timerText, and starts a background thread that copies the station's bytes into a file until the
 * flag turns false or the stream ends. stopRecord stops the stopwatch, keeping its last text in
 * timerData, and clears the flag so the copy loop ends. It then closes the shared output stream
 * and, on a normal stop, saves a record item built from the file path and duration. Background
 * failures show a toast and post stopRecord with exception set, so nothing is saved.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model

import android.app.Application
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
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

class RecordViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set true by startRecord and false by stopRecord or by the copy thread via postValue; the
     * copy loop polls it on every byte to decide whether to continue.
     */
    private val _isRecording = MutableLiveData<Boolean>(false)
    val isRecording: LiveData<Boolean> = _isRecording

    /**
     * Updated by the stopwatch about every 10 ms while recording; stopTimerRecord sets it to null
     * so observers can tell the timer has ended.
     */
    private val _timerText = MutableLiveData<String?>("00:00:00")
    val timerText: LiveData<String?> = _timerText

    /**
     * Elapsed text captured at stop; it becomes the duration stored with the saved record item.
     */
    var timerData = "00:00:00"

    /**
     * Assigned on the copy thread once the target file is chosen, so it keeps its previous value
     * if opening the stream fails first.
     */
    var recordFilePath = ""

    private lateinit var savedRecordItem: ItemRadio

    private var itemRadio: ItemRadio? = null

    /**
     * A new instance is made on each start and set to null after stop, so a repeated stop skips
     * it.
     */
    private var stopwatch: Stopwatch? = Stopwatch()
    /**
     * Assigned on the copy thread; if stopRecord runs before that, flush and close throw and the
     * empty catches swallow it.
     */
    private lateinit var fileOutputStream: FileOutputStream

    /**
     * The flag is set before the copy thread starts, so its loop condition holds on the first
     * check.
     */
    fun startRecord(itemRadio: ItemRadio) {
        this.itemRadio = itemRadio
        EventUtil.sendEvent(getApplication(), "Player_rec_on")
        _isRecording.value = true
        startTimerRecord()
        createRecordFile(itemRadio)
    }

    /**
     * The failure paths pass exception as true: the stream is still closed, but no item is saved
     * and stopCallback is not called.
     */
    fun stopRecord(exception: Boolean = false, stopCallback: (String) -> Unit) {
        stopTimerRecord()
        _isRecording.value = false
        try {
            fileOutputStream.flush()
        } catch (e: Exception) {
        }
        try {
            fileOutputStream.close()
        } catch (e: Exception) {
        }
        if (!exception && itemRadio != null) {
            savedRecordItem = RecordUtils.createModelRecordItem(itemRadio!!, recordFilePath, timerData)
            // A station named Jazz becomes Jazz_ followed by the day, month and year, for example
            // Jazz_05.03.2024.
            val date = SimpleDateFormat("dd.MM.yyyy").format(Date())
            savedRecordItem.radio_name = "${savedRecordItem.radio_name}_$date"
            PreferenceUtils.setRecordItem(savedRecordItem)
            stopCallback(savedRecordItem.radio_name)
        }
    }

    private fun stopTimerRecord() {
        EventUtil.sendEvent(getApplication(), "Player_rec_stop")
        // This must run before the next line clears _timerText; in the other order the stored
        // duration would always be the default.
        timerData = _timerText.value ?: "00:00:00"
        _timerText.value = null
        if (stopwatch != null) {
            stopwatch!!.stop()
            stopwatch = null
        }
    }

    private fun startTimerRecord() {
        stopwatch = Stopwatch()
        stopwatch!!.addStopwatchListener(object : Stopwatch.StopwatchListener {
            override fun onTimeChanged(time: String) {
                _timerText.value = time
            }
        })
        stopwatch!!.start()
    }

    /**
     * Main-thread timer that reports elapsed time as text to a single listener; start posts a
     * runnable that reschedules itself, and stop removes it.
     */
    private class Stopwatch {
        private var startTime = 0L
        private var millisTime: Long = 0
        private var bufferedTime: Long = 0
        private var updatedTime: Long = 0

        private var milliseconds = 0
        private var minutes = 0
        private var seconds = 0

        private var stringBuilder = StringBuilder()

        private var handler: Handler? = null
        private var stopwatchListener: StopwatchListener? = null

        private var isStarted = false

        /**
         * Holds one listener only; a later call replaces the earlier one.
         */
        fun addStopwatchListener(stopwatchListener: StopwatchListener) {
            this.stopwatchListener = stopwatchListener
        }

        fun start() {
            // A Handler made with no looper uses the calling thread's looper, which is the main
            // thread here because startRecord also sets LiveData values directly.
            handler = Handler()
            // uptimeMillis does not advance while the device is in deep sleep.
            startTime = SystemClock.uptimeMillis()
            handler!!.postDelayed(runnable, 0)
            isStarted = true
        }

        fun stop() {
            handler?.removeCallbacks(runnable)
            // Clears any other callbacks still queued on this handler, not just the runnable.
            handler?.removeCallbacksAndMessages(null)
            handler = null
            isStarted = false
        }

        interface StopwatchListener {
            fun onTimeChanged(time: String)
        }

        private val runnable: Runnable = object : Runnable {
            override fun run() {
                millisTime = SystemClock.uptimeMillis() - startTime
                updatedTime = bufferedTime + millisTime

                seconds = (updatedTime / 1000).toInt()
                // Minutes are not wrapped into hours, so one hour shows as 60:00:00 and the first
                // field can grow past two digits.
                minutes = seconds / 60
                seconds %= 60
                // Example: 65432 ms gives seconds 65, so minutes 1 and seconds 5, and this field
                // is 43, shown as "01:05:43".
                milliseconds = ((updatedTime % 1000) / 10).toInt()

                stringBuilder.clear()

                // Single-digit values get a leading zero, for example 5 becomes "05".
                if (minutes.toString().length < 2) stringBuilder.append("0$minutes") else stringBuilder.append(
                    minutes.toString()
                )
                stringBuilder.append(":")
                if (seconds.toString().length < 2) stringBuilder.append("0$seconds") else stringBuilder.append(
                    seconds.toString()
                )
                stringBuilder.append(":")
                if (milliseconds.toString().length < 2) stringBuilder.append("0$milliseconds") else stringBuilder.append(
                    milliseconds.toString()
                )
                if (stopwatchListener != null) stopwatchListener!!.onTimeChanged(stringBuilder.toString())

                // Runs again every 10 ms until stop() removes it. With no delay it would never
                // let the main looper go idle.
                handler?.postDelayed(this, 10)
            }
        }
    }

    private fun createRecordFile(itemRadio: ItemRadio) {
        // Each recording gets its own single-thread executor; the shutdown call below lets the
        // queued task finish and then ends the thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val url: URL
            try {
                url = URL(itemRadio.radio_url)
                var inputStream: InputStream? = null
                try {
                    inputStream = FirebasePerfUrlConnection.openStream(url)
                } catch (ioe: IOException) {
                    showToast(R.string.no_data_found)
                    // Posted to the main looper because stopRecord sets LiveData values, which
                    // must happen on the main thread.
                    Handler(Looper.getMainLooper()).post { stopRecord(true) {} }
                    ioe.printStackTrace()
                    return@execute
                }
                // Closes the input quietly, for the exit paths that leave early.
                fun closeInput() {
                    try {
                        inputStream?.close()
                    } catch (ioe: IOException) {
                    }
                }

                val path = (getApplication<Application>() as App).getExternalFilesDir(Environment.DIRECTORY_MUSIC)!!
                val file = File(path, RecordUtils.createFileName(itemRadio))
                recordFilePath = file.absolutePath

                try {
                    // A failed create is only logged; FileOutputStream below then creates the file
                    // itself or throws.
                    if (!file.exists()) {
                        val result = file.createNewFile()
                        if (!result) {
                            throw IOException("Cant able to create file")
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    // Opening without append truncates any existing file with the same name.
                    fileOutputStream = FileOutputStream(file)
                } catch (e: FileNotFoundException) {
                    showToast(R.string.no_data_found)
                    Handler(Looper.getMainLooper()).post { stopRecord(true) {} }
                    closeInput()
                    return@execute
                }

                // Copy the stream to the file byte by byte while recording is active
                var byteRead: Int = 0
                while (_isRecording.value == true) {
                    try {
                        if (inputStream != null) {
                            // Reads one byte per loop pass, and the byte is written straight to
                            // the file.
                            byteRead = inputStream.read()
                        } else {
                            showToast(R.string.no_data_found)
                            stopRecord(true) {}
                        }
                        // The read returned -1, meaning the stream ended. The flag is posted false
                        // and both streams are closed, but the stopwatch keeps running until
                        // stopRecord is called.
                        if (byteRead == -1) {
                            try {
                                _isRecording.postValue(false)
                                inputStream?.close()
                                fileOutputStream.flush()
                                fileOutputStream.close()
                                return@execute
                            } catch (ioe1: Exception) {
                                return@execute
                            }
                        }
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                        showToast(R.string.no_data_found)
                        // After a read error, the input is closed here, but the output stream
                        // stays open for stopRecord to close.
                        _isRecording.postValue(false)
                        closeInput()
                        return@execute
                    }
                    try {
                        // If a write fails, that byte is dropped and the loop goes on.
                        fileOutputStream.write(byteRead)
                    } catch (e: NullPointerException) {
                    } catch (ioe: IOException) {
                    }
                }
                // This is reached once stopRecord has cleared the flag; the output stream is
                // closed by stopRecord itself.
                closeInput()
            } catch (e: MalformedURLException) {
                // No station chosen (an empty address) ends here too: the same message as a
                // stream that can't be opened.
                showToast(R.string.no_data_found)
                Handler(Looper.getMainLooper()).post { stopRecord(true) {} }
                e.printStackTrace()
            }
        }
        executor.shutdown()
    }

    /**
     * Takes a string resource id and looks up the text when the toast is shown.
     */
    private fun showToast(noDataFound: Int) {
        // Called from the recording thread; a toast needs the main thread.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(getApplication(), (getApplication<Application>() as App).getString(noDataFound), Toast.LENGTH_SHORT).show()
        }
    }
}
