/*
 * Feedback form that checks the email and message, sends them through UtilsFeedback, stores the
 * send time and closes. Checking only starts after the first tap on OK. That tap sets
 * sendWasClick, and from then on both text watchers rerun checkEmailText on every change. Each run
 * recolours both fields, shows or hides the email error row, and may show a toast. A failed check
 * or a failed send leaves the screen open.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityFeedBackMenuBinding
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.UtilsFeedback

class FeedBackMenuActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedBackMenuBinding
    /**
     * Stays false until the first tap on OK, so fields are not marked as errors while the user
     * first types. It is never reset afterwards.
     */
    private var sendWasClick = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PreferenceUtils.init(this)
        initAction()
    }

    private fun initAction() {
        binding.backBtn.setOnClickListener {
            // The keyboard is hidden before the back action runs.
            BaseUtils.hideKeyboard(this)
            onBackPressed()
        }
        binding.buttonOk.setOnClickListener {
            sendWasClick = true
            sendEmail()
        }
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (sendWasClick) {
                    checkEmailText()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.editTextFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Editing the message also runs the full check, so the styling of both fields
                // stays current. While the message is too short, each keystroke shows the toast
                // again.
                if (sendWasClick) {
                    checkEmailText()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Returns true only when the email is valid and the processed message is longer than 3
     * characters. Both fields are restyled on every call, so a bad email does not skip the message
     * check. Example: a valid email with a 3-character message returns false and shows the toast.
     */
    private fun checkEmailText(): Boolean {
        var flagEmail = false
        if (BaseUtils.isValidEmail(binding.editTextEmail.getText())) {
            binding.editTextEmail.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.itemErrorEmail.setVisibility(View.GONE)
            binding.editTextEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold_email))
            flagEmail = true
        } else {
            binding.editTextEmail.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_bg_email_exception))
            binding.editTextEmail.setTextColor(ContextCompat.getColor(this, R.color.text_color_fire))
            binding.itemErrorEmail.setVisibility(View.VISIBLE)
        }
        // The length is measured on the value returned by checkEmptyText, not on the raw field
        // text.
        val feedbackText =
            UtilsFeedback.checkEmptyText(binding.editTextFeedback.getText().toString())
        if (feedbackText.length > 3) {
            binding.editTextFeedback.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.editTextFeedback.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold))
        } else {
            binding.editTextFeedback.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_exception))
            binding.editTextFeedback.setTextColor(ContextCompat.getColor(this, R.color.text_color_fire))
            flagEmail = false
            Toast.makeText(this, getString(R.string.incorrect_msg), Toast.LENGTH_SHORT)
                .show()
        }
        return flagEmail
    }

    /**
     * If the check fails, this returns early and the screen stays open. Any Throwable thrown while
     * sending or saving the time shows the not-sent toast, and the screen also stays open.
     */
    private fun sendEmail() {
        try {
            if (!checkEmailText()) {
                return
            }
            UtilsFeedback.sendEmailByPatter(
                this, binding.editTextEmail.text.toString(),
                binding.editTextFeedback.text.toString()
            )
            // Saves the time of this send in preferences.
            PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis())
            Toast.makeText(this, getString(R.string.thank_feedback), Toast.LENGTH_LONG)
                .show()
        } catch (ignored: Throwable) {
            Toast.makeText(this, getString(R.string.feedback_not_sent), Toast.LENGTH_LONG)
                .show()
            return
        }
        // Once validation has passed and sending returned, the keyboard is hidden and the
        // screen closes.
        BaseUtils.hideKeyboard(this)
        finish()
    }
}
