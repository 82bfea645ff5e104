/*
 * Builds the list of languages the app offers, marks the stored choice, and applies that choice to
 * an activity's resources. Codes and localized names come from getLanguageList, which builds a
 * fresh list on each call. getListForAdapter flags the entry whose code matches the stored one and
 * sorts the list by display name. The stored code and a separate temporary code are read and
 * written through PreferenceUtils, and every accessor initializes it with the given context first.
 * changeSystemLanguage reads the stored code, so setCurrentLanguage must run before it for a new
 * choice to show.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.data

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import java.util.Locale

/**
 * Covers the deprecated Configuration.locale field and Resources.updateConfiguration call used
 * below.
 */
@Suppress("DEPRECATION")
object LanguageData {

    /**
     * Returns a new list with at most one entry marked selected. If the stored code matches no
     * entry, none is selected. For a stored "fr", the "fr" entry is flagged, and its final
     * position then depends on how its localized name sorts.
     */
    fun getListForAdapter(context: Context): ArrayList<LanguageModel> {
        val current = getCurrentLanguage(context)

        val list = getLanguageList(context)
        for (language in list) {
            // Codes are compared as exact strings, so a stored "FR" or "fr-CA" matches nothing;
            // the break stops at the first hit.
            if (language.code == current) {
                language.selected = true
                break
            }
        }

        // Sorting uses the natural String order of the localized names, which is case-sensitive
        // code-unit order, not the order of the codes.
        if (list.size > 1) {
            list.sortBy { it.name }
        }

        return list
    }

    /**
     * Every call constructs new LanguageModel objects, so a selected flag set on one caller's list
     * never appears in another. Names resolve through this context's resources, so they follow the
     * locale that context currently carries.
     */
    private fun getLanguageList(context: Context): ArrayList<LanguageModel> {
        return arrayListOf(
            LanguageModel("af", context.getString(R.string.language_af)),
            LanguageModel("am", context.getString(R.string.language_am)),
            LanguageModel("ar", context.getString(R.string.language_ar)),
            LanguageModel("az", context.getString(R.string.language_az)),
            LanguageModel("be", context.getString(R.string.language_be)),
            LanguageModel("bg", context.getString(R.string.language_bg)),
            LanguageModel("bn", context.getString(R.string.language_bn)),
            LanguageModel("bs", context.getString(R.string.language_bs)),
            LanguageModel("ca", context.getString(R.string.language_ca)),
            LanguageModel("co", context.getString(R.string.language_co)),
            LanguageModel("cs", context.getString(R.string.language_cs)),
            LanguageModel("cy", context.getString(R.string.language_cy)),
            LanguageModel("da", context.getString(R.string.language_da)),
            LanguageModel("de", context.getString(R.string.language_de)),
            LanguageModel("el", context.getString(R.string.language_el)),
            LanguageModel("en", context.getString(R.string.language_en)),
            LanguageModel("eo", context.getString(R.string.language_eo)),
            LanguageModel("es", context.getString(R.string.language_es)),
            LanguageModel("et", context.getString(R.string.language_et)),
            LanguageModel("eu", context.getString(R.string.language_eu)),
            LanguageModel("fa", context.getString(R.string.language_fa)),
            LanguageModel("fi", context.getString(R.string.language_fi)),
            LanguageModel("fr", context.getString(R.string.language_fr)),
            LanguageModel("fy", context.getString(R.string.language_fy)),
            LanguageModel("ga", context.getString(R.string.language_ga)),
            LanguageModel("gd", context.getString(R.string.language_gd)),
            LanguageModel("gl", context.getString(R.string.language_gl)),
            LanguageModel("gu", context.getString(R.string.language_gu)),
            LanguageModel("ha", context.getString(R.string.language_ha)),
            LanguageModel("haw", context.getString(R.string.language_haw)),
            LanguageModel("hi", context.getString(R.string.hi)),
            LanguageModel("hr", context.getString(R.string.language_hr)),
            LanguageModel("ht", context.getString(R.string.language_ht)),
            LanguageModel("hu", context.getString(R.string.language_hu)),
            LanguageModel("hy", context.getString(R.string.language_hy)),
            LanguageModel("ig", context.getString(R.string.language_ig)),
            LanguageModel("is", context.getString(R.string.language_is)),
            LanguageModel("it", context.getString(R.string.language_it)),
            LanguageModel("ja", context.getString(R.string.language_ja)),
            LanguageModel("jw", context.getString(R.string.language_jv)),
            LanguageModel("ka", context.getString(R.string.language_ka)),
            LanguageModel("kk", context.getString(R.string.language_kk)),
            LanguageModel("km", context.getString(R.string.language_km)),
            LanguageModel("kn", context.getString(R.string.language_kn)),
            LanguageModel("ko", context.getString(R.string.language_ko)),
            LanguageModel("ku", context.getString(R.string.language_ku)),
            LanguageModel("ky", context.getString(R.string.language_ky)),
            LanguageModel("la", context.getString(R.string.language_la)),
            LanguageModel("lo", context.getString(R.string.language_lo)),
            LanguageModel("lt", context.getString(R.string.language_lt)),
            LanguageModel("lv", context.getString(R.string.language_lv)),
            LanguageModel("mg", context.getString(R.string.language_mg)),
            LanguageModel("mi", context.getString(R.string.language_mi)),
            LanguageModel("mk", context.getString(R.string.language_mk)),
            LanguageModel("ml", context.getString(R.string.language_ml)),
            LanguageModel("mn", context.getString(R.string.language_mn)),
            LanguageModel("mr", context.getString(R.string.language_mr)),
            LanguageModel("ms", context.getString(R.string.language_ms)),
            LanguageModel("mt", context.getString(R.string.language_mt)),
            LanguageModel("ne", context.getString(R.string.language_ne)),
            LanguageModel("nl", context.getString(R.string.language_nl)),
            LanguageModel("no", context.getString(R.string.language_no)),
            LanguageModel("ny", context.getString(R.string.language_ny)),
            LanguageModel("or", context.getString(R.string.language_or)),
            LanguageModel("pa", context.getString(R.string.language_pa)),
            LanguageModel("pl", context.getString(R.string.language_pl)),
            LanguageModel("ps", context.getString(R.string.language_ps)),
            LanguageModel("pt", context.getString(R.string.language_pt)),
            LanguageModel("ro", context.getString(R.string.language_ro)),
            LanguageModel("ru", context.getString(R.string.language_ru)),
            LanguageModel("rw", context.getString(R.string.language_rw)),
            LanguageModel("sd", context.getString(R.string.language_sd)),
            LanguageModel("si", context.getString(R.string.language_si)),
            LanguageModel("sk", context.getString(R.string.language_sk)),
            LanguageModel("sl", context.getString(R.string.language_sl)),
            LanguageModel("sn", context.getString(R.string.language_sn)),
            LanguageModel("so", context.getString(R.string.language_so)),
            LanguageModel("sq", context.getString(R.string.language_sq)),
            LanguageModel("sr", context.getString(R.string.language_sr)),
            LanguageModel("sv", context.getString(R.string.language_sv)),
            LanguageModel("sw", context.getString(R.string.language_sw)),
            LanguageModel("ta", context.getString(R.string.language_ta)),
            LanguageModel("te", context.getString(R.string.language_te)),
            LanguageModel("tg", context.getString(R.string.language_tg)),
            LanguageModel("th", context.getString(R.string.language_th)),
            LanguageModel("tk", context.getString(R.string.language_tk)),
            LanguageModel("tr", context.getString(R.string.language_tr)),
            LanguageModel("tt", context.getString(R.string.language_tt)),
            LanguageModel("ug", context.getString(R.string.language_ug)),
            LanguageModel("uk", context.getString(R.string.language_uk)),
            LanguageModel("ur", context.getString(R.string.language_ur)),
            LanguageModel("uz", context.getString(R.string.language_uz)),
            LanguageModel("vi", context.getString(R.string.language_vi)),
            LanguageModel("xh", context.getString(R.string.language_xh)),
            LanguageModel("ji", context.getString(R.string.language_yi)),
            LanguageModel("yo", context.getString(R.string.language_yo)),
            LanguageModel("zh", context.getString(R.string.language_zh_r_cn)),
            LanguageModel("zu", context.getString(R.string.language_zu)),
        )
    }

