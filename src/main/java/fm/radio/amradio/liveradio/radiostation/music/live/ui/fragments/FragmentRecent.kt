/*
 * Shows the recently played stations as a list and refreshes it whenever the stored recent ids
 * change. On resume, updateData reads the local RECENT list and compares its ids with the ids it
 * last fetched. Only when they differ does it ask RequestMaker for full station records, and
 * updateRecyclerView then builds a new adapter from the result. A RadioSingle recent listener
 * reruns updateData, and search filters the local list without any network call. requestMaker is
 * created in onStart, so updateData must not run before that.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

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
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerViewAction
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.sortRadioList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setStandardList

class FragmentRecent : BaseFragmentViewModel() {

    private var mAdapterRecent: AdapterStation? = null

    private lateinit var requestMaker: RequestMaker
    /**
     * Entries read from local storage, which search filters without refetching.
     */
    private var localListRecent = ArrayList<ItemRadio>()
    /**
     * Ids sent in the last fetch, compared against storage to decide whether to fetch again.
     */
    private var listIdsRecent = ArrayList<String>()
    /**
     * Adapter list from the last successful fetch, used to detect whether search replaced what is
     * shown.
     */
    private var listAdapter = ArrayList<ItemRadio>()

    // for view binding
    private lateinit var binding: FragmentRecentRadioBinding

    // for inflate view with binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentRadioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Built here because onStart runs before onResume, which is where updateData first uses
        // it.
        requestMaker = RequestMaker(requireContext())
        binding.recentsRecyclerView.setStandardList()
    }

    override fun onResume() {
        super.onResume()
        updateData()
        initViewModelListener()
    }

    override fun initViewModelListener() {
        // Refresh the list when the recent stations change
        RadioSingle.getInstance()
            .getObservableRecent(object : RadioSingle.UpdateSelected {
                override fun onUpdate(selectedItem: ItemRadio) {
                    updateData()
                }
            })
    }


    // for update list if listIdsRecent was changed
    private fun updateData(handleUpdate: Boolean = false) {
        try {
            localListRecent = DataListValidation.getLocalList(requireContext(), DataBaseType.RECENT)
            // If data was changed update
            if (DataListValidation.idsNeedUpdate(listIdsRecent, localListRecent) || handleUpdate) {
                listIdsRecent = DataListValidation.createListIds(localListRecent)
                requestMaker.getStationsByIds(object : RequestMaker.CallBackListStation {
                    override fun successfully(listRadio: ArrayList<ItemRadio>) {
                        listAdapter = getAdapterList(listRadio)
                        updateRecyclerView(listAdapter, listRadio)
                    }

                    override fun error(message: String) {
                        // Emptying the ids makes the next comparison differ, so a later call
                        // retries the fetch.
                        listIdsRecent = ArrayList()
                        showExceptionLayout()
                    }
                }, listIdsRecent)
            }
        } catch (e: Throwable) {
            // Clear the stored ids so the next call fetches again, and show the error layout
            listIdsRecent = ArrayList()
            showExceptionLayout()
        }

    }

    /**
     * The first list feeds the adapter, while the second is the raw station list posted to the
     * player as the playlist when an item is clicked.
     */
    private fun updateRecyclerView(
        listRadio: ArrayList<ItemRadio>,
        listRadioItems: ArrayList<ItemRadio>
    ) {
        // The fetch callback can arrive after the fragment has left its activity, where
        // requireActivity would throw.
        if (activity == null) return
        mAdapterRecent = AdapterStation(requireActivity(),
            object : BaseViewHolder.CallBackAction {
                override fun clickItem(itemRadioAdaptive: ItemRadio) {
                    RadioSingle.getInstance().postValueList(listRadioItems)
                    RadioSingle.getInstance().postSelectedStationFromList(requireActivity(), itemRadioAdaptive)
                    playerViewAction?.expandPanel()
                }

                override fun updateAction() {

                }

            })

        mAdapterRecent?.setItems(listRadio)
        binding.recentsRecyclerView.adapter = mAdapterRecent

        // An empty result, including a search with no matches, shows the exception layout instead
        // of an empty list.
        if (listRadio.size == 0) {
            showExceptionLayout()
        } else {
            binding.recentsRecyclerView.visibility = View.VISIBLE
        }

    }
    // for activate search
    override fun startSearch(searchPatter: String) {
        if (searchPatter.isNotEmpty()) {
            val sortList = localListRecent.sortRadioList(searchPatter)
            val adapterList = getAdapterList(sortList)
            updateRecyclerView(adapterList, sortList)
        } else {
            getTabFragment(requireActivity())?.setSearchText(getString(R.string.searchby))
            // The comparison uses != true, so a null adapter or null items also triggers a forced
            // refresh.
            if (mAdapterRecent?.getItems()?.isEqual(listAdapter) != true)
                updateData(true)
        }
    }

    override fun update() {
    }


    companion object {
        /**
         * Shared by all instances and assigned outside this class; clickItem uses a safe call, so
         * an unset value only skips expanding the panel.
         */
        var playerViewAction: PlayerViewAction? = null
    }

}
