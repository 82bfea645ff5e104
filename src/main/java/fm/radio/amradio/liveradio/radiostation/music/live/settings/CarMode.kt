/*
 * Stores a car-mode flag and an auto-start flag through PreferenceUtils and, when car mode is on,
 * restyles the views passed in: it hides tabs, logos and a premium view, enlarges text and touch
 * targets, and changes the header text. Every layout method reads the stored flag at call time, so
 * views styled before a toggle keep their old look until they are styled again. The restart
 * methods therefore write the flag first, wait, and then open a new screen that reads the new
 * value.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.settings

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemRadioV2Binding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.PremViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.RecordAudioItemBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.CustomTabLayout
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setTextSizeDpRes
import fm.radio.amradio.liveradio.radiostation.music.live.utils.sizeDpRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CarMode(val context: Context) {

    /**
     * PreferenceUtils is set up with this context before any getter or setter below runs.
     */
    init {
        PreferenceUtils.init(context)
    }

    fun isEnable(): Boolean {
        return PreferenceUtils.getCarMode()
    }

    fun isAutoStartEnable(): Boolean {
        return PreferenceUtils.getCarModeAutoStart()
    }

    fun setAutoStartEnable(isEnable: Boolean) {
        PreferenceUtils.setCarModeAutoStart(isEnable)
    }

    fun setEnable() {
        PreferenceUtils.setCarMode(true)
    }

    fun setDisable() {
        PreferenceUtils.setCarMode(false)
    }

    fun setEnableAndRestart() {
        // Each call launches in a new main-thread scope; the flag is saved before the 500 ms
        // delay, so the car-mode screen opened afterwards already sees car mode as on.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            setEnable()
            delay(500)
            IntentHelper.navigateCarMode(context)
        }
    }

    fun setDisableAndRestart() {
        // Same order as enabling: the flag is cleared first, then the main activity is started 500
        // ms later.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            setDisable()
            delay(500)
            IntentHelper.startMainActivity(context)
        }
    }

    /**
     * The toggle decides from the stored flag, so if it is true, car mode is switched off and the
     * main activity opens; otherwise car mode is switched on and the car-mode screen opens.
     */
    fun changeModeAndRestart() {
        if (isEnable()) {
            setDisableAndRestart()
        } else {
            setEnableAndRestart()
        }
    }

    fun setTabsVisibility(tabs: CustomTabLayout) {
        if (isEnable()) {
            tabs.visibility = View.GONE
        } else {
            tabs.visibility = View.VISIBLE
        }
    }

    fun setHeaderTextByPage(textTitlePage: TextView, screenMain: ScreenMain) {
        // In car mode the header shows the current page's string resource; otherwise it always
        // shows R.string.radio.
        val text = if (isEnable()) {
            context.resources.getString(screenMain.idName)
        } else {
            context.resources.getString(R.string.radio)
        }
        textTitlePage.text = text
    }

    fun setSearchBar(
        constraintSearch: ConstraintLayout,
        toolbarEditText: EditText,
        imageToolbarSearch: ImageView
    ) {
        // This only enlarges in car mode and resets nothing when the mode is off, so a view sized
        // earlier keeps the larger dimensions.
        if (isEnable()) {
            constraintSearch.sizeDpRes(heightDpRes = R.dimen._40sdp)
            imageToolbarSearch.sizeDpRes(R.dimen._24sdp, R.dimen._24sdp)
            toolbarEditText.setTextSizeDpRes(R.dimen._15sdp)
        }
    }

    fun setCountryItemSize(textCountry: TextView){
        if (isEnable()) {
            textCountry.setTextSizeDpRes(R.dimen._18sdp)
        }
    }

    fun setRecordItem(binding: RecordAudioItemBinding) {
        // In car mode the logo is removed from the layout, the text and info button grow, and the
        // card height is set to 60sdp.
        if (isEnable()) {
            binding.imgLogo.visibility = View.GONE

            binding.textRadioName.setTextSizeDpRes(R.dimen._16sdp)
            binding.textDuration.setTextSizeDpRes(R.dimen._13sdp)
            binding.textSize.setTextSizeDpRes(R.dimen._13sdp)

            binding.btnInfo.sizeDpRes(R.dimen._42sdp, R.dimen._42sdp)
            binding.cardItemRadio.sizeDpRes(heightDpRes = R.dimen._60sdp)
        }
    }

    fun setRadioItem(binding: ItemRadioV2Binding) {
        if (isEnable()) {
            binding.imgLogo.visibility = View.GONE

            binding.textRadioName.setTextSizeDpRes(R.dimen._16sdp)

            binding.imageFavorite.sizeDpRes(R.dimen._40sdp, R.dimen._40sdp)
            binding.cardItemRadio.sizeDpRes(heightDpRes = R.dimen._60sdp)
        }
    }

    fun setPremBtn(binding: PremViewBinding) {
        // This overload resizes the premium view's contents, while the View overload below hides
        // the whole view.
        if (isEnable()) {
            binding.textPrem.setTextSizeDpRes(R.dimen._10sdp)
            binding.premSwitch.sizeDpRes(heightDpRes = R.dimen._22sdp)
        }
    }

    fun setPremBtn(view: View) {
        if (isEnable()) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE used for the tabs.
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    fun setUpConfiguration() {
        // The car-mode flag is overwritten with the auto-start value, so if auto-start is false,
        // car mode is turned off even if it was enabled before.
        if (isAutoStartEnable()) {
            setEnable()
        } else {
            setDisable()
        }
    }

    fun setTabCarModeBtn(btnCarMode: ImageView) {

    }
}