    /**
     * Language code of the system locale.
     */
    fun getDefaultLanguage(): String {
        // Reads the system-wide Resources rather than the app's, so the result reflects the device
        // locale even after changeSystemLanguage has altered an activity's configuration; for
        // en_US this yields "en".
        return Resources.getSystem().configuration.locale.language.toString()
    }

    /**
     * Returns the stored code as is, without checking it against the language list.
     */
    fun getCurrentLanguage(context: Context): String {
        // Init precedes every read or write here, so these accessors can be called in any order
        // from any entry point.
        PreferenceUtils.init(context)
        return PreferenceUtils.getLanguage()
    }

    /**
     * Return language name or default language name.
     */
    fun getCurrentLanguageName(context: Context): String {
        // Unlike getCurrentLanguage, this maps the stored code to a human-readable name.
        PreferenceUtils.init(context)
        val currentCode = PreferenceUtils.getLanguage()

        // A linear scan over a freshly built list, so each call resolves every language string
        // again.
        for (language in getLanguageList(context)) {
            if (language.code == currentCode) {
                return language.name
            }
        }

        // Fallback when no entry matches: the device locale's full display name, such as "English
        // (United States)", which can include a country, unlike the list entries.
        return Resources.getSystem().configuration.locale.displayName
    }


    /**
     * Only persists the code; nothing on screen changes until changeSystemLanguage runs and the UI
     * reloads its strings.
     */
    fun setCurrentLanguage(codeLang: String, context: Context) {
        PreferenceUtils.init(context)
        PreferenceUtils.setLanguage(codeLang)
    }

    /**
     * The temporary code is kept apart from the current one, and nothing here copies one into the
     * other.
     */
    fun setTempLanguage(codeLang: String, context: Context) {
        PreferenceUtils.init(context)
        PreferenceUtils.setTempLanguage(codeLang)
    }

    /**
     * Reads back the value written by setTempLanguage, initializing PreferenceUtils first like the
     * other accessors.
     */
    fun getTempLanguage(context: Context): String {
        PreferenceUtils.init(context)
        return PreferenceUtils.getTempLanguage()
    }


    @Suppress("DEPRECATION")
    fun changeSystemLanguage(context: Activity) {
        // Uses the stored preference, not the temporary code, so a pending temporary choice is not
        // applied here.
        val code = getCurrentLanguage(context)
        // Builds a language-only locale with no country or script, so "zh" becomes generic Chinese
        // rather than a regional variant.
        val myLocale = Locale(code)

        val res: Resources = context.resources
        // The existing display metrics are passed back unchanged, so only the locale differs in
        // the update.
        val dm = res.displayMetrics
        val configuration = res.configuration
        // Changes the locale on the configuration object read from these resources; it is applied
        // by the call below.
        configuration.setLocale(myLocale)

        // Updates only this activity's Resources. Views already inflated keep their old text until
        // they are recreated.
        res.updateConfiguration(configuration, dm)
    }
}
