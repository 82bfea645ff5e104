/*
 * Base activity that inflates a view binding through bindingFactory in onCreate and clears it in
 * onDestroy.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<ViewBindingType: ViewBinding>(
    val bindingFactory: (LayoutInflater) -> ViewBindingType
): AppCompatActivity() {

    private var _binding: ViewBindingType? = null
    /**
     * Throws when read before onCreate or after onDestroy.
     */
    protected val binding: ViewBindingType
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingFactory(layoutInflater)
        setContentView(binding.root)
        // Subclasses set up in this hook, which runs after setContentView, so binding is ready.
        onCreate()
    }

    abstract fun onCreate()

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }



}
