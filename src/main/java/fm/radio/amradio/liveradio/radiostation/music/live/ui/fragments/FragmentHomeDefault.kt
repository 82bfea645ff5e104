/*
 * Shows the home screen: four category cards, a menu button, a premium button and a sliding music
 * player panel at the bottom. The cards, back handling and label sizing are set up once per view
 * in onViewCreated. The player panel is rebuilt on every onResume, and its slide listener is
 * removed on onPause. The back callback and the panel share state, so back collapses an expanded
 * panel before the activity gets the press. Card taps log an event and call navigateMain, and the
 * menu button posts BURGER to the activity-scoped ActionViewModel.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tordazo.supremo.supremo.base.Supremo
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentHomeDefaultBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.ActionViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragment
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.DialogPlayerOnboarding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerViewAction
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PermissionBuilder
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RateUsHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.autoSizeLongText
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setCardItemBlur
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setTextSizeAuto
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FragmentHomeDefault : BaseFragment() {

    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is inflated.
     */
    private lateinit var binding: FragmentHomeDefaultBinding

    private val actionViewModel by activityViewModels<ActionViewModel>()
    private val rateUsHelper: RateUsHelper by inject()

    /**
     * Looks up the host's builder on each access, so it throws if the fragment is detached or the
     * host is not a BaseActivity.
     */
    val permissionBuilder: PermissionBuilder get() = (requireActivity() as BaseActivity).permissionBuilder

    private fun autoSizeTexts() {

        lifecycleScope.launch {

            val textViews = mutableListOf(
                binding.textLocal,
                binding.textCountry,
                binding.textFavorite,
                binding.textRecent
            )

            // The label with the most characters is measured first. With labels of 5, 7, 8 and 6
            // characters, the 8-character one sets the size. maxByOrNull gives null only for an
            // empty list, and this list always holds four views.
            val maxText = textViews.maxByOrNull { it.text.toString().length } ?: return@launch

            // Taken out of the list so that the computed size is applied only to the other three
            // labels.
            textViews.remove(maxText)

            // await suspends until the measurement finishes, which is why this work runs inside
            // lifecycleScope.
            val size = maxText.autoSizeLongText().await()

            textViews.forEach {
                it.setTextSizeAuto(size)
            }
        }
    }

    /**
     * Returns true only when it collapsed an expanded panel, and it logs both the close and the
     * back event in that case. The back callback uses the result to decide whether it consumes the
     * press.
     */
    private fun checkAndClosePlayerPanel(): Boolean {
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            EventUtil.sendEvent(requireContext(), "Player_close_tap")
            EventUtil.sendEvent(requireContext(), "Player_back_tap")
            return true
        } else {
            return false
        }
    }

    private fun initPlayer() {
        binding.layoutMusicPlayer.initPlayer(requireActivity(), object: PlayerViewAction {
            override fun expandPanel() {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }

            override fun onPermissionGranted() {
                Supremo.skipNextShowOpenAds()
                binding.layoutMusicPlayer.startShazam()
            }

            override fun onPermissionDenied() {

            }
        }, permissionBuilder)
    }

    private fun initView() {

        // All four cards blur against the same rootHome backdrop.
        binding.blurView.setCardItemBlur(binding.rootHome, requireActivity())
        binding.blurViewCountry.setCardItemBlur(binding.rootHome, requireActivity())
        binding.blurViewFavorite.setCardItemBlur(binding.rootHome, requireActivity())
        binding.blurViewRecent.setCardItemBlur(binding.rootHome, requireActivity())

        binding.btnLocal.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "Presc_local")
            navigateMain(ScreenMain.LOCAL)
        }

        binding.btnCountry.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "Presc_countries")
            navigateMain(ScreenMain.COUNTRY)
        }

        binding.btnFavorite.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "Presc_favorite")
            navigateMain(ScreenMain.FAVORITE)
        }

        binding.btnRecent.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "Presc_recent")
            navigateMain(ScreenMain.RECENT)
        }

        binding.btnPrem.setOnClickListener(requireActivity(), "main", "Presc_prem_togl")

        binding.btnMenu.setOnClickListener {
            actionViewModel.actionData.value = ActionViewModel.Action.BURGER
        }
    }

    private fun onBackPressedListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // This callback is registered once per view. It disables itself only when passing the
            // press on to the activity.
            override fun handleOnBackPressed() {
                Log.d("tagDataBack", "back pressed isEnabled $isEnabled")
                // With the player expanded, back only collapses the panel, and the callback
                // stays enabled.
                if (checkAndClosePlayerPanel()) {
                    isEnabled = true
                } else {
                    // Once isEnabled is cleared, activity.onBackPressed sends the press to the
                    // next enabled callback or to the default behaviour, instead of looping back
                    // into this callback.
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        })
    }

    private fun setDragView() {
        // The slide listener is attached again on each resume because onPause removes it.
        binding.slidingLayout.setSlidingListener(binding.layoutMusicPlayer.geCollapseView())

        // Expanding the panel may show the player onboarding dialog, and collapsing it feeds the
        // rate-us flow.
        binding.slidingLayout.onPanelExpand {
            DialogPlayerOnboarding.checkAndShow(requireContext())
        }

        binding.slidingLayout.onPanelCollapsed {
            // The collapse is recorded before the rate-us check, so the check already sees this
            // collapse.
            rateUsHelper.playerCollapse()
            rateUsHelper.checkRateUsDialogAndShowIfNeed(requireActivity())
        }
        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.getDragView())
    }

    /**
     * Runs from onResume, so visibility, drag handling and player setup are redone each time the
     * fragment returns to the front, which picks up the station currently held in RadioSingle.
     */
    private fun setPlayerView() {
        setPlayerVisibility()
        setDragView()
        initPlayer()
    }

    private fun setPlayerVisibility() {
        val url = RadioSingle.getInstance().valueSelected.radio_url
        // With no station URL the player is INVISIBLE rather than GONE, so it still takes up its
        // layout space.
        if (url.isEmpty())
            binding.layoutMusicPlayer.visibility = View.INVISIBLE
        else
            binding.layoutMusicPlayer.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeDefaultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The listener set by setDragView is undone here and is set again on the next onResume.
        binding.slidingLayout.removePanelSlideListener()
    }

    override fun onResume() {
        super.onResume()

        setPlayerView()

        binding.nativeAd.setKey("Radio_native_1672905270312")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        onBackPressedListener()
        // Text sizing runs once per view and is not recomputed on resume.
        autoSizeTexts()
    }
}
