/*
 * Shows one recorded audio entry in a list: its name, duration and file size, with the card and
 * logo highlighted while this entry matches the selected radio. Taps go to the adapter callback.
 * Each bind cancels the previous collector job and starts a new one on the activity's lifecycle
 * scope, so a recycled holder tracks only its current item. The info button opens an option
 * dialog, and that dialog's delete callback asks the adapter to update.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder

import androidx.appcompat.app.AppCompatActivity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.RecordAudioItemBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.settings.CarMode
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.OptionDialog
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RecordUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.loadImage
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setBackgroundRadioItem
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setDebounceClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ItemRecordViewHolder(val binding: RecordAudioItemBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Collector started by the last bind. It is null until the first bind and is kept so the next
     * bind can cancel it before the holder follows a different item.
     */
    var job: Job? = null

    init {
        // Car mode adjustments to the binding run once, when the holder is created, not on every
        // bind.
        setCarMode()
    }

    override fun onBind(
        callBackAction: CallBackAction,
        itemRadioAdaptive: ItemRadio,
        activity: ComponentActivity
    ) {
        super.onBind(callBackAction, itemRadioAdaptive, activity)
        // This cast throws ClassCastException if the host activity is not an AppCompatActivity.
        val baseActivity = activity as AppCompatActivity

        // Without this cancel, every rebind would add another collector, and old collectors would
        // keep repainting this view for items it no longer shows.
        job?.cancel()

        job = baseActivity.lifecycleScope.launch {
            // Child of the outer job, so cancelling it on rebind stops this collector
            launch {
                // Each selection change recomputes the highlight. A null selection makes active
                // false, so the entry is drawn as not selected.
                RadioSingle.getInstance().radioSelectedFlow.collect { newRadio ->
                    val active = itemRadioAdaptive.radio_id == newRadio?.radio_id
                    binding.cardItemRadio.setBackgroundRadioItem(active)
                    binding.imgLogo.loadImage(itemRadioAdaptive.radio_image, active)
                }
            }
        }

        binding.textRadioName.text = itemRadioAdaptive.radio_name
        binding.cardItemRadio.setDebounceClickListener {
            EventUtil.sendEvent(activity, "Recordlist_record_tap")
            callBackAction.clickItem(itemRadioAdaptive)
        }
        binding.textDuration.text = itemRadioAdaptive.audioDuration
        // The size is computed again on every bind from the item's radio_url.
        binding.textSize.text = RecordUtils.getFileSize(itemRadioAdaptive.radio_url)

        binding.btnInfo.setOnClickListener {
            val optionDialog = OptionDialog(activity, itemRadioAdaptive)
            optionDialog.showPopUp(activity, binding.btnInfo)
            // The listener is attached right after the popup is shown. deleteFile forwards to
            // updateAction so the adapter can react to the removed recording.
            optionDialog.listener = object : OptionDialog.Listener {
                override fun deleteFile() {
                    callBackAction.updateAction()
                }
            }
        }
    }

    private fun setCarMode() {
        CarMode(itemView.context).setRecordItem(binding)
    }
}
