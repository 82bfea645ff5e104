/*
 * Shows a five-band equalizer screen that edits the audio effect on the radio playback session and
 * keeps the chosen levels in PreferenceUtils. onCreate builds the view, then initView creates an
 * Equalizer, sizes the vertical bars from its band level range, adds one tab per MODE_EQUALIZER
 * entry and, once listeners are attached, restores the saved tab. Tab 0 is a custom curve read
 * from stored JSON, while the other tabs apply a built-in preset and read the levels back from the
 * Equalizer. Moving a band bar turns its progress into millibels, stores the result as JSON and
 * posts it to RadioSingle, and Save copies those current values into the saved settings. A
 * separate bar shows and sets the music stream volume.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.media.AudioManager
import android.media.MediaPlayer
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.os.Handler
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.view.forEach

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityEqualazierBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel
import fm.radio.amradio.liveradio.radiostation.music.live.models.MODE_EQUALIZER
import fm.radio.amradio.liveradio.radiostation.music.live.models.SettingsContentObserver
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.VerticalSeekBar
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setMarginTab

class EqualizerActivity: BaseActivity()  {

    private lateinit var binding: ActivityEqualazierBinding
    private lateinit var equalizer: Equalizer
    /**
     * Band level limits in millibels from getBandLevelRange; every conversion between bar progress
     * and level is offset by minEQLevel / 100.
     */
    private var minEQLevel: Short = 0
    private var maxEQLevel: Short = 0
    private lateinit var settingsContentObserver: SettingsContentObserver
    /**
     * Custom band levels, replaced from stored JSON in initView and filled from the bars in
     * onChangeEqualizer.
     */
    private var equalizerBand = EqualizerBandLevel()
    private val gson = Gson()
    /**
     * Created only when no Equalizer can be attached to the radio service's session, and released
     * in onDestroy.
     */
    private var sessionPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEqualazierBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initView, because initView and its helpers read and write preferences.
        PreferenceUtils.init(this)
        initView()
    }
    private fun initView() {
        initButton()
        initEqualizer()
        // initEqualizer leaves the lateinit unset when both Equalizer attempts fail, so the screen
        // closes before any code reads the band range.
        if (!::equalizer.isInitialized) {
            finish()
            return
        }
        minEQLevel = equalizer.getBandLevelRange()[0]
        maxEQLevel = equalizer.getBandLevelRange()[1]
        binding.constraintEqualizer.forEach {
            if (it is VerticalSeekBar) {
                // Each step is 100 mB, so a range of -1500 to 1500 gives a max of 30.
                it.max = (maxEQLevel - minEQLevel) / 100

            }
        }

        equalizer.getPresetName(equalizer.getNumberOfPresets())
        val valuesBand = PreferenceUtils.getEqualizerCustom()
        // An empty string means no custom curve was stored, so the default EqualizerBandLevel is
        // kept.
        if (valuesBand.isNotEmpty()) {
            equalizerBand = gson.fromJson(PreferenceUtils.getEqualizerCustom(),EqualizerBandLevel::class.java)
        }
        MODE_EQUALIZER.entries.forEach {
            binding.tabLayoutMode.addTab(binding.tabLayoutMode.newTab().setText(getString(it.name)))
        }
        // Posting delays the restore until after initControl below has attached the tab and bar
        // listeners. Selecting a non-zero saved tab then reaches selectItemMode, which applies its
        // preset.
        Handler().postDelayed({
            setUpEqualizer(PreferenceUtils.getPresetSelect())
        }, 200)
        initControl()
        binding.tabLayoutMode.setMarginTab()

    }
    private fun initButton() {
        initSeekBar()
        binding.backBtn.setOnClickListener {
            super.onBackPressed()
        }

        binding.btnSave.setOnClickListener {
            // Saving, the toast and closing all happen inside the callback given to
            // AdsSupport.showInterEqualizer, not directly on click.
            AdsSupport.showInterEqualizer(this) {
                saveEqualizerSettings()
                Toast.makeText(this,getString(R.string.equalizer_saved), Toast.LENGTH_SHORT).show()
                finish()
            }

        }

        binding.btnPrem.setOnClickListener(this)
    }
    private fun initSeekBar() {
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The bar uses raw stream volume steps, from 0 up to the device maximum for STREAM_MUSIC.
        binding.seekVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.seekVolume.progress = currentVolume
        binding.seekVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromTouch: Boolean) {
                // Flag 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        iniVolumeListener()
    }
    private fun iniVolumeListener(){
        // Keeps the bar in step with volume changes made outside this screen. The lambda reads
        // STREAM_MUSIC again whenever a change under Settings.System, descendants included, is
        // reported.
        settingsContentObserver = SettingsContentObserver(
            applicationContext,
            Handler()
        ) {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            binding.seekVolume.progress = currentVolume
        }

        applicationContext.contentResolver.registerContentObserver(
            android.provider.Settings.System.CONTENT_URI,
            true,
            settingsContentObserver
        )
    }
    override fun onDestroy() {
        // Unregistering is wrapped so that a failure here can't stop the Equalizer and the
        // fallback player from being released.
        try {
            applicationContext.contentResolver.unregisterContentObserver(settingsContentObserver)
        } catch (e: Exception) {

        }
        // Guarded because initView closes the screen without an Equalizer when creation failed.
        if (::equalizer.isInitialized) equalizer.release()
        sessionPlayer?.release()
        super.onDestroy()
    }


    override fun onStop() {
        super.onStop()
        // Asks RadioSingle to set its default equalizer each time the screen stops.
        RadioSingle.getInstance()?.setDefaultEqualizer()
    }
    /**
     * Promotes the current values written by onChangeEqualizer to the saved settings, storing both
     * the parsed EqualizerBandLevel and the same JSON string.
     */
    private fun saveEqualizerSettings() {
        val saveEqualizer: String = PreferenceUtils.getEqualizerValues()
        val equalizerBandInit = gson.fromJson(saveEqualizer, EqualizerBandLevel::class.java)
        PreferenceUtils.setEqualizerBandLevel(equalizerBandInit)
        PreferenceUtils.setSavedEqualizerValues(saveEqualizer)
    }
    private fun onChangeEqualizer() {
        // Rebuilds the Equalizer on every bar change; initEqualizer releases the instance it
        // replaces.
        initEqualizer()
        try {
            // seek bar progress counts 100 mB steps above the minimum band level
            equalizerBand!!.setBand1(
                ((binding.seek60hz.progress + minEQLevel / 100) * 100).toShort()
            )
            equalizerBand!!.setBand2(
                ((binding.seek230hz.progress + minEQLevel / 100) * 100).toShort()
            )
            equalizerBand!!.setBand3(
                ((binding.seek910hz.progress + minEQLevel / 100) * 100).toShort()
            )
            equalizerBand!!.setBand4(
                ((binding.seek3600hz.progress + minEQLevel / 100) * 100).toShort()
            )
            equalizerBand!!.setBand5(
                ((binding.seek14000hz.progress + minEQLevel / 100) * 100).toShort()
            )
            val jsonString: String = gson.toJson(equalizerBand)
            // Only the custom tab overwrites the stored custom curve. On preset tabs the levels
            // still go to RadioSingle and to the current values.
            if (binding.tabLayoutMode.selectedTabPosition == 0) {
                PreferenceUtils.setEqualizerCustom(jsonString)
            }
            RadioSingle.getInstance().postValueEqualizer(equalizerBand)
            PreferenceUtils.setEqualizerValues(jsonString)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
    private fun setUpEqualizer(mode: Int) {
        // If this changes the tab, the listener from initControl runs selectItemMode, which
        // applies the preset and calls back here. Selecting the tab that is already current only
        // reaches onTabReselected, which does nothing, so the calls stop there.
        binding.tabLayoutMode.selectTab(
            binding.tabLayoutMode.getTabAt(
                mode
            )
        )
        // This local copy shadows the field, so a custom curve read here never changes the field
        // that onChangeEqualizer fills.
        var equalizerBand = equalizerBand

        val getPreEqualizer: String = PreferenceUtils.getEqualizerCustom()
        if (getPreEqualizer != "") {
            equalizerBand = gson.fromJson(getPreEqualizer, EqualizerBandLevel::class.java)
        }
        // Only band indices 0 to 4 have bars; any further bands the Equalizer reports fall through
        // the when untouched.
        val bands = equalizer.getNumberOfBands()
        for (i in 0 until bands) {
            val band = i.toShort()
            when (i) {
                0 -> if (mode == 0) {
                    // Subtracting minEQLevel / 100 undoes the offset used when writing. For
                    // example, with minEQLevel -1500 a stored 300 mB gives 300 / 100 + 15 = 18.
                    binding.seek60hz.setProgressAndThumb(equalizerBand.getBand1() / 100 - minEQLevel / 100)
                } else {
                    // Preset tabs read the level the Equalizer holds after usePreset and apply the
                    // same offset as the custom path.
                    binding.seek60hz.setProgressAndThumb(
                        equalizer.getBandLevel(band) / 100 - minEQLevel / 100
                    )
                }

                1 -> if (mode == 0) {

                    binding.seek230hz.setProgressAndThumb(equalizerBand.getBand2() / 100 - minEQLevel / 100)
                } else {
                    binding.seek230hz.setProgressAndThumb(
                        equalizer.getBandLevel(band) / 100 - minEQLevel / 100
                    )
                }

                2 -> if (mode == 0) {
                    binding.seek910hz.setProgressAndThumb(equalizerBand.getBand3() / 100 - minEQLevel / 100)
                } else {
                    binding.seek910hz.setProgressAndThumb(
                        equalizer.getBandLevel(band) / 100 - minEQLevel / 100
                    )
                }

                3 -> if (mode == 0) {
                    binding.seek3600hz.setProgressAndThumb(equalizerBand.getBand4() / 100 - minEQLevel / 100)
                } else {
                    binding.seek3600hz.setProgressAndThumb(
                        equalizer.getBandLevel(band) / 100 - minEQLevel / 100
                    )
                }

                4 -> if (mode == 0) {
                    binding.seek14000hz.setProgressAndThumb(equalizerBand.getBand5() / 100 - minEQLevel / 100)
                } else {
                    binding.seek14000hz.setProgressAndThumb(
                        equalizer.getBandLevel(band) / 100 - minEQLevel / 100
                    )
                }
            }
        }
    }
    private fun initControl() {
        val seekbarListener: SeekBar.OnSeekBarChangeListener =
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seek: SeekBar, progress: Int, fromTouch: Boolean) {
                    onChangeEqualizer()
                    // Any band bar reporting isFocus moves the selection to tab 0, the custom
                    // curve. onChangeEqualizer runs first, so the change that triggers the switch
                    // is stored as custom only if tab 0 was already selected.
                    if (binding.seek60hz.isFocus || binding.seek230hz.isFocus || binding.seek910hz.isFocus || binding.seek3600hz.isFocus || binding.seek14000hz.isFocus) {
                        binding.tabLayoutMode.selectTab(binding.tabLayoutMode.getTabAt(0))
                    }

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }


                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        // Only direct VerticalSeekBar children of constraintEqualizer get this listener.
        binding.constraintEqualizer.forEach {
            if (it is VerticalSeekBar) {
                it.setOnSeekBarChangeListener(seekbarListener)
            }
        }
        binding.tabLayoutMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            var i = 0

            override fun onTabSelected(tab: TabLayout.Tab) {
                PreferenceUtils.setPresetSelect(tab.position)
                selectItemMode(tab.position)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
    fun selectItemMode(item: Int) {
        // Clears focus on every band bar before levels change for the new mode, because the bar
        // listener reads isFocus when deciding to jump to tab 0.
        binding.constraintEqualizer.forEach {
            if (it is VerticalSeekBar) {
                it.setFocus(false)
            }
        }
        // Tab 0 is the custom curve, so tab n applies Equalizer preset n - 1. A failing preset
        // call is ignored, and the bars then show whatever levels the Equalizer holds.
        if (item != 0) {
            try {
                equalizer.usePreset((item - 1).toShort())
            } catch (_: Throwable) {
            }
        }
       setUpEqualizer(item)
        PreferenceUtils.setPresetSelect(item)
    }

    private fun initEqualizer() {
        val previous = if (::equalizer.isInitialized) equalizer else null
        try {
            // Priority 0 on the radio service's session. Session 0 is used when the service has no
            // instance, and Android treats it as the output mix.
            equalizer = Equalizer(
                0,
                RadioPlayService.getInstance()?.audiosSessionId ?: 0
            )
        } catch (ex: Exception) {
            try {
                // The fallback MediaPlayer is created once and reused by later rebuilds. If this
                // also throws, equalizer keeps its earlier value or stays unset.
                val player = sessionPlayer ?: MediaPlayer().also { sessionPlayer = it }
                equalizer = Equalizer(0, player.audioSessionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Releases the old instance only when a new one was actually assigned.
        if (previous != null && previous !== equalizer) previous.release()
    }
}
