/*
 * Supplies a ViewPager2 with six fixed tab pages, building each page's fragment and title from the
 * position by matching it against the ScreenMain numbers. createFragment and getTitleArray use two
 * separate lookups, so a page and its title line up only where both agree on a number. A separate
 * list of visited positions lets callers record tab changes with addToBackStack and step back with
 * getPrevPosition.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.viewpager

import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentCountries
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentFavorite
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentGeneral
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentLocal
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentRecent
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.FragmentTop

class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val context: Context) : FragmentStateAdapter(fragmentManager, lifecycle) {


    /**
     * Returned by getItemCount, so ViewPager2 only asks for positions 0 to 5.
     */
    private val defaultCountTabs = 6
    /**
     * Visited positions in order, oldest first; the last entry is the current tab.
     */
    private val backStack = arrayListOf<Int>()

    fun addToBackStack(pos: Int) {
        // Only a repeat of the last entry is skipped: adding 2, 2 stores one 2, while 2, 3, 2
        // stores all three.
        if (backStack.isEmpty() || backStack.last() != pos) {
            backStack.add(pos)
        }
    }

    // Returns the position before the current one and drops the current one, or -1 if there is none
    fun getPrevPosition(): Int {
        // For [0, 3, 1] this returns 3 and leaves [0, 3]; with fewer than two entries the index is
        // negative, the lookup throws before anything is removed, and the catch yields -1.
        try {
            return backStack[backStack.size - 2].also {
                backStack.removeAt(backStack.size - 1)
            }
        } catch (e: Exception) {
            return -1
        }
    }

    override fun getItemCount(): Int = defaultCountTabs

    override fun createFragment(position: Int): Fragment {
        return getListDefault(position)

    }

    /**
     * Builds a new fragment instance on each call.
     */
    private fun getListDefault(position: Int): BaseFragmentViewModel {
        Log.d("ViewPagerAdapterTAG", "getListDefault ----> position: $position")
        return when (position) {
            ScreenMain.GENERAL.number -> FragmentGeneral()

            ScreenMain.COUNTRY.number -> FragmentCountries()

            ScreenMain.LOCAL.number -> FragmentLocal()

            ScreenMain.RECENT.number -> FragmentRecent()

            ScreenMain.FAVORITE.number -> FragmentFavorite()

            ScreenMain.TOP.number -> FragmentTop()

            else -> {
                // Any position matching no ScreenMain number gets the local page.
                FragmentLocal()
            }
        }
    }


    fun getTitleArray(position: Int): String {
        return getListNameDefault(position)
    }

    private fun getListNameDefault(position: Int): String {
        return when (position) {
            ScreenMain.GENERAL.number -> context.getString(R.string.tab_general)

            ScreenMain.COUNTRY.number -> context.getString(R.string.countries)

            ScreenMain.LOCAL.number -> context.getString(R.string.tab_local)

            ScreenMain.TOP.number -> context.getString(R.string.top_radio)

            ScreenMain.RECENT.number -> context.getString(R.string.tab_recent)

            ScreenMain.FAVORITE.number -> context.getString(R.string.tab_fav)

            else -> context.getString(R.string.tab_fav)
        }
    }
}
