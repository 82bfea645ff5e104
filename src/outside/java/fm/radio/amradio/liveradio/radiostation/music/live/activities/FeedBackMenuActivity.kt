/*
 * Collects a contact email and a feedback message, checks both, and passes them to UtilsFeedback
 * for sending. onCreate inflates the binding and initializes PreferenceUtils before initAction
 * wires the listeners, so the binding exists before any listener runs. The sendWasClick flag, set
 * by the send button, turns on live re-checking in both text watchers. A successful send records
 * the time in preferences, shows a thank-you toast, hides the keyboard and closes the screen,
 * while a failed check or a thrown error keeps the screen open.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities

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
     * Stays false until the first send tap, so no error styling appears during the first round of
     * typing; after that, every edit in either field runs checkEmailText again.
     */
    private var sendWasClick = false

    /**
     * Checks both fields and gives each its normal or error background and text color. The
     * feedback field is checked even when the email fails, so both fields show their state at
     * once, and the method returns true only when both pass.
     */
    private fun checkEmailText(): Boolean {
        var result = true

        if (BaseUtils.isValidEmail(this.binding.editTextEmail.text)) {
            this.binding.editTextEmail.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color
                )
            )
            this.binding.itemErrorEmail.visibility = View.GONE
            this.binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold_email)
        } else {
            this.binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_email_exception)
            this.binding.editTextEmail.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_fire
                )
            )
            this.binding.itemErrorEmail.visibility = View.VISIBLE

            result = false
        }

        // The string returned by checkEmptyText must have more than 3 characters: a result of
        // length 3 fails and one of length 4 passes.
        if (UtilsFeedback.checkEmptyText(this.binding.editTextFeedback.text.toString()).length > 3) {
            this.binding.editTextFeedback.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color
                )
            )
            this.binding.editTextFeedback.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold)
        } else {
            this.binding.editTextFeedback.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_exception)
            this.binding.editTextFeedback.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_fire
                )
            )

            result = false
        }

        return result
    }

    private fun initAction() {
        this.binding.backBtn.setOnClickListener {
            BaseUtils.hideKeyboard(this)
            this.onBackPressed()
        }
        this.binding.buttonOk.setOnClickListener {
            // Set before sendEmail runs, so any later edit triggers live checking whether or not
            // this send succeeds.
            this.sendWasClick = true
            this.sendEmail()
        }

        this.binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (sendWasClick) {
                    checkEmailText()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        this.binding.editTextFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (sendWasClick) {
                    // Calls the same method as the email watcher, so both fields are checked and
                    // restyled after an edit to either one.
                    checkEmailText()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    private fun sendEmail() {
        try {
            if (this.checkEmailText()) {
                UtilsFeedback.sendEmailByPatter(
                    this,
                    this.binding.editTextEmail.text.toString(),
                    this.binding.editTextFeedback.text.toString()
                )
                // Runs only after sendEmailByPatter returns without throwing; if the send throws,
                // the catch block skips both this timestamp and the thank-you toast.
                PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis())
                Toast.makeText(
                    this,
                    this.getString(R.string.thank_feedback),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // The check failed and the error styling is already applied, so the screen stays
                // open for the user to correct the fields.
                return
            }
        } catch (e: Throwable) {
            // Any Throwable from the check or the send is shown to the user as a toast, and the
            // early return keeps the activity open.
            Toast.makeText(
                this,
                e.localizedMessage ?: e.toString(),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // Reached only after a successful send, because both the failed-check path and the catch
        // path return before this line.
        BaseUtils.hideKeyboard(this)
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityFeedBackMenuBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        // Called before initAction, so PreferenceUtils is initialized before the send button can
        // call setTimeLastFeedback.
        PreferenceUtils.init(this)

        this.initAction()
    }
}
