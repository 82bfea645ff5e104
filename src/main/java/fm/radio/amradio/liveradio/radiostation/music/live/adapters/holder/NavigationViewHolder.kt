/*
 * Binds one drawer menu entry: icon, title, switch state and description, with the entry's view
 * type deciding which of the switch and description are visible. A tap on a restore-purchase entry
 * runs its action at once. Every other type first shows an interstitial through AdsSupport and
 * runs the action once that ad is dismissed or fails. The action navigates through IntentHelper,
 * then toggles auto-play or car mode or closes the drawer, and always ends by reporting the item
 * to the adapter callback.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.tordazo.supremo.supremo.units.inter.dsl.buildInterstitialCallback
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.NavigationAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemNavigationViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationDataItem
import fm.radio.amradio.liveradio.radiostation.music.live.models.NavigationType
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setSwitch
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setOnClickListenerGlobalWithProtect

class NavigationViewHolder(private val binding: ItemNavigationViewBinding) :
    BaseNavigationHolder(binding.rootItem) {
    override fun bindItem(
        activity: AppCompatActivity,
        navigationDataItem: NavigationDataItem,
        callBackNavigation: NavigationAdapter.CallBackNavigation
    ) {
        binding.imgDrawer.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                navigationDataItem.icon
            )
        )
        binding.title.text = navigationDataItem.text
        binding.imgSwitch.setSwitch(navigationDataItem.isSwitchOn)
        binding.textDesc.text = navigationDataItem.textContent
        setItemVisibility(navigationDataItem.viewType)
        binding.rootItem.setOnClickListenerGlobalWithProtect {
            val navigationType =
                navigationDataItem.type
            // Restore purchase skips the interstitial. For all other types, clickItem waits for
            // the ad callback, so nothing happens until the ad is closed or fails.
            when (navigationType) {
                NavigationType.RESTORE_PURCHASE -> {
                    clickItem(navigationDataItem, activity, callBackNavigation)
                }
                else -> {
                    AdsSupport.showInterBurger(activity, buildInterstitialCallback {
                        onAdDismissedOrFailed {
                            clickItem(navigationDataItem, activity, callBackNavigation)
                        }
                    })
                }
            }
        }

    }

    /**
     * INVISIBLE hides a view but keeps its layout space, so rows keep the same geometry. PREM
     * changes neither view, so a recycled holder keeps the visibility set by the item it showed
     * before.
     */
    private fun setItemVisibility(viewType: NavigationDataItem.ViewType) {
        when (viewType) {
            NavigationDataItem.ViewType.DEFAULT -> {
                binding.imgSwitch.visibility = View.INVISIBLE
                binding.textDesc.visibility = View.INVISIBLE
            }
            NavigationDataItem.ViewType.TEXT -> {
                binding.imgSwitch.visibility = View.INVISIBLE
                binding.textDesc.visibility = View.VISIBLE
            }
            NavigationDataItem.ViewType.SWITCH -> {
                binding.imgSwitch.visibility = View.VISIBLE
                binding.textDesc.visibility = View.INVISIBLE
            }
            NavigationDataItem.ViewType.PREM -> {}
        }
    }

    private fun clickItem(
        navigationDataItem: NavigationDataItem,
        activity: AppCompatActivity,
        callBackNavigation: NavigationAdapter.CallBackNavigation
    ) {
        // Navigation runs for every type before the type-specific step, and onClick always runs
        // last.
        IntentHelper.navigateBurger(navigationDataItem, activity)
        when (navigationDataItem.type) {
            NavigationType.AUTO_PLAY -> {
                setAutoPlay(navigationDataItem, activity)
            }
            NavigationType.CAR_MODE -> {
                setCarModAutoStart(navigationDataItem, activity)
            }
            else -> {
                // Only types other than auto-play and car mode close the drawer. Toggling either
                // switch leaves it open.
                callBackNavigation.closeDrawer()
            }
        }
        callBackNavigation.onClick(navigationDataItem)
    }

    private fun setCarModAutoStart(navigationDataItem: NavigationDataItem, activity: Activity) {
        // The flag is flipped on the shared data item, so a later rebind of this row shows the new
        // state. For example, false becomes true, the switch is redrawn on, and CarMode then
        // changes mode and restarts.
        navigationDataItem.isSwitchOn = !navigationDataItem.isSwitchOn
        binding.imgSwitch.setSwitch(navigationDataItem.isSwitchOn)
        CarMode(activity).changeModeAndRestart()
    }

    private fun setAutoPlay(navigationDataItem: NavigationDataItem, activity: Activity) {
        navigationDataItem.isSwitchOn = !navigationDataItem.isSwitchOn
        binding.imgSwitch.setSwitch(navigationDataItem.isSwitchOn)
        // PreferenceUtils is initialised with the activity right before the new auto-play value is
        // written, which keeps the stored preference in step with the flipped item flag.
        PreferenceUtils.init(activity)
        PreferenceUtils.setAutoPlay(navigationDataItem.isSwitchOn)
    }

}
