/*
 * A DialogFragment base that inflates its ViewBinding through the factory it is given and clears
 * it when the view is destroyed. Subclasses do their setup in the no-argument onViewCreated.
 * Setting isFullscreen makes onStart stretch the dialog window to fill its parent.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingDialogFragment<ViewBindingType : ViewBinding>(
    open val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBindingType
) : DialogFragment() {

    private var _binding: ViewBindingType? = null
    /**
     * requireNotNull throws if this is read before onCreateView or after onDestroyView.
     */
    protected val binding: ViewBindingType get() = requireNotNull(_binding)

    /**
     * Only read in onStart, so it must be set before the dialog starts.
     */
    protected var isFullscreen = false

    override fun onStart() {
        super.onStart()

        setupFullscreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onViewCreated()
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no view references while it outlives its view.
        _binding = null

        super.onDestroyView()
    }

    abstract fun onViewCreated()

    private fun setupFullscreen() {
        if (!isFullscreen) return

        // The dialog is null when the fragment is not shown as a dialog, so nothing changes then.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
