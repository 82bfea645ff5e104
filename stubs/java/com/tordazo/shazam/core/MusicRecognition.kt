// Stand-in for the maker's com.tordazo shazam library (on no registry). The real song recognition is an
// outside service that cannot be had here; this one listens to the microphone for 3 seconds
// (AudioRecord, 16 kHz mono PCM16), finds the loudest frequency in what it heard (a Goertzel scan) and
// looks it up in the class-path catalogue shazam/catalogue.json (made-up songs, each with a frequency
// and a tolerance). statusFlow goes Idle -> Analyzing -> Result or Error -> Idle; silence, a closed
// microphone or a frequency no song has ends in Error.
package com.tordazo.shazam.core

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.tordazo.shazam.models.MusicRecognitionState
import com.tordazo.shazam.models.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class MusicRecognition {

    private class Song(
        val title: String,
        val artist: String,
        val cover: String,
        val frequencyHz: Double,
        val toleranceHz: Double
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Every state reaches every collector in order; a new collector first gets the latest one.
    private val _statusFlow = MutableSharedFlow<MusicRecognitionState>(replay = 1, extraBufferCapacity = 16)
    val statusFlow: SharedFlow<MusicRecognitionState> = _statusFlow.asSharedFlow()

    private var job: Job? = null

    private val catalogue: List<Song> by lazy { loadCatalogue() }

    init {
        _statusFlow.tryEmit(MusicRecognitionState.Idle)
    }

    /** Starts listening in the background; a recognition already running is dropped first. */
    fun startRecognition() {
        synchronized(this) {
            job?.cancel()
            job = scope.launch {
                _statusFlow.emit(MusicRecognitionState.Analyzing)
                val outcome = try {
                    recognise()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    MusicRecognitionState.Error(e.message ?: "Recognition failed")
                }
                _statusFlow.emit(outcome)
                _statusFlow.emit(MusicRecognitionState.Idle)
            }
        }
    }

    /** Stops a running recognition; its listeners see Idle. */
    fun interruptRecognition() {
        synchronized(this) {
            val running = job
            job = null
            if (running != null && running.isActive) {
                running.cancel()
                _statusFlow.tryEmit(MusicRecognitionState.Idle)
            }
        }
    }

    private suspend fun recognise(): MusicRecognitionState {
        val samples = listen() ?: return MusicRecognitionState.Error("The microphone could not be opened")
        if (rms(samples) < SILENCE_RMS) {
            return MusicRecognitionState.Error("Nothing was heard: the sound was too quiet")
        }
        val frequency = dominantFrequency(samples, SAMPLE_RATE)
        val song = catalogue
            .filter { abs(it.frequencyHz - frequency) <= it.toleranceHz }
            .minByOrNull { abs(it.frequencyHz - frequency) }
            ?: return MusicRecognitionState.Error("No song matches the sound heard")
        return MusicRecognitionState.Result(Result(song.title, song.artist, song.cover))
    }

    /** LISTEN_SECONDS of 16-bit mono samples, or null when the microphone cannot be used. */
    @SuppressLint("MissingPermission")
    private suspend fun listen(): ShortArray? {
        val minBuffer = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val bufferBytes = max(minBuffer, SAMPLE_RATE / 5 * 2)
        val record = try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferBytes
            )
        } catch (e: IllegalArgumentException) {
            return null
        } catch (e: SecurityException) {
            return null
        }
        try {
            if (record.state != AudioRecord.STATE_INITIALIZED) return null
            record.startRecording()
            if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) return null
            val samples = ShortArray(SAMPLE_RATE * LISTEN_SECONDS)
            val chunk = SAMPLE_RATE / 10
            var filled = 0
            while (filled < samples.size) {
                coroutineContext.ensureActive()
                val read = record.read(samples, filled, min(chunk, samples.size - filled))
                if (read < 0) return null
                filled += read
            }
            return samples
        } finally {
            if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) record.stop()
            record.release()
        }
    }

    private fun loadCatalogue(): List<Song> {
        val stream = MusicRecognition::class.java.getResourceAsStream(CATALOGUE)
            ?: throw IllegalStateException("The song catalogue $CATALOGUE is missing")
        val json = JSONObject(stream.bufferedReader().use { it.readText() })
        val songs = json.getJSONArray("songs")
        return (0 until songs.length()).map { i ->
            val song = songs.getJSONObject(i)
            Song(
                title = song.getString("title"),
                artist = song.getString("artist"),
                cover = song.optString("cover", ""),
                frequencyHz = song.getDouble("frequencyHz"),
                toleranceHz = song.getDouble("toleranceHz")
            )
        }
    }

    companion object {
        const val SAMPLE_RATE = 16000
        const val LISTEN_SECONDS = 3
        private const val CATALOGUE = "/shazam/catalogue.json"

        // About -50 dBFS: quieter than this counts as silence.
        private const val SILENCE_RMS = 100.0
        private const val MIN_HZ = 50.0
        private const val MAX_HZ = 4000.0
        private const val STEP_HZ = 5.0

        internal fun rms(samples: ShortArray): Double {
            var sum = 0.0
            for (s in samples) sum += s.toDouble() * s
            return sqrt(sum / samples.size)
        }

        /**
         * The frequency from MIN_HZ to MAX_HZ, in STEP_HZ steps, with the most power over the whole
         * recording: a Goertzel filter run on 50 ms blocks (20 Hz wide, so neighbouring steps overlap)
         * and the block powers added up.
         */
        internal fun dominantFrequency(samples: ShortArray, sampleRate: Int): Double {
            val block = sampleRate / 20
            var best = MIN_HZ
            var bestPower = -1.0
            var frequency = MIN_HZ
            while (frequency <= MAX_HZ) {
                val coeff = 2.0 * cos(2.0 * Math.PI * frequency / sampleRate)
                var power = 0.0
                var start = 0
                while (start + block <= samples.size) {
                    var s1 = 0.0
                    var s2 = 0.0
                    for (i in start until start + block) {
                        val s0 = samples[i] + coeff * s1 - s2
                        s2 = s1
                        s1 = s0
                    }
                    power += s1 * s1 + s2 * s2 - coeff * s1 * s2
                    start += block
                }
                if (power > bestPower) {
                    bestPower = power
                    best = frequency
                }
                frequency += STEP_HZ
            }
            return best
        }
    }
}
