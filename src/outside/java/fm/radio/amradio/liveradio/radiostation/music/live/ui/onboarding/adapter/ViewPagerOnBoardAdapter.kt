/*
 * Supplies onboarding pages to a ViewPager2 as TutorFragment instances, each given its own page
 * index, with the page count fixed at two.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import fm.radio.amradio.liveradio.radiostation.music.live.ui.onboarding.TutorFragment

open class ViewPagerOnBoardAdapter(
    activity: FragmentActivity,
    private val widgetListPosition: Int
) : FragmentStateAdapter(activity) {

    /**
     * getItemCount returns this, so the pager only asks createFragment for positions 0 and 1.
     */
    private val widgetsCount = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> TutorFragment(position)
            1 -> TutorFragment(position)
            else -> TutorFragment(widgetListPosition)
        }
    }

    override fun getItemCount(): Int {
        return widgetsCount
    }
}
