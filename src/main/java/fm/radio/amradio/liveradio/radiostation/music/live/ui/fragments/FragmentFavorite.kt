/*
 * Shows the favourite stations as a list that narrows as a search pattern is typed, or an
 * empty-state panel when nothing is left to show. Once the view exists, the favourites flow from
 * the injected observer is combined with the search text and filtered on the IO dispatcher. Each
 * result then rebuilds the adapter on the main thread. A tap hands the shown list and the chosen
 * station to RadioSingle, then expands the player panel through the shared companion reference.
 * startSearch only writes the search flow, so the visible list always updates through that same
 * combine path.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentRecentRadioBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerViewAction
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.FavChanelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setStandardList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class FragmentFavorite : BaseFragmentViewModel() {
    private lateinit var binding: FragmentRecentRadioBinding
    private var mAdapterFavorite: AdapterStation? = null
    private var requestMaker: RequestMaker? = null
    /**
     * Latest search text, where an empty string means no filtering; as a StateFlow it gives
     * combine its current value at once.
     */
    private val searchFlow = MutableStateFlow("")
    private val observer: FavChanelObserver by inject()
    companion object {
        // Shared by every instance of the fragment; a click only expands the panel if something
        // has set this, because the call is null-checked.
        var playerViewAction: PlayerViewAction? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Clears a pattern left from an earlier view of this fragment, so a recreated view starts
        // unfiltered.
        searchFlow.value = ""
        binding = FragmentRecentRadioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Emits again whenever either the favourites or the pattern changes, once both flows
            // have produced a value.
            combine(observer.favStateFlow, searchFlow) { list, filter ->
                return@combine if (filter.isNotEmpty()) {
                    // Case-insensitive substring match on the name, so the pattern "Jazz" keeps a
                    // station named "Smooth jazz FM".
                    list.filter { it.radio_name.lowercase().contains(filter.lowercase()) }
                } else
                    list
            }.collect {listFav ->
                withContext(Dispatchers.Main) {
                    // Both arguments are built from the same filtered list, and each one wraps it
                    // in its own new ArrayList.
                    this@FragmentFavorite.updateRecyclerView(
                        getAdapterList(ArrayList(listFav)),
                        ArrayList(listFav)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the empty-state button each time the fragment resumes.
        initViewModelListener()
    }

    override fun onStart() {
        super.onStart()
        // A new RequestMaker replaces the previous one on every start.
        requestMaker = RequestMaker(requireContext())
        binding.recentsRecyclerView.setStandardList()
    }
    override fun initViewModelListener() {
        binding.favoriteException.btnChoose.setOnClickListener{
            EventUtil.sendEvent(requireContext(), "Favorites_go_to_station")
            getTabFragment(requireActivity())?.changeFragment(ScreenMain.COUNTRY.number, true)
        }
    }

    fun updateRecyclerView(listRadio: ArrayList<ItemRadio>, listRadioItems: ArrayList<ItemRadio>) {
        // Collection runs in the view's scope, so an emission can still arrive around detaching.
        // Skip it then, because requireActivity would throw.
        activity?: return
        val action = object : BaseViewHolder.CallBackAction {
            override fun clickItem(itemRadioAdaptive: ItemRadio) {
                RadioSingle.getInstance().postValueList( listRadioItems)
                RadioSingle.getInstance().postSelectedStationFromList(requireActivity(), itemRadioAdaptive)
                viewLifecycleOwner.lifecycleScope.launch {
                    // Short wait before expanding the player panel; running in the view's scope
                    // means it is cancelled if the view is destroyed first.
                    delay(200)
                    playerViewAction?.expandPanel()
                }
            }

            override fun updateAction() {

            }
        }
        // A fresh adapter is built for every emission, so each change to the favourites or the
        // search text replaces the previous adapter entirely.
        mAdapterFavorite = AdapterStation(requireActivity(), action)
        mAdapterFavorite!!.setItems(listRadio)
        binding.recentsRecyclerView.adapter = mAdapterFavorite

        // An empty list covers both having no favourites and a pattern that matches none of them.
        if (listRadio.size == 0) {

            // hiding favorite layout and showing a message that there are no favorite added yet
            showExceptionLayout()
        } else {
            binding.recentsRecyclerView.visibility = View.VISIBLE
            binding.favoriteException.rootItem.visibility = View.GONE
        }
    }

    override fun showExceptionLayout() {
        super.showExceptionLayout()
        // INVISIBLE rather than GONE keeps the list's space in the layout while the message is
        // shown.
        binding.recentsRecyclerView.visibility = View.INVISIBLE
        binding.favoriteException.rootItem.visibility = View.VISIBLE
    }

    override fun startSearch(searchPatter: String) {
        // Setting the same text again emits nothing, since StateFlow skips values equal to the
        // current one.
        searchFlow.value = searchPatter
    }

    override fun update() {
    }
}
