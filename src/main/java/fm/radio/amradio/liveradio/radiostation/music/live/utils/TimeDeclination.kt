/*
 * Builds a minute-count label, choosing the plural form from the device's first locale:
 * hand-written rules for six language tags, and the app's plural resource for all others.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import android.content.Context

import fm.radio.amradio.liveradio.radiostation.music.live.R

object TimeDeclination {
    fun getMinutes(context: Context, minutes: Int): String {
        // toLanguageTag returns the full tag, so only a bare tag like "ru" reaches the branches
        // below, and "ru-RU" goes to the resource.
        val currentLang = context.resources.configuration.locales[0].toLanguageTag()
        return declaimMinutes(context, minutes, currentLang)
    }

    private fun declaimMinutes(context: Context, minutes: Int, language: String) =
        when (language) {
            "ar" -> when (minutes) {
                1 -> "$minutes دقيقة"
                2 -> "$minutes دقيقتان"
                3  -> "$minutes ثلاث دقائق"
                4  -> "$minutes أربع دقائق"
                else ->  "$minutes دقائق"
            }
            "uk" -> when {
                // Last-digit rule: 21 gives the singular form, while 11 fails the second test and
                // falls to the else form.
                minutes % 10 == 1 && minutes % 100 != 11 -> "$minutes хвилина"
                minutes % 10 in 2..4 && minutes % 100 !in 12..20 -> "$minutes хвилини"
                else -> "$minutes хвилин"
            }
            "cs" -> when (minutes) {
                // Matched by exact value, so 21 or 22 take the else form.
                1 -> "$minutes minuta"
                in 2..4 -> "$minutes minuty"
                else -> "$minutes minut"
            }
            "ru" -> when {
                minutes % 10 == 1 && minutes % 100 != 11 -> "$minutes минута"
                minutes % 10 in 2..4 && minutes % 100 !in 11..20 -> "$minutes минуты"
                else -> "$minutes минут"
            }
            "sk" -> when(minutes){
                1 -> "$minutes minúta"
                in 2..4 -> "$minutes minúty"
                else -> "$minutes minút"
            }
            "pl" -> when {
                minutes == 1 -> "$minutes minuta"
                // Only exactly 1 is singular here, so 21 takes "minut"; 22 gives "minuty", and 12
                // fails the range test.
                minutes % 10 in 2..4 && minutes % 100 !in 12..14 -> "$minutes minuty"
                else -> "$minutes minut"
            }
            else -> context.resources.getQuantityString(
                R.plurals.mins,
                minutes,
                minutes
            )
        }
}
