/*
 * Gives fragments a view binding that exists only between onCreateView and onDestroyView. The
 * constructor's factory inflates the binding without attaching it, and its root becomes the
 * fragment view. Subclasses do their setup in the no-argument onViewCreated, which runs once that
 * view exists.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<ViewBindingType : ViewBinding>(open val bindingFactory: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> ViewBindingType) :
    Fragment() {

    private var _binding: ViewBindingType? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView, because
     * the backing field is null then.
     */
    protected val binding: ViewBindingType
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment stops holding the destroyed view
        // hierarchy while the fragment itself may live on.
        _binding = null
        super.onDestroyView()
    }

    abstract fun onViewCreated()
}
