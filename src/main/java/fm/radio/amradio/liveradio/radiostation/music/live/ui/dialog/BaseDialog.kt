/*
 * Base for full-screen translucent dialogs whose layout comes from a view binding. onCreate
 * inflates the binding through the supplied factory and sets its root as content. It then calls
 * the initView hook, where subclasses wire up views, and last clears the window background.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import org.koin.core.component.KoinComponent

abstract class BaseDialog<ViewBind : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> ViewBind,
    context: Context,
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar), KoinComponent {
    /**
     * Assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBind

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        binding = bindingFactory.invoke(inflater)
        setContentView(binding.root)
        initView()

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Runs after binding is assigned and the content is set.
     */
    open fun initView() {}
}
