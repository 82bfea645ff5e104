/*
 * A FrameLayout that shows a premium switch image, on when App.prem is set and off otherwise. The
 * image is read once, at construction. The Activity-taking setOnClickListener optionally logs an
 * event, then opens PremDialog for users who are not premium.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog.PremDialog
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.PremViewBinding
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil

class PremButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated without a parent, then attached in init through addView.
     */
    private val binding = PremViewBinding.inflate(LayoutInflater.from(context))
    init {
        addView(binding.root)
        setUpClick()
    }
    private fun setUpClick() {
        if (App.prem) {
            binding.premSwitch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_prem_switch_on))
        } else {
            binding.premSwitch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_prem_switch_off))
        }
    }

    /**
     * Overloads View.setOnClickListener. Each call replaces any earlier listener on this view.
     */
    fun setOnClickListener(activity: Activity,actionEvent:String = ""){
        setOnClickListener(object : OnClickListener{
            override fun onClick(p0: View?) {
                // An empty actionEvent, the default, skips logging.
                if(actionEvent!=""){
                    EventUtil.sendEvent(activity,actionEvent)
                }
                // For premium users a click does nothing beyond the optional event.
                if (!App.prem) {
                    PremDialog.showDialogPrem(activity)
                }
            }
        })
    }
}
