/*
 * Shows a fullscreen language list in a transparent dialog. On OK it stores LanguageData's
 * temporary choice as the current language, applies it, starts ActivitySplash and finishes the
 * host activity. The binding exists only once onCreate has run, so initView and setUpRecycler must
 * come after it.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ActivitySplash
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.LanguageAdapter
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogChooseLanguageBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData

class LanguageDialog ( val activity:Activity):Dialog(activity){
	/**
	 * Assigned in onCreate before initView, and both helpers read it.
	 */
	private lateinit var binding : DialogChooseLanguageBinding


	private fun initView(){
		setUpRecycler()
		// Cancel only closes the dialog, so the temporary choice is never committed.
		binding.bntCancel.setOnClickListener {
			dismiss()
		}

		binding.btnOk.setOnClickListener {
			LanguageData.setCurrentLanguage(LanguageData.getTempLanguage(activity),activity)
			LanguageData.changeSystemLanguage(activity)
			// The host activity is started over from the splash screen and then finished, so it is
			// not left on the back stack under the old language.
			activity.startActivity(Intent(activity, ActivitySplash::class.java))
			dismiss()
			activity.finish()

		}
	}

	private fun setUpRecycler(){
		val recyclerView = binding.recyclerLanguage
		recyclerView.layoutManager = LinearLayoutManager(activity)
		recyclerView.adapter = LanguageAdapter(LanguageData.getListForAdapter(activity))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DialogChooseLanguageBinding.inflate(activity.layoutInflater)
		setContentView(binding.root)
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// Set after setContentView so the window fills the screen, and the transparent background
		// leaves the layout's own shape visible.
		window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		initView()
	}
}
