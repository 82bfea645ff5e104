/*
 * Collects a contact email and a feedback message, with preset complaint phrases that the user
 * toggles in a list to insert them into or remove them from the message. The phrases come from
 * UtilsFeedback.getDataComplain. Their on/off state is kept in arraySendFlag: the adapter
 * callbacks write it, and the feedback field listeners read it to keep the selected prefix intact.
 * Live re-validation of both fields only starts after the first accepted OK tap. A successful send
 * emits one event per selected phrase, records the send time and closes the screen.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.google.android.flexbox.FlexboxLayoutManager
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view.EditTextSelectable
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.FeedbackAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityFeedbackBinding
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.BaseUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.UtilsFeedback

class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Phrase list handed to the adapter; it also supplies the keys of arraySendFlag and the order
     * in which events are sent.
     */
    private lateinit var complaintData: ArrayList<String>
    private lateinit var adapter: FeedbackAdapter
    /**
     * Stays false until an OK tap passes the time check; from then on, every edit in either field
     * re-runs checkEmailText, so the error styling updates as the user types.
     */
    private var flagBtnClick = false
    /**
     * Selected state per phrase, keyed by the phrase text itself; UtilsFeedback derives the
     * protected prefix text and its length from it.
     */
    private var arraySendFlag: MutableMap<String, Boolean> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // complaintData must be loaded before initView, because the adapter is built from it.
        complaintData = UtilsFeedback.getDataComplain(this)
        initView()
        PreferenceUtils.init(this)
        // Runs after the listeners are registered, but before any user input, so every phrase is
        // present as false by the time a listener reads the map.
        setUpArraySendFlag()
    }

    private fun addTextToFeedback(textFeedback: String) {
        // Prepends the phrase with a "; " separator, e.g. "Ads" over "hello" gives "Ads; hello".
        // The setText also fires the feedback TextWatcher.
        binding.editTextFeedback.setText("$textFeedback; ${binding.editTextFeedback.text.toString()}")
    }

    /**
     * Restyles both fields on every call, whatever the result, and returns true only when the
     * email and the message both pass.
     */
    private fun checkEmailText(): Boolean {
        var flagEmail = false
        var flagFeedback = false
        // A null email text is validated as an empty string.
        if (BaseUtils.isValidEmail(binding.editTextEmail.text ?: "")) {
            binding.editTextEmail.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.itemErrorEmail.visibility = View.GONE
            flagEmail = true
            binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_edit_gold_email)
        } else {
            binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.ic_bg_email_exception)
            binding.editTextEmail.setTextColor(
                ContextCompat.getColor(this, R.color.text_color_fire)
            )
            binding.itemErrorEmail.visibility = View.VISIBLE
        }
        val text: String =
            UtilsFeedback.checkEmptyText(binding.editTextFeedback.text.toString())

        // The message must exceed 3 characters after checkEmptyText: 4 passes and 3 fails.
        if (text.length > 3) {
            binding.editTextFeedback.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            binding.editTextFeedback.background =
                ContextCompat.getDrawable(
                    this, R.drawable.ic_bg_edit_gold
                )
            flagFeedback = true
        } else {
            binding.editTextFeedback.background =
                ContextCompat.getDrawable(
                    this, R.drawable.ic_bg_edit_exception
                )
            binding.editTextFeedback.setTextColor(
                ContextCompat.getColor(
                    this, R.color.text_color_fire
                )
            )
        }
        return flagEmail && flagFeedback
    }

    private fun initAction() {
        binding.backBtn.setOnClickListener {
            BaseUtils.hideKeyboard(this)
            onBackPressed()
        }
        binding.buttonOk.setOnClickListener {
            // A refused send leaves flagBtnClick untouched, so live validation does not start.
            if (UtilsFeedback.checkTimeLastFeedback(this)) {
                flagBtnClick = true
                sendEmail()
            } else {
                Toast.makeText(
                    this, getString(R.string.one_feedback_day), Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (flagBtnClick) {
                    checkEmailText()
                }

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Keeps the cursor after the selected complaint prefix
        binding.editTextFeedback.addOnSelectionChangedListener { start, end ->
            try {
                // When the cursor lands inside or at the end of the complaint prefix, it is moved
                // to the prefix end, and a newline is appended when the text is the prefix alone.
                // The append changes the text and so also runs the feedback TextWatcher. Any
                // exception here is swallowed.
                if (start <= UtilsFeedback.getComplainTextLength(arraySendFlag)) {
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
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When deletion makes the text shorter than the selected prefix, the text is reset
                // to the prefix and the cursor placed at its end. This is how the prefix is
                // protected from being cut.
                if (binding.editTextFeedback.text!!.length < UtilsFeedback.getComplainTextLength(
                        arraySendFlag
                    )
                ) {
                    binding.editTextFeedback.setText(
                        UtilsFeedback.getComplainText(arraySendFlag)
                    )
                    binding.editTextFeedback.setSelection(
                        UtilsFeedback.getComplainTextLength(arraySendFlag)
                    )

                }

                // Only after the first accepted OK tap; before that, edits never show error
                // styling.
                if (flagBtnClick) {
                    checkEmailText()
                }
            }

        })
    }

    /**
     * initView calls this without an argument, so the empty default list is passed to the adapter.
     */
    private fun initRecycler(selectedTextAdapter: ArrayList<String> = ArrayList()) {
        // A failure to attach the snap helper is only printed; the list is still set up below.
        try {
            val snapHelper: SnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerComplain)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        adapter = FeedbackAdapter(object : FeedbackAdapter.ListenerAdapter() {
            override fun clickItem(position: Int, textFeedback: String) {
                // The flag is set before the text changes, so the listeners fired by
                // addTextToFeedback already use the new prefix length.
                arraySendFlag[textFeedback] = true
                addTextToFeedback(textFeedback)
            }

            override fun unClickItem(position: Int, textFeedback: String) {
                // Clearing the flag first means the TextWatcher compares against the shorter
                // prefix when removeTextFromFeedback replaces the text.
                arraySendFlag[textFeedback] = false
                removeTextFromFeedback(textFeedback)
            }
        }, complaintData, selectedTextAdapter)

        // The flexbox manager wraps the phrase items across rows instead of one scrolling line.
        binding.recyclerComplain.layoutManager = FlexboxLayoutManager(this)
        binding.recyclerComplain.adapter = adapter
    }

    private fun initView() {
        initRecycler()
        initAction()
    }

    private fun removeTextFromFeedback(textFeedback: String) {
        binding.editTextFeedback.setText(
            UtilsFeedback.removeTextFromInput(
                textFeedback,
                binding.editTextFeedback.text.toString()
            )
        )
    }

    /**
     * Nothing is sent and the stored time is unchanged when validation fails. On success, the
     * email goes out, then the events, then the toast and finish, and finally the timestamp is
     * saved.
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
            // This timestamp is what checkTimeLastFeedback reads on later visits to allow or
            // refuse a send.
            PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis())
        }
    }

    private fun sendFeedbackWithEvent() {
        // One event is sent for each selected entry of complaintData.
        for (s in complaintData) {
            // Comparing with true treats a missing key (null) the same as an unselected phrase.
            if (arraySendFlag[s] == true) {
                EventUtil.sendEventsFeedback(s, this)
            }
        }
    }

    private fun setComplete() {
        Toast.makeText(this, getString(R.string.thank_feedback), Toast.LENGTH_LONG).show()
        BaseUtils.hideKeyboard(this)
        finish()
    }

    private fun setUpArraySendFlag() {
        // Every phrase starts unselected. Duplicate phrases share one map key, so selecting one
        // marks them all.
        for (s in complaintData) {
            arraySendFlag[s] = false
        }
    }

}
