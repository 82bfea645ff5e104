/*
 * Shows a five-star rating dialog and sends the user on according to their choice. Ratings of one
 * to three stars open an in-app feedback screen, and anything else opens the app's store listing.
 * Tapping a star redraws all five icons and stores the chosen zero-based index in countFillStar,
 * which the OK button then reads to log an analytics event and pick the destination. Every way out
 * passes through the overridden dismiss, so each close is also logged. A companion helper uses a
 * stored counter to decide whether to show a rating prompt after a Shazam-related action.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogRateAppBinding
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedbackActivity

class RateDialog(var mContext: Context) : Dialog(mContext) {
    private lateinit var binding: DialogRateAppBinding
    /**
     * Zero-based index of the selected star, where -1 means no star has been tapped yet.
     */
    private var countFillStar = -1
    /**
     * The buttons, the store route and the feedback route all close the dialog through here, so
     * Rate_us_close is sent on each close. The close button sends Rate_us_cancel just before it.
     */
    override fun dismiss() {
        super.dismiss()
        EventUtil.sendEvent(mContext, "Rate_us_close")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogRateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventUtil.sendEvent(mContext, "Rate_us_opened")
        initAction()
        // The binding must already be inflated here, so the shake on the fifth star has to come
        // after setContentView.
        setAnimation(binding.star5)
    }

    private fun initAction() {
        binding.star1.setOnClickListener { starClickListener(0) }
        binding.star2.setOnClickListener { starClickListener(1) }
        binding.star3.setOnClickListener { starClickListener(2) }
        binding.star4.setOnClickListener { starClickListener(3) }
        binding.star5.setOnClickListener { starClickListener(4) }
        binding.btnClose.setOnClickListener {
            EventUtil.sendEvent(mContext, "Rate_us_cancel")
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener {
            sendEventRate(countFillStar)
            // Low ratings go to in-app feedback, the rest to the store
            if (countFillStar in 0..2) {
                showFeedback()
            } else {
                sendToStore()
            }
        }
    }

    private fun starClickListener(indexClick: Int) {
        setUpViewClick(indexClick)
        countFillStar = indexClick
    }

    /**
     * Turns the index into an event name, so index 3 logs Rate_us_4_Star. Any value outside 0..4,
     * including -1, is logged as 1 star.
     */
    private fun sendEventRate(countFillStar: Int) {
        val eventName = when (countFillStar) {
            0 -> "Rate_us_1_Star"
            1 -> "Rate_us_2_Star"
            2 -> "Rate_us_3_Star"
            3 -> "Rate_us_4_Star"
            4 -> "Rate_us_5_Star"
            else -> "Rate_us_1_Star"
        }
        EventUtil.sendEvent(mContext, eventName)

    }

    private fun setUpViewClick(indexClick: Int) {
        setDrawableStart(indexClick, 0, binding.star1)
        setDrawableStart(indexClick, 1, binding.star2)
        setDrawableStart(indexClick, 2, binding.star3)
        setDrawableStart(indexClick, 3, binding.star4)
        setDrawableStart(indexClick, 4, binding.star5)
    }

    /**
     * Fills every star up to and including the tapped one. Tapping index 2 fills star1 to star3
     * and empties star4 and star5.
     */
    private fun setDrawableStart(indexClick: Int, index: Int, view: ImageView) {
        if (index <= indexClick) {
            view.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.rate_star))
        } else {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.rate_star_not_fill
                )
            )
        }
    }

    private fun setAnimation(image: ImageView) {
        val d = AnimationUtils.loadAnimation(mContext, R.anim.shake)
        image.startAnimation(d)
    }

    private fun sendToStore() {
        PreferenceUtils.init(mContext)
        val url =
            "market://details?id=fm.radio.amradio.liveradio.radiostation.music.live"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=fm.radio.amradio.liveradio.radiostation.music.live"
                    )
                )
            )
        }
        dismiss()
    }

    private fun showFeedback() {
        // Closing first also fires the close event before the feedback screen starts.
        dismiss()
        mContext.startActivity(Intent(mContext, FeedbackActivity::class.java))
    }

    companion object {
        /**
         * The prompt shows on every third call, starting with the first: stored counts 0, 3 and 6
         * trigger it, while 1 and 2 do not. The counter goes up on every call, whether or not the
         * prompt is shown.
         */
        fun showAfterShazam(context: Context) {
            val count = PreferenceUtils.getShowShazamCount()
            if (count % 3 == 0) {
                Rate.Show(context)
            }
            PreferenceUtils.setShowShazamCount(count + 1)
        }
    }
}
