/*
 * Provides helpers for a feedback screen, and mail is sent only after 24 hours have passed since
 * the last successful feedback. The user's checked complaint options become text and a length
 * through the map helpers, and blank or removed options are cleaned out of the input.
 * sendEmailByPatter mails the result in the background and, only if sending succeeds, stores the
 * timestamp that checkTimeLastFeedback reads.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context

import fm.radio.amradio.liveradio.radiostation.music.live.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object UtilsFeedback {

    /**
     * Returns true when more than 86,400,000 ms (24 hours) have passed since the stored feedback
     * time; PreferenceUtils is initialised first so the read has a context.
     */
    fun checkTimeLastFeedback(context: Context): Boolean {
        PreferenceUtils.init(context)
        return System.currentTimeMillis() - PreferenceUtils.getTimeLastFeedback() > 24 * 60 * 60 * 1000

    }

    fun getDataComplain(context: Context): ArrayList<String> {
        val arrayList: ArrayList<String> = ArrayList<String>()
        arrayList.add(context.getString(R.string.hint_1_feedback))
        arrayList.add(context.getString(R.string.hint_2_feedback))
        arrayList.add(context.getString(R.string.hint_3_feedback))
        arrayList.add(context.getString(R.string.hint_4_feedback))
        arrayList.add(context.getString(R.string.hint_5_feedback))
        return arrayList
    }

    /**
     * The outer catch only covers creating the scope and launching the coroutine; failures while
     * sending are caught inside the coroutine.
     */
    fun sendEmailByPatter(context: Context, textEmail: String, textContentString: String) {
        try {
            // Mail goes out on the IO dispatcher, so this returns before sending finishes; the
            // event and timestamp are recorded only after the mail was sent.
            CoroutineScope(Dispatchers.IO + Job()).launch {
                try {
                    sendEmailOrThrow(
                        "Feedback from \"${context.getString(R.string.app_name)}\"",
                        "Приложение: \"${context.getString(R.string.app_name)}\" \n Тема: Feedback \n Е-маил пользователя:$textEmail \n Описание: $textContentString",
                        context.getString(R.string.email_recipient),
                        context
                    )
                    // If sending throws, these two steps are skipped, so no event is recorded and
                    // the throttle timestamp stays as it was.
                    EventUtil.sendEvent(context, "Feedback_send")
                    PreferenceUtils.setTimeLastFeedback(System.currentTimeMillis())
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any Throwable from building or sending is logged and not rethrown, so the caller cannot tell
     * whether the mail went out.
     */
    fun sendEmail(subject: String, body: String, recipients: String, context: Context) {
        try {
            sendEmailOrThrow(subject, body, recipients, context)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Sender credentials come from string resources; any exception propagates to the caller, and
     * both callers log it.
     */
    private fun sendEmailOrThrow(subject: String, body: String, recipients: String, context: Context) {
        val androidEmail = GMailSender(context,
            context.getString(R.string.mail_adress),
            context.resources.getString(R.string.mail_pass)
        )
        androidEmail.sendMail(
            subject, body, recipients
        )
    }

    /**
     * Each checked key adds its length plus 2, which matches the "; " that getComplainText
     * appends, so {"Ads"=true, "Lag"=false} gives 5 for "Ads; ".
     */
    fun getComplainTextLength(mapForCheck: Map<String, Boolean>): Int {
        var newTextLength = 0
        for (item in mapForCheck) {
            if (item.value) newTextLength += item.key.length + 2
        }
        return newTextLength
    }

    fun getComplainText(mapForCheck: Map<String, Boolean>): String {
        var textFeedBack = ""
        for (item in mapForCheck) {
            if (item.value) textFeedBack += "${item.key}; "
        }
        return textFeedBack
    }


    /**
     * Strips spaces, CR, LF and the system line separator, then returns the original text if
     * anything is left, otherwise ""; for example, "  \n " gives "".
     */
    fun checkEmptyText(text: String): String {
        val textForTest =
            text.replace("\n", "").replace("\r", "").replace(" ", "")
                .replace(System.getProperty("line.separator")!!, "").replace("\\R", " ")
                .replace("\\R+", " ").replace("\\r\\n|\\r|\\n", " ")
                .replace("\\r|\\n", "")
        return if ((textForTest.isNotEmpty() and (!textForTest.isBlank()))) text else ""
    }

    /**
     * Removes " X;", then "X;", then any bare X, then blank-checks the rest, so removing "Sound"
     * from "Ads; Sound;" leaves "Ads;".
     */
    fun removeTextFromInput(textFeedbackForDelete: String, sourceText: String): String {
        return checkEmptyText(
            sourceText.replace(" $textFeedbackForDelete;", "")
                .replace("$textFeedbackForDelete;", "").replace(textFeedbackForDelete, "")
        )
    }
}
