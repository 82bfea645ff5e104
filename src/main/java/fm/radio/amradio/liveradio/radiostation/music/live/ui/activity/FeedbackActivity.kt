/*
 * Collects user feedback on one screen, with complaint chips laid out by Flexbox, a feedback text
 * field and an email field. Tapping a chip toggles its entry in arraySendFlag and adds or removes
 * its text in the feedback field. Two listeners keep the cursor and the text from going before the
 * prefix length that UtilsFeedback computes from those flags. After the first rate-limited OK
 * press, each edit of either field revalidates both. A valid send emails the text, logs one event
 * per selected complaint, stores the send time and closes the screen.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearSnapHelper
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.google.android.flexbox.FlexboxLayoutManager
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.FeedbackAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityFeedbackBinding
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.UtilsFeedback

class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    private lateinit var adapter: FeedbackAdapter
    private lateinit var complaintData: ArrayList<String>
    /**
     * Stays false until OK is pressed and the daily limit allows it; from then on the text
     * listeners validate live, so error styling never appears before the first real attempt.
     */
    private var flagBtnClick: Boolean = false
    /**
     * Maps each complaint string to whether its chip is selected; setUpArraySendFlag seeds every
     * complaint with false and the adapter callbacks toggle it.
     */
    private val arraySendFlag: MutableMap<String, Boolean> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be loaded before initView, because initRecycler hands this same list to the
        // adapter.
        complaintData = UtilsFeedback.getDataComplain(this)
        initView()
        PreferenceUtils.init(this)
        // Runs after the listeners are attached, so until now getComplainTextLength receives an
        // empty map.
        setUpArraySendFlag()
    }

    private fun setUpArraySendFlag() {
        complaintData.forEach {
            arraySendFlag[it] = false
        }
    }

    private fun initView() {
        initRecycler()
        initAction()
    }

    private fun initAction() {
        binding.backBtn.setOnClickListener {
            BaseUtils.hideKeyboard(this)
            onBackPressed()
        }

        // Checked once, when the screen is created.
        binding.noAdButton.isVisible = !App.isPremium()
        binding.noAdButton.setOnClickListener {
            AdaptyPaywallActivity.open(this@FeedbackActivity, AdaptyPlacement.IN_APP)
        }

        binding.buttonOk.setOnClickListener {
            // When the limit check fails, only a toast is shown and flagBtnClick keeps its value.
            if (UtilsFeedback.checkTimeLastFeedback(this)) {
                flagBtnClick = true
                sendEmail()
            } else {
                Toast.makeText(this, getString(R.string.one_feedback_day), Toast.LENGTH_LONG).show()
            }
        }

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (flagBtnClick) {
                    checkEmailText()
                }
            }
        })

        // Keep the cursor out of the prefilled complaint text
        binding.editTextFeedback.addOnSelectionChangedListener { selStart, _ ->
            try {
                // A cursor placed inside or at the end of the prefix is moved to its end; for
                // example, with a prefix length of 10, a tap at 4 moves the selection to 10. If
                // the text is exactly the prefix, a newline is appended so typing starts on its
                // own line. Any exception here is swallowed.
                if (selStart <= UtilsFeedback.getComplainTextLength(arraySendFlag)) {
                    binding.editTextFeedback.setSelection(
                        UtilsFeedback.getComplainTextLength(arraySendFlag)
                    )
                    if (binding.editTextFeedback.length() == UtilsFeedback.getComplainTextLength(arraySendFlag)) {
                        binding.editTextFeedback.append("\n")
                    }
                }
            } catch (e: Exception) {
            }
        }



        binding.editTextFeedback.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val currentFeedback = binding.editTextFeedback.text!!
                // Deleting into the prefix resets the whole field to the prefix text, dropping
                // whatever followed it, and puts the cursor at its end. The setText call re-enters
                // this watcher, but the length then equals the prefix length, so the reset does
                // not repeat.
                if (currentFeedback.length < UtilsFeedback.getComplainTextLength(arraySendFlag)) {
                    binding.editTextFeedback.setText(
                        UtilsFeedback.getComplainText(
                            arraySendFlag
                        )
                    )
                    binding.editTextFeedback.setSelection(
                        UtilsFeedback.getComplainTextLength(
                            arraySendFlag
                        )
                    )
                }
                if (flagBtnClick) {
                    checkEmailText()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun sendFeedbackWithEvent() {
        // Walks complaintData rather than the map, so events go out in list order, one for each
        // selected complaint.
        complaintData.filter { arraySendFlag[it] == true }.forEach {
            EventUtil.sendEventsFeedback(it, this)
        }
    }

    /**
     * Both checks always run, so both fields get their styling. The result is true only when the
     * email is valid and the cleaned feedback is long enough; a feedback failure overrides a valid
     * email. The toast shows on every failing call, including each keystroke once flagBtnClick is
     * set.
     */
    private fun checkEmailText(): Boolean {
        var isOk = false
        if (BaseUtils.isValidEmail(binding.editTextEmail.text ?: "")) {
            binding.editTextEmail.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.itemErrorEmail.visibility = View.GONE
            binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold_email)
            isOk = true
        } else {
            binding.itemErrorEmail.visibility = View.VISIBLE
            binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_email_exception)
            binding.editTextEmail.setTextColor(ContextCompat.getColor(this, R.color.text_color_fire))
            binding.itemErrorEmail.visibility = View.VISIBLE
            isOk = false

        }

        // The checkEmptyText result must be longer than 3 characters; for example, a result of
        // exactly 3 characters fails.
        if (UtilsFeedback.checkEmptyText(binding.editTextFeedback.text.toString()).length > 3) {
            binding.editTextFeedback.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.editTextFeedback.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold)
        } else {
            binding.editTextFeedback.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_exception)
            binding.editTextFeedback.setTextColor(ContextCompat.getColor(this, R.color.text_color_fire))
            isOk = false

            Toast.makeText(this, getString(R.string.incorrect_msg), Toast.LENGTH_SHORT).show()

        }
        return isOk
    }

    /**
     * Nothing is sent or recorded unless validation passes. The send time is stored after
     * finish(), which still runs because finish() does not stop this method.
     */
    private fun sendEmail() {
        if (checkEmailText()) {
            UtilsFeedback.sendEmailByPatter(
                this,
                binding.editTextEmail.text.toString(),
                binding.editTextFeedback.text.toString()
            )
            sendFeedbackWithEvent()
            setComplete()
            PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis())
        }
    }

    private fun setComplete() {
        Toast.makeText(this, getString(R.string.thank_feedback), Toast.LENGTH_LONG).show()
        BaseUtils.hideKeyboard(this)
        finish()
    }

    /**
     * With the default empty selection, no chip starts out selected.
     */
    private fun initRecycler(selectedTextAdapter: ArrayList<String> = arrayListOf()) {
        try {
            LinearSnapHelper().attachToRecyclerView(binding.recyclerComplain)
        } catch (e: Exception) {
            // A failure to attach the snap helper is only printed, and the adapter is still set up
            // below.
            e.printStackTrace()
        }
        adapter = FeedbackAdapter(object : FeedbackAdapter.ListenerAdapter {
            override fun clickItem(position: Int, textFeedback: String) {
                arraySendFlag[textFeedback] = true
                addTextToFeedback(textFeedback)
            }

            override fun unClickItem(position: Int, textFeedback: String) {
                arraySendFlag[textFeedback] = false
                removeTextFromFeedback(textFeedback)
            }
        }, complaintData, selectedTextAdapter)
        binding.recyclerComplain.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerComplain.adapter = adapter
    }

    private fun removeTextFromFeedback(textFeedback: String) {
        // Replaces the whole field with UtilsFeedback's result of removing the chip text, which
        // also fires the feedback text watcher.
        binding.editTextFeedback.setText(
            UtilsFeedback.removeTextFromInput(
                textFeedback,
                binding.editTextFeedback.text.toString()
            )
        )
    }

    private fun addTextToFeedback(textFeedback: String) {
        // Puts the chip text first, followed by "; ". For example, tapping "Ads" when the field
        // holds "Slow; " gives "Ads; Slow; ".
        val currentFeedback = "$textFeedback; ${binding.editTextFeedback.text}"
        binding.editTextFeedback.setText(currentFeedback)
    }
}
