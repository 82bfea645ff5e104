/*
 * Shows a full-screen dialog with a list of languages built by LanguageAdapter from LanguageData.
 * OK stores the temporary language as the current one, applies it and restarts the app through the
 * splash screen. Cancel closes the dialog and keeps the current language.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.LinearLayoutManager
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.LanguageAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogChooseLanguageBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData

class LanguageDialog(val activity:Activity) : Dialog(activity) {
    private lateinit var binding: DialogChooseLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChooseLanguageBinding.inflate(activity.layoutInflater)
        // The content view is set before the window calls, so the transparent background and the
        // match-parent size apply to the inflated layout.
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        initView()
    }
    private fun initView(){
        setUpRecycler()
        binding.bntCancel.setOnClickListener {
            dismiss()
        }
        binding.btnOk.setOnClickListener {
            // The choice made in the list is read back with getTempLanguage and becomes the
            // current language only when OK is pressed.
            LanguageData.setCurrentLanguage(LanguageData.getTempLanguage(activity),activity)
            LanguageData.changeSystemLanguage(activity)
            // The dialog is not dismissed here; the splash start follows the language change.
            IntentHelper.startSplash(activity)
        }
    }

    private fun setUpRecycler() {
        binding.recyclerLanguage.layoutManager = LinearLayoutManager(activity)
        binding.recyclerLanguage.adapter=LanguageAdapter(LanguageData.getListForAdapter(activity))
    }
}
