/*
 * Binds the premium row of the navigation drawer. Tapping its buy button first asks the adapter
 * callback to close the drawer. It then passes this row's data item and the activity to
 * IntentHelper.navigateBurger.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import androidx.appcompat.app.AppCompatActivity
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.NavigationAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemNavigationPremViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem

class PremNavigationHolder(private val binding: ItemNavigationPremViewBinding): BaseNavigationHolder(binding.rootItem) {

    override fun bindItem(activity: AppCompatActivity, navigationDataItem: NavigationDataItem, callBackNavigation: NavigationAdapter.CallBackNavigation) {
        binding.btnBuy.setOnClickListener {
            // This runs before navigateBurger, so the drawer close is requested before any
            // navigation that call performs.
            callBackNavigation.closeDrawer()
            IntentHelper.navigateBurger(navigationDataItem, activity)
        }
    }
}
