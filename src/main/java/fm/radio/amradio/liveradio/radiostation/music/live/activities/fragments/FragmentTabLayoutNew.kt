/*
 * Runs a tabbed screen: a ViewPager2 filled by ViewPagerAdapter, tab titles tied to its pages
 * through TabLayoutMediator, and a toolbar with a search box, banner ad, premium button and
 * settings button. onViewCreated builds the pager first, then registers the page-change callback,
 * then wires the toolbar, and all three need the binding inflated in onCreateView. Search text
 * goes to whichever page fragment getFragmentBase returns for the current item. Switching pages
 * clears the box and resets that page's search to empty.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.viewpager.ViewPagerAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.LytTabBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getFragmentBase
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.reduceDragSensitivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setMarginTab

class FragmentTabLayoutNew : BaseFragment() {
    private lateinit var binding: LytTabBinding
    private lateinit var viewPageAdapter: ViewPagerAdapter

    /**
     * Read only once, in setUpViewPager, so it must be set before the view is created to choose
     * the first page; its number is used as the page index.
     */
    var startScreen = ScreenMain.LOCAL


    private fun initView() {
        AdsSupport.showBanner(requireActivity(), binding.frameBannerAd)
        binding.includeAppBar.toolbarEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // before is 0 when no old characters were replaced, so the search event fires on
                // insertions only. For example, typing "a" into an empty box gives before 0 and
                // sends the event, while a backspace gives before 1 and does not.
                if (before == 0)
                    EventUtil.sendEventSearchMain(requireContext(), ScreenMain.get(binding.viewpager.currentItem))
                setUpSearch(s.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // This line show pro page
        binding.includeAppBar.btnPrem.setOnClickListener(
            requireActivity(),
            "Main_general_no_ads"
        )

        binding.includeAppBar.toolbarSettings.setOnClickListener {
            EventUtil.sendEvent(requireContext(), "Main_general_menu")
            IntentHelper.startMenuActivity(requireContext())
        }
    }

    /**
     * Any exception from finding the page fragment or searching it is printed and ignored, so a
     * failed lookup never stops typing. A null fragment is skipped.
     */
    private fun setUpSearch(searchText: String = "") {
        try {
            getFragmentBase(requireActivity(), binding.viewpager.currentItem)?.startSearch(
                searchText
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setUpViewPager() {
        viewPageAdapter =
            ViewPagerAdapter(requireActivity().supportFragmentManager, lifecycle, requireContext())

        binding.viewpager.adapter = viewPageAdapter

        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = viewPageAdapter.getTitleArray(position)
        }.attach()

        binding.tabs.setMarginTab()

        // The page callback is not registered yet, so this jump sends no page event and does not
        // clear the keyboard; the setUpSearch call below resets the search instead.
        binding.viewpager.setCurrentItem(startScreen.number)

        binding.viewpager.reduceDragSensitivity(6)
        setUpSearch()
    }

    private fun setViewPagerListener() {
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                EventUtil.sendEventsFragmentMain(requireContext(), position)
                BaseUtils.hideKeyboard(requireActivity())
                // Clearing the box also fires the TextWatcher, which calls setUpSearch with an
                // empty string. Because before is the old length, no search event is sent when the
                // box held text.
                binding.includeAppBar.toolbarEditText.setText("")
                setUpSearch()
            }
        })
    }

    /**
     * currentItem is read after the switch, so update() goes to the newly selected page, and only
     * when isNeedUpdate is true.
     */
    fun changeFragment(position: Int, isNeedUpdate: Boolean) {
        binding.viewpager.setCurrentItem(position)
        if (isNeedUpdate)
            getFragmentBase(requireActivity(), binding.viewpager.currentItem)?.update()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LytTabBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViewPager()
        setViewPagerListener()
        initView()
    }

    fun setSearchText(localCountry: String) {
        // Only the hint changes, so the TextWatcher does not fire and no search runs.
        binding.includeAppBar.toolbarEditText.hint = localCountry
    }


}
