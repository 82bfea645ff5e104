/*
 * A car-mode home screen that logs an open event and offers four section buttons and a leave
 * button. Each section button logs its own event, switches car mode off in preferences and then
 * calls the inherited navigateMain with a ScreenMain value. The leave button logs two events and
 * hands the exit to the inherited carMode object. On every resume, the player view is shown or
 * hidden from the currently selected station and then initialised with the activity.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentHomeCardModelBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

class FragmentHomeCarMode : BaseFragment() {

    private lateinit var binding: FragmentHomeCardModelBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeCardModelBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent from onViewCreated, so the event fires each time the view is recreated, not only on
        // the first creation.
        EventUtil.sendEvent(requireContext(), "carmode_opened")

        initView()
    }

    private fun initView() {
        binding.btnLocal.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "car_mode_main_local")
            // The preference is cleared before navigateMain runs, and the four section buttons
            // keep this same order.
            PreferenceUtils.setCarMode(false)
            navigateMain(ScreenMain.LOCAL)
        }
        binding.btnCountry.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "car_mode_main_countries")
            PreferenceUtils.setCarMode(false)
            navigateMain(ScreenMain.COUNTRY)
        }
        binding.btnFavorite.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "car_mode_main_favorite")
            PreferenceUtils.setCarMode(false)
            navigateMain(ScreenMain.FAVORITE)
        }
        binding.btnRecent.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "car_mode_main_recent")
            PreferenceUtils.setCarMode(false)
            navigateMain(ScreenMain.RECENT)
        }
        binding.btnLeave.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "car_mode_main_leave_car_mode")
            EventUtil.sendEvent(requireContext(), "carmode_exit")

            // Unlike the section buttons, this path does not call PreferenceUtils.setCarMode;
            // turning car mode off is left to the inherited carMode, and auto start is also
            // disabled there.
            carMode.setDisableAndRestart()
            carMode.setAutoStartEnable(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume rather than once, so the player follows a station selected elsewhere
        // while this screen was paused.
        setPlayerView()
    }

    private fun setPlayerView() {
        setPlayerVisibility()
        initPlayer()
    }

    private fun initPlayer() {
        binding.playerView.initPlayer(requireActivity())
    }

    private fun setPlayerVisibility() {
        // An empty station name counts as no selection; INVISIBLE rather than GONE keeps the
        // player's space in the layout.
        if (RadioSingle.getInstance().valueSelected.radio_name.isEmpty()) {
            binding.playerView.visibility = View.INVISIBLE
        } else {
            binding.playerView.visibility = View.VISIBLE
        }
    }
}
