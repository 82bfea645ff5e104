/*
 * Shows the topWorld stations from the shared GeneralViewModel, narrowed by the search text, in a
 * RecyclerView, and starts playback when a row is tapped. Search text from startSearch goes into
 * searchStateFlow, which withSearchFilter combines with topWorld. Each list it emits either gets a
 * new adapter or, if empty, hides the list. A tap passes the list and station to RadioSingle
 * inside the Supremo.showInter callback, then redraws the previously selected row and the tapped
 * row.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.tordazo.supremo.supremo.base.Supremo
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ItemRadioViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentRecentRadioBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemRadioV2Binding
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setStandardList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.withSearchFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FragmentTop : BaseFragmentViewModel() {
    lateinit var binding: FragmentRecentRadioBinding
    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * see the same instance and the same topWorld data.
     */
    private val generalViewModel: GeneralViewModel by sharedViewModel()
    /**
     * Starts empty. A StateFlow skips a value equal to its current one, so repeating the same
     * pattern does not filter the list again.
     */
    private val searchStateFlow = MutableStateFlow("")
    override fun initViewModelListener() {

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentRadioBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun update() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so collection stops in onDestroyView and never touches a
        // binding from an older view.
        viewLifecycleOwner.lifecycleScope.launch {
            generalViewModel.topWorld.withSearchFilter(searchStateFlow).collect {
                if (it.isNotEmpty()) {
                    binding.recentsRecyclerView.visibility = View.VISIBLE
                    binding.recentsRecyclerView.setStandardList()
                    // A new adapter is built for every emission and keeps that exact list, so
                    // positions and indexOf below always refer to the list currently shown.
                    binding.recentsRecyclerView.adapter = createTopRadioHolderV(it)
                } else {
                    binding.recentsRecyclerView.visibility = View.GONE
                }
            }
        }
    }

    private fun createTopRadioHolderV(list: List<ItemRadio>) =
        object : RecyclerView.Adapter<ItemRadioViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRadioViewHolder {
                val binding = ItemRadioV2Binding.inflate(
                    layoutInflater, parent, false
                )
                return ItemRadioViewHolder(binding)
            }

            override fun getItemCount() = list.size

            override fun onBindViewHolder(holder: ItemRadioViewHolder, position: Int) {
                val action = object : BaseViewHolder.CallBackAction {
                    override fun updateAction() {
                    }

                    override fun clickItem(itemRadio: ItemRadio) {
                        // Position of the station selected before this tap, or -1 if it is not in
                        // this list. It is read before playSong so the old row can still be found.
                        val index = list.indexOf(RadioSingle.getInstance().valueSelected)
                        // Passes a copy, so the adapter's list and the list handed to playback are
                        // separate objects.
                        playSong(ArrayList(list), itemRadio)
                        val indexNew = list.indexOf(itemRadio)
                        // Skipping -1 keeps notifyItemChanged from getting a position outside the
                        // list.
                        if (index != -1) {
                            notifyItemChanged(index)
                        }  //old
                        if (indexNew != -1) {
                            notifyItemChanged(indexNew)
                        }

                    }
                }
                val radio = list[position]
                holder.onBind(action, radio, requireActivity())
            }
        }

    fun playSong(items: ArrayList<ItemRadio>, item: ItemRadio) {
        Supremo.showInter(requireActivity(), "Radio_inter011024_1727768330511") {
            // The callback can run after the fragment detaches, and requireActivity would then
            // throw, so nothing is posted in that case.
            if (isAdded) {
                RadioSingle.getInstance().postValueList(items)
                RadioSingle.getInstance().postSelectedStationFromList(requireActivity(), item)
                (requireActivity() as? MainActivity)?.setSlidingLayoutState(SlidingUpPanelLayout.PanelState.EXPANDED)

            }
        }

    }

    override fun startSearch(searchPatter: String) {
        // Setting the value makes withSearchFilter emit again, which rebuilds or hides the list in
        // onViewCreated.
        searchStateFlow.value = searchPatter
    }

}
