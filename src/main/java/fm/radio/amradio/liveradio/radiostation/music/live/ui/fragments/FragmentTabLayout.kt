/*
 * Hosts the main tabbed screen: a ViewPager2 filled by ViewPagerAdapter, tabs linked through
 * TabLayoutMediator, and an app-bar search field. Text typed in the field is sent as a search to
 * whichever page is current, found through getFragmentBase. Page changes clear the field unless
 * cleanSearch was lowered first. Navigation requests arrive on the shared MainViewModel's
 * navigationSharedFlow and are routed into changeFragment. onViewCreated runs setup in a fixed
 * order: field listeners, pager, back handling, navigation collection, then the back-button
 * listener.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.viewpager.ViewPagerAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytTabBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.MainViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getFragmentBase
import fm.radio.amradio.liveradio.radiostation.music.live.utils.reduceDragSensitivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setMarginTab
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FragmentTabLayout : BaseFragment() {
    private lateinit var binding: LytTabBinding
    private var viewPageAdapter: ViewPagerAdapter? = null
    /**
     * Sets the page shown when the pager is first built. It is also the screen reported with every
     * search event, and page changes never update it.
     */
    private var startScreen = ScreenMain.LOCAL

    /**
     * Only changes the first page if called before onViewCreated runs setUpViewPager.
     */
    fun setStartScreen(screen: ScreenMain) {
        startScreen = screen
    }

    private val mainActivityViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LytTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setUpViewPager()
        setupBackPress()
        generalFragmentMoreClickListener()
        // This runs after initView, so this listener replaces the empty one installed there.
        binding.includeAppBar.btnBack.setOnClickListener {
            mainActivityViewModel.openSlideBar()
        }
    }

    private fun generalFragmentMoreClickListener() {
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mainActivityViewModel.navigationSharedFlow.collect {
                // Only the six ScreenMain numbers are handled, and each branch passes its own
                // number through. Any other position is ignored.
                when (it.position) {
                    ScreenMain.LOCAL.number -> {
                        changeFragment(ScreenMain.LOCAL.number, it.isNeedUpdate)
                    }

                    ScreenMain.TOP.number -> {
                        changeFragment(ScreenMain.TOP.number, it.isNeedUpdate)
                    }

                    ScreenMain.RECENT.number -> {
                        changeFragment(ScreenMain.RECENT.number, it.isNeedUpdate)
                    }

                    ScreenMain.FAVORITE.number -> {
                        changeFragment(ScreenMain.FAVORITE.number, it.isNeedUpdate)
                    }

                    ScreenMain.COUNTRY.number -> {
                        changeFragment(ScreenMain.COUNTRY.number, it.isNeedUpdate)
                    }

                    ScreenMain.GENERAL.number -> {
                        changeFragment(ScreenMain.GENERAL.number, it.isNeedUpdate)
                    }
                }
            }
        }
    }

    private fun setupBackPress() {
        // Tied to the view lifecycle and always enabled, so back finishes the activity instead of
        // moving between pages.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    private fun initView() {
        binding.includeAppBar.toolbarEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // before is 0 for a pure insertion. An event therefore goes out for each typed
                // character, but not for deletions or for clearing a non-empty field.
                if (before == 0) {
                    EventUtil.sendEventSearchMain(requireContext(), startScreen)
                }
                // Runs on every change, including the clear done in onPageSelected, which sends an
                // empty search to the newly selected page.
                setUpSearch(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        binding.includeAppBar.toolbarEditText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                if (keyEvent != null) {
                    // Acts only on key release, so one Enter press gives one search. Returning
                    // true consumes the event.
                    if ((keyEvent.action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        handleSearchClick()
                        return true
                    }
                }
                return false
            }
        })
        binding.includeAppBar.imageToolbarSearch.setOnClickListener {
            handleSearchClick()
        }

        binding.includeAppBar.btnPrem.setOnClickListener(
            requireActivity(),
            "radio",
            "Main_general_no_ads"
        )
        carMode.setPremBtn(binding.includeAppBar.btnPrem)
        carMode.setTabCarModeBtn(binding.btnCarMode)
        binding.btnCarMode.setOnClickListener {
            carMode.setEnableAndRestart()
        }

        carMode.setSearchBar(
            binding.includeAppBar.constraintSearch,
            binding.includeAppBar.toolbarEditText,
            binding.includeAppBar.imageToolbarSearch,
        )

        binding.includeAppBar.btnBack.setOnClickListener {

        }
    }

    // When false, the next page change keeps the search text instead of clearing it
    private var cleanSearch = true
    private fun handleSearchClick() {
        // The button and Enter only act on the GENERAL page with non-empty text. They then move to
        // LOCAL and keep the text for a search there.
        if (binding.viewpager.currentItem == ScreenMain.GENERAL.number) {
            if (binding.includeAppBar.toolbarEditText.text.toString().isEmpty()) {
                return
            }
            // Lowered so the onPageSelected call caused by the switch below leaves the text in
            // place.
            cleanSearch = false
            changeFragment(ScreenMain.LOCAL.number, startSearch = true)
        }
    }


    fun changeFragment(position: Int, isNeedUpdate: Boolean = false, startSearch: Boolean = false) {
        binding.viewpager.setCurrentItem(position)
        // update() targets the page at currentItem after the switch, which is the requested page.
        if (isNeedUpdate) {
            getFragmentBase(
                this@FragmentTabLayout,
                binding.viewpager.currentItem
            )?.update()
        }
        if (startSearch) {

            // Example: from GENERAL with "jazz" typed, the pager moves to LOCAL. One second later,
            // "jazz" is passed to startSearch of whatever page is current at that moment.
            lifecycleScope.launch {
                delay(1000)
                setUpSearch(binding.includeAppBar.toolbarEditText.text.toString())
            }
        }
    }

    private fun setViewPagerListener() {
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection is recorded in the adapter, reported, and hides the keyboard
                // before the field is handled.
                viewPageAdapter?.addToBackStack(position)
                EventUtil.sendEventsFragmentMain(requireContext(), position)
                BaseUtils.hideKeyboard(requireActivity())
                if (cleanSearch) {
                    binding.includeAppBar.toolbarEditText.setText("")
                }
                // Reset, so only the single page change that follows handleSearchClick keeps the
                // text.
                cleanSearch = true
            }
        })
    }

    private fun setUpSearch(textSearch: String = "") {
        // If no page fragment is found, the null result means nothing happens. Exceptions from
        // startSearch are printed and swallowed.
        try {
            getFragmentBase(
                this@FragmentTabLayout,
                binding.viewpager.currentItem
            )?.startSearch(textSearch)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpViewPager() {
        viewPageAdapter =
            ViewPagerAdapter(childFragmentManager, lifecycle, requireContext())
        binding.viewpager.setAdapter(viewPageAdapter)
        // Swiping is turned off while carMode.isEnable() is true. Tabs and changeFragment can
        // still move pages.
        binding.viewpager.setUserInputEnabled(!carMode.isEnable())
        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = viewPageAdapter?.getTitleArray(position)
        }.attach()
        binding.tabs.setMarginTab()

        // The page-change callback is registered only after this start page is set.
        binding.viewpager.setCurrentItem(startScreen.number)
        binding.viewpager.reduceDragSensitivity(6)
        setViewPagerListener()

        // The header text is set once here, from the start page.
        carMode.setHeaderTextByPage(
            binding.includeAppBar.textTitlePage,
            ScreenMain.get(binding.viewpager.currentItem)
        )
    }

    fun setSearchText(localCountry: String) {
        // Changes only the hint. Typed text and running searches are untouched.
        binding.includeAppBar.toolbarEditText.hint = localCountry
    }

}
