/*
 * Shows a music-volume slider and five vertical band sliders with preset tabs, and drives an
 * android Equalizer bound to the radio service's audio session. Setup runs from onCreate through
 * initView: volume controls and their observer first, then the Equalizer, the slider ranges, the
 * stored custom levels, one tab per Config.MODE_EQUALIZER value, the listeners, and a delayed
 * restore of the stored tab. Moving a band slider goes to onChangeEqualizer, which turns slider
 * steps back into millibels, stores them as JSON and posts them to RadioSingle. Picking a tab goes
 * to selectItemMode, which loads a device preset and redraws the sliders. Saving copies the
 * working values into the saved preferences, and onDestroy releases the Equalizer, the fallback
 * player and the observer.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.view.iterator
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view.VerticalSeekBar
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityEqualazierBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.Config
import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel
import fm.radio.amradio.liveradio.radiostation.music.live.models.SettingsContentObserver
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setMarginTab

class EqualizerActivity : BaseActivity() {
    /**
     * Band level limits in millibels, read from bandLevelRange in initView; every conversion
     * between slider steps and levels divides them by 100.
     */
    private var minEQLevel = 0.toShort()
    private var maxEQLevel = 0.toShort()
    private lateinit var equalizer: Equalizer
    private lateinit var settingsContentObserver: SettingsContentObserver
    /**
     * Working band levels: filled from the custom JSON at start and overwritten by
     * onChangeEqualizer on each slider move. setUpEqualizer falls back to them when no custom JSON
     * is stored.
     */
    private var equalizerBand = EqualizerBandLevel()
    private val gson = Gson()
    private lateinit var binding: ActivityEqualazierBinding
    /**
     * Created only when an Equalizer cannot be attached to the service session. It is kept so
     * later retries reuse the same session id, and it is released in onDestroy.
     */
    private var sessionPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEqualazierBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PreferenceUtils.init(this)
        initView()
    }


    private fun initView() {
        initButton()
        initEqualizer()
        // initEqualizer returns without assigning when both constructions fail, so the screen
        // closes rather than reading an uninitialized equalizer below.
        if (!::equalizer.isInitialized) {
            finish()
            return
        }
        minEQLevel = equalizer.bandLevelRange[0]
        maxEQLevel = equalizer.bandLevelRange[1]
        for (i in binding.constraintEqualizer) {
            if (i is VerticalSeekBar)
                // Each slider step is 100 mB, so a range of -1500 to 1500 mB gives a max of 30.
                i.max = ((maxEQLevel - minEQLevel) / 100)
        }
        equalizer.getPresetName(equalizer.numberOfPresets)
        val eValue = PreferenceUtils.getEqualizerCustom()
        if (eValue.isNotEmpty())
            equalizerBand = gson.fromJson(PreferenceUtils.getEqualizerCustom(), EqualizerBandLevel::class.java)
        // Create tabs dynamically
        for (mode in Config.MODE_EQUALIZER.values()) {
            val newTab = binding.tabLayoutMode.newTab()
                .setText(getString(mode.name))
            binding.tabLayoutMode.addTab(newTab)
        }
        // initControl below runs before this callback, so the tab listener is already attached
        // when setUpEqualizer selects the stored tab. That selection can therefore run
        // selectItemMode.
        Handler().postDelayed({
            //Select mode equalizer
            setUpEqualizer(PreferenceUtils.getPresetSelect())
        }, 200)
        initControl()
        binding.tabLayoutMode.setMarginTab()
    }

    private fun initEqualizer() {
        // The old instance is released only after a new one is built, so a failed attempt leaves
        // the previous Equalizer in use.
        val previous = if (::equalizer.isInitialized) equalizer else null
        // Priority 0 is used. If the service has no session id, 0 is passed, which is the output
        // mix session. If construction fails, a MediaPlayer's session (made once) is tried instead.
        equalizer = try {
            Equalizer(0, RadioPlayService.instance?.audiosSessionId ?: 0)
        } catch (e: Exception) {
            try {
                Equalizer(0, (sessionPlayer ?: MediaPlayer().also { sessionPlayer = it }).audioSessionId)
            } catch (ex: Exception) {
                ex.printStackTrace()
                return
            }
        }
        previous?.release()
    }


    private fun iniVolumeListener() {
        // Watches every Settings.System entry, descendants included, and copies the current music
        // stream volume to the slider whenever one changes.
        settingsContentObserver = SettingsContentObserver(applicationContext, Handler(),
            object : SettingsContentObserver.VolumeListener {
                override fun isChanged() {
                    val audiomanager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    binding.seekVolume.progress =
                        audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC)
                }
            })
        this.applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsContentObserver
        )
    }

    private fun initSeekBar() {
        val volumeAudio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding.seekVolume.max = volumeAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        binding.seekVolume.progress = volumeAudio.getStreamVolume(AudioManager.STREAM_MUSIC)
        // fromUser is not checked, so progress set by the observer also calls setStreamVolume with
        // the volume it just read.
        binding.seekVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                volumeAudio.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress, 0
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        iniVolumeListener()
    }

    private fun initButton() {
        // Runs before initEqualizer, so the volume controls and the observer exist even when
        // initView then finishes for lack of an Equalizer.
        initSeekBar()
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.btnSave.setOnClickListener {
            saveEqualizerSettings()
            Toast.makeText(this, getString(R.string.equalizer_saved), Toast.LENGTH_SHORT).show()

            finish()
        }
        binding.btnPrem.setOnClickListener(this)
    }


    private fun initControl() {
        val mOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                onChangeEqualizer()
                // A band slider reporting isFocus counts as a manual edit and moves the tabs to
                // the custom tab at position 0.
                if (binding.seek60hz.isFocus || binding.seek230hz.isFocus || binding.seek910hz.isFocus || binding.seek3600hz.isFocus || binding.seek14000hz.isFocus)
                    binding.tabLayoutMode.selectTab(binding.tabLayoutMode.getTabAt(0))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        }
        // One listener is shared by every VerticalSeekBar child of constraintEqualizer.
        for (i in binding.constraintEqualizer) {
            if (i is VerticalSeekBar) i.setOnSeekBarChangeListener(mOnSeekBarChangeListener)
        }

        binding.tabLayoutMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            var i = 0

            override fun onTabSelected(tab: TabLayout.Tab) {
                PreferenceUtils.setPresetSelect(tab.position)
                selectItemMode(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onDestroy() {

        // The catch also covers an observer that was never assigned, since reading an
        // uninitialized lateinit property throws.
        try {
            this.applicationContext.contentResolver.unregisterContentObserver(
                settingsContentObserver
            )
        } catch (ignored: Exception) {
        }
        if (::equalizer.isInitialized) equalizer.release()
        sessionPlayer?.release()
        super.onDestroy()
    }


    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only when the screen is closed.
        RadioSingle.instance?.setDefaultEqualizer()
    }

    private fun setUpEqualizer(index: Int) {
        binding.tabLayoutMode.selectTab(binding.tabLayoutMode.getTabAt(index))
        // Custom levels come from the stored JSON when it is present, and otherwise from
        // equalizerBand in memory.
        var modelEquliser: EqualizerBandLevel = equalizerBand

        val eValue = PreferenceUtils.getEqualizerCustom()
        if (eValue != "")
            modelEquliser =
                gson.fromJson(eValue, EqualizerBandLevel::class.java)

        // Only bands 0 to 4 have sliders, so any further bands reported by the device fall through
        // the when untouched. Tabs other than 0 read the levels the Equalizer now holds, such as
        // after usePreset.
        val numberFrequencyBands = equalizer.numberOfBands
        for (i in 0 until numberFrequencyBands) {
            when (i) {
                0 -> {
                    if (index == 0)
                        // A level maps to a slider step as level / 100 - minEQLevel / 100. With a
                        // minimum of -1500 mB, -1500 mB gives step 0, 0 mB gives 15 and 1200 mB
                        // gives 27.
                        binding.seek60hz.setProgressAndThumb((modelEquliser.band1 / 100 - minEQLevel / 100))
                    else {
                        binding.seek60hz.setProgressAndThumb((equalizer.getBandLevel(i.toShort()) / 100 - minEQLevel / 100))
                    }
                }

                1 -> {
                    if (index == 0)
                        binding.seek230hz.setProgressAndThumb(modelEquliser.band2 / 100 - minEQLevel / 100)
                    else {
                        binding.seek230hz.setProgressAndThumb((equalizer.getBandLevel(i.toShort()) / 100 - minEQLevel / 100))
                    }
                }
                2 -> {
                    if (index == 0)
                        binding.seek910hz.setProgressAndThumb(modelEquliser.band3 / 100 - minEQLevel / 100)
                    else {
                        binding.seek910hz.setProgressAndThumb(
                            (equalizer.getBandLevel(i.toShort()) / 100 - minEQLevel / 100)
                        )
                    }
                }
                3 -> {
                    if (index == 0)
                        binding.seek3600hz.setProgressAndThumb(modelEquliser.band4 / 100 - minEQLevel / 100)
                    else {
                        binding.seek3600hz.setProgressAndThumb(
                            (equalizer.getBandLevel(i.toShort()) / 100 - minEQLevel / 100)
                        )
                    }
                }
                4 -> {
                    if (index == 0)
                        binding.seek14000hz.setProgressAndThumb(modelEquliser.band5 / 100 - minEQLevel / 100)
                    else {
                        binding.seek14000hz.setProgressAndThumb(
                            (equalizer.getBandLevel(i.toShort()) / 100 - minEQLevel / 100)
                        )
                    }
                }
            }
        }
    }

    private fun saveEqualizerSettings() {
        // The working JSON written by onChangeEqualizer becomes the saved value. It is stored both
        // parsed into an EqualizerBandLevel and as the raw string.
        val eqValue = PreferenceUtils.getEqualizerValues()
        PreferenceUtils.setEqualizerBandLevel(gson.fromJson(eqValue, EqualizerBandLevel::class.java))
        PreferenceUtils.setSavedEqualizerValues(eqValue)
    }

    private fun onChangeEqualizer() {
        // Each slider move builds a fresh Equalizer and releases the old one before the levels are
        // read.
        initEqualizer()
        try {
            // This reverses the step mapping in setUpEqualizer. With a minimum of -1500 mB, step
            // 20 gives (20 - 15) * 100 = 500 mB, and the result is narrowed to Short.
            equalizerBand.band1 = (((binding.seek60hz.progress + minEQLevel / 100) * 100).toShort())
            equalizerBand.band2 = (((binding.seek230hz.progress + minEQLevel / 100) * 100).toShort())
            equalizerBand.band3 = (((binding.seek910hz.progress + minEQLevel / 100) * 100).toShort())
            equalizerBand.band4 = (((binding.seek3600hz.progress + minEQLevel / 100) * 100).toShort())
            equalizerBand.band5 = (((binding.seek14000hz.progress + minEQLevel / 100) * 100).toShort())
            val str = gson.toJson(equalizerBand)
            // Only the custom tab updates the stored custom levels; the working values below are
            // written for every tab.
            if (binding.tabLayoutMode.selectedTabPosition == 0) {
                PreferenceUtils.setEqualizerCustom(str) // save custom preset
            }
            // The levels reach playback through RadioSingle; this method sets no band levels on
            // its own Equalizer.
            RadioSingle.instance?.postValueEqualizer(equalizerBand)
            PreferenceUtils.setEqualizerValues(str) // save temp
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }


    fun selectItemMode(position: Int) {
        for (i in binding.constraintEqualizer) {
            // Focus is cleared first because the progress listener in initControl jumps to the
            // custom tab whenever a slider reports isFocus. setUpEqualizer below then moves every
            // slider.
            if (i is VerticalSeekBar) i.setFocus(false)
        }
        try {
            if (position != 0) {
                // Errors from usePreset, such as a preset index the device does not have, are
                // swallowed. The sliders still redraw from the current levels.
                equalizer.usePreset((position - 1).toShort()) // first tab is the custom preset
            }
        } catch (ignored: Throwable) {
        }

        setUpEqualizer(position)
        PreferenceUtils.setPresetSelect(position)
    }
}
