/*
 * Shows the user's recently played stations. On each resume it reloads the locally stored recent
 * items and, if their ids changed or the list has no adapter yet, fetches those stations by id and
 * rebuilds the RecyclerView adapter. A search filters the local list directly, and clearing the
 * search fetches again when the shown list differs from the last fetched one. A listener on the
 * shared RadioSingle keeps the highlighted station in step. requestMaker is created in onStart,
 * which runs before the onResume that first uses it.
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

class FragmentRecent : BaseFragmentViewModel() {
    private var localListRecent = arrayListOf<ItemRadio>()
    /**
     * Ids sent in the last request; comparing them with the local list skips repeat fetches when
     * nothing changed.
     */
    private var listIdsRecent = arrayListOf<String>()
    private lateinit var mAdapterRecent: AdapterStation
    /**
     * Last fetched adapter list, used by startSearch to tell whether a filtered list is still
     * showing.
     */
    private var listAdapter = arrayListOf<ItemRadio>()

    /**
     * handleUpdate forces a fetch even when the stored ids match listIdsRecent.
     */
    private fun updateData(handleUpdate: Boolean = false) {
        localListRecent = DataListValidation.getLocalList(requireContext(), DataBaseType.RECENT)
        if (DataListValidation.idsNeedUpdate(listIdsRecent, localListRecent) || handleUpdate) {
            listIdsRecent = DataListValidation.createListIds(localListRecent)
            requestMaker.getStationsByIds(
                object : RequestMaker.CallBackListStation {
                    override fun error(errorMessage: String) {
                        // Clearing the ids means the next updateData compares against an empty
                        // list instead of the failed one.
                        listIdsRecent = arrayListOf()
                        showExceptionLayout()
                    }

                    override fun successfully(
                        listStationModelApi: ArrayList<ItemRadio>,
                        totalPages: Int
                    ) {
                        // The adapter gets the converted list, while the raw API list is kept for
                        // the play queue posted on click.
                        listAdapter = listStationModelApi.getAdapterList()
                        updateRecyclerView(listAdapter, listStationModelApi)
                    }
                }, listIdsRecent
            )

        }

    }

    private fun updateRecyclerView(
        listRadio: ArrayList<ItemRadio>,
        listRadioItems: ArrayList<ItemRadio>
    ) {
        // The callback can arrive after the fragment is detached; without this check
        // requireActivity would throw.
        if (activity == null) return
        mAdapterRecent = AdapterStation(
            requireActivity(),
            listRadio, object : BaseViewHolder.CallBackAction {
                override fun updateAction() {

                }

                override fun clickItem(itemRadioAdaptive: ItemRadio) {
                    // Posts the list this adapter was built from, so after a search the queue is
                    // the filtered list.
                    RadioSingle.getInstance().postValueList(listRadioItems)
                    RadioSingle.getInstance().postSelectedStationFromList(
                        requireActivity(),
                        itemRadioAdaptive
                    )
                }


            }
        )
        // Keeps the highlight of the station already selected when the adapter is rebuilt.
        mAdapterRecent.setSelectedItem(RadioSingle.getInstance().getValueSelected())
        binding.recentsRecyclerView.adapter = mAdapterRecent
        if (listRadio.isNotEmpty()) {
            binding.recentsRecyclerView.visibility = View.VISIBLE

        } else {
            // The list is never hidden again here, so an empty result only adds the exception
            // layout.
            showExceptionLayout()
        }
    }

    private lateinit var binding: FragmentRecentRadioBinding
    override fun initViewModelListener() {
        // Called from every onResume, so a listener is registered each time the fragment resumes.
        RadioSingle.getInstance()?.getObservableSelected(object :
            RadioSingle.UpdateSelected {
            override fun onUpdate(selectedItem: ItemRadio) {
                // A selection can arrive before any adapter exists; reading the uninitialized
                // lateinit field then throws and is caught here.
                try {
                    mAdapterRecent.setSelectedItem(selectedItem)
                    mAdapterRecent.setListStation(mAdapterRecent.getListStation().getUpdatePosition())
                    mAdapterRecent.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        )
    }

    override fun update() {

    }

    private lateinit var requestMaker: RequestMaker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentRadioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // A null adapter means nothing has been shown yet for this view, so the fetch is forced.
        updateData(binding.recentsRecyclerView.adapter == null)
        initViewModelListener()
    }

    override fun onStart() {
        super.onStart()
        requestMaker = RequestMaker(requireContext())
        binding.recentsRecyclerView.setStandardList()
    }

    override fun startSearch(searchPatter: String) {
        if (searchPatter.isNotEmpty()) {
            val recentListSort = localListRecent.sortRadioList(searchPatter)
            updateRecyclerView(recentListSort.getAdapterList(), recentListSort)
        } else {
            requireActivity().getTabFragment()?.setSearchText(getString(R.string.searchby))
            // Refetches when no adapter exists or a filtered list is still displayed.
            if (!::mAdapterRecent.isInitialized || !mAdapterRecent.getListStation().isEqual(listAdapter)) {
                updateData(true)
            }
        }
    }
}
