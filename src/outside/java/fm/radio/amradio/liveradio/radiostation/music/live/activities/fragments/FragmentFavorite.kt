/*
 * Shows the user's favorite radio stations in a list. On resume it reads the locally stored
 * favorites and, when their ids changed or no adapter exists yet, asks RequestMaker for those
 * stations by id and rebuilds the adapter from the reply. A search pattern filters the last loaded
 * favorites without a new request, and an empty pattern reloads only when the adapter's list
 * differs from the last full list. Clicks post the shown list and the chosen station to the
 * RadioSingle singleton, whose selection observer redraws the highlight. onStart creates
 * requestMaker, which is needed before onResume triggers a load.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentRecentRadioBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.DataBaseType
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.DataListValidation
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getUpdatePosition
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual
import fm.radio.amradio.liveradio.radiostation.music.live.utils.sortRadioList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setStandardList

class FragmentFavorite : BaseFragmentViewModel() {

    private lateinit var binding: FragmentRecentRadioBinding
    private lateinit var requestMaker: RequestMaker
    private var localListFavorite: ArrayList<ItemRadio> = arrayListOf()
    /**
     * Ids of the favorites last requested; updateData compares them with the stored list to decide
     * whether a new request is needed.
     */
    private var listIdsFavorite: ArrayList<String> = arrayListOf()
    private lateinit var mAdapterFavorite: AdapterStation
    /**
     * Last unfiltered adapter list, kept so startSearch can tell whether a filtered result is
     * showing.
     */
    private var listAdapter: ArrayList<ItemRadio> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecentRadioBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // Forces a load when the list has no adapter yet, whatever the id comparison says.
        updateData(binding.recentsRecyclerView.adapter == null)
        initViewModelListener()
    }

    override fun startSearch(searchPatter: String) {
        if (searchPatter.isNotEmpty()){
            val listRadio: java.util.ArrayList<ItemRadio> = sortRadioList(localListFavorite,searchPatter )
            updateRecyclerView(getAdapterList(listRadio), listRadio)
        } else {
            requireActivity().getTabFragment()?.setSearchText(getString(R.string.searchby))
            // Reloads when no adapter was ever built or the adapter still shows a filtered list,
            // so clearing the search brings back all favorites.
            if (!::mAdapterFavorite.isInitialized || !mAdapterFavorite.listStation.isEqual(listAdapter)){
                updateData(true)
            }
        }
    }

    private fun updateData(handleUpdate: Boolean = false){
        localListFavorite = DataListValidation.getLocalList(requireContext(), DataBaseType.FAVORITE)
        // A request is made only when the stored ids changed or the caller forces it.
        if (DataListValidation.idsNeedUpdate(listIdsFavorite, localListFavorite) || handleUpdate) {
            // The ids are recorded before the request returns; the error callback clears them
            // again.
            listIdsFavorite = DataListValidation.createListIds(localListFavorite)
            requestMaker.getStationsByIds(object : RequestMaker.CallBackListStation {
                override fun successfully(listStationModelApi: java.util.ArrayList<ItemRadio>, totalPages: Int) {
                    // The fetched stations replace the stored entries, so later searches filter
                    // the server data.
                    localListFavorite = listStationModelApi
                    listAdapter = getAdapterList(localListFavorite)
                    updateRecyclerView(
                        listAdapter,
                        localListFavorite
                    )
                }

                override fun error(errorMessage: String) {
                    // Forget the requested ids so they are not treated as loaded after the
                    // failure.
                    listIdsFavorite = arrayListOf()
                    showExceptionLayout()
                }
            }, listIdsFavorite)
        }
    }

    override fun onStart() {
        super.onStart()
        requestMaker = RequestMaker(requireContext())
        binding.recentsRecyclerView.setStandardList()
    }

    override fun showExceptionLayout() {
        super.showExceptionLayout()
        binding.recentsRecyclerView.visibility = View.INVISIBLE
        binding.favoriteException.rootItem.visibility = View.VISIBLE
    }

    override fun update() {}

    /**
     * listRadio is what the adapter displays, while listRadioItems is the station list posted to
     * RadioSingle when an item is clicked.
     */
    private fun updateRecyclerView(listRadio: ArrayList<ItemRadio>, listRadioItems: ArrayList<ItemRadio>) {
        // The request callback can arrive after the fragment detached, where requireActivity would
        // throw.
        if (null == activity) return
        mAdapterFavorite = AdapterStation(requireActivity(), listRadio, object : BaseViewHolder.CallBackAction {
            override fun updateAction() {}
            override fun clickItem(itemRadioAdaptive: ItemRadio) {
                RadioSingle.getInstance().postValueList(listRadioItems)
                RadioSingle.getInstance().postSelectedStationFromList(requireActivity(), itemRadioAdaptive)
            }
        })
        // Restores the highlight of the station currently selected in the singleton.
        mAdapterFavorite?.setSelectedItem(RadioSingle.getInstance().valueSelected)
        binding.recentsRecyclerView.adapter = mAdapterFavorite
        // An empty result shows the exception layout with its button instead of the list.
        if (listRadio.size == 0) {
            showExceptionLayout()
        } else {
            binding.recentsRecyclerView.visibility = View.VISIBLE
            binding.favoriteException.rootItem.visibility = View.GONE
        }
    }

    override fun initViewModelListener() {
        RadioSingle.getInstance().getObservableSelected(object : RadioSingle.UpdateSelected {
            override fun onUpdate(selectedItem: ItemRadio) {
                // Reading the lateinit adapter before the first load throws, and the catch keeps a
                // selection event from crashing the fragment.
                try {
                    mAdapterFavorite?.setSelectedItem(selectedItem)
                    // The adapter is reset from its own list, so a search-filtered view stays.
                    mAdapterFavorite?.setListStation(mAdapterFavorite.listStation.getUpdatePosition())
                    mAdapterFavorite?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The empty-state button asks the tab fragment to switch to another page.
        binding.favoriteException.btnChoose.setOnClickListener { requireActivity().getTabFragment()?.changeFragment(1, true) }
    }

}
