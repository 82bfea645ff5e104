/*
 * Dialog with two buttons: cancel only dismisses, while go opens settings through IntentHelper and
 * then dismisses. The listeners are attached in initView, which BaseDialog calls once the binding
 * exists.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.content.Context

import fm.radio.amradio.liveradio.radiostation.music.live.databinding.DialogPermissionDeniedBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setOnClickListenerGlobalWithProtect

class DialogPermissionDenied(context: Context) :
    BaseDialog<DialogPermissionDeniedBinding>(DialogPermissionDeniedBinding::inflate, context) {

    override fun initView() {
        super.initView()
        binding.btnCancel.setOnClickListenerGlobalWithProtect {
            dismiss()
        }
        binding.btnGo.setOnClickListenerGlobalWithProtect {
            // Settings is opened before dismiss, while the dialog's context is still in use.
            IntentHelper.openSettings(context)
            dismiss()
        }
    }
}
