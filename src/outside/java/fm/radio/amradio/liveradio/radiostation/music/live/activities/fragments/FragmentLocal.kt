/*
 * Shows radio stations for the user's saved local country in a swipe-to-refresh list. Each onStart
 * builds a RequestMaker, prepares the list, requests stations by country and registers observers
 * on the RadioSingle instance. A successful response replaces the adapter with a new
 * AdapterStation built from getAdapterList output, while the raw response is kept in RadioSingle.
 * RadioSingle's selection and favorite updates then redraw single rows of the current adapter.
 * Searches query by country and pattern, and clearing the pattern reloads the country list when
 * needed.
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
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentLocalBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setDefaultStyle
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setStandardList

class FragmentLocal : BaseFragmentViewModel() {
    private lateinit var binding: FragmentLocalBinding
    /**
     * Holds the list built by the latest country load; startSearch compares the adapter against
     * it, and search results never overwrite it.
     */
    var localList: ArrayList<ItemRadio> = ArrayList()
    private lateinit var adapterLocal: AdapterStation

    private lateinit var requestMaker: RequestMaker


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocalBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs every time the fragment starts, so the helper, observers and a network request are
     * created again on each return; until the first response arrives adapterLocal is uninitialized
     * and observer callbacks throw, which their catch blocks absorb.
     */
    override fun onStart() {
        super.onStart()
        initApi()
        initRecyclerView()
        updateData(updateList = false)
        initViewModelListener()
        initView()
    }

    private fun initView() {
        setDefaultStyle(binding.localSwipeRefreshLayout)
        binding.localSwipeRefreshLayout.setOnRefreshListener {
            updateData(updateList = false)
        }
    }

    override fun showExceptionLayout() {
        super.showExceptionLayout()
        showRefresh(false)
    }

    private fun initApi() {
        requestMaker = RequestMaker(requireContext())
    }

    private fun initRecyclerView() {
        binding.localRecyclerView.setStandardList()
    }

    /**
     * Any exception from the views is printed and swallowed so a late callback cannot crash the
     * fragment.
     */
    private fun showRefresh(show: Boolean) {
        try {
            if (show) {
                binding.localSwipeRefreshLayout.isRefreshing = true
                binding.localShimmerViewContainer.startShimmer()
            } else {
                binding.localSwipeRefreshLayout.isRefreshing = false
                binding.localShimmerViewContainer.visibility = View.VISIBLE
                binding.localShimmerViewContainer.visibility = View.GONE
                binding.localShimmerViewContainer.stopShimmer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateData(updateList: Boolean) {
        showRefresh(true)
        val onCallBack: RequestMaker.CallBackListStation =
            object : RequestMaker.CallBackListStation {
                override fun successfully(
                    listStationModelApi: ArrayList<ItemRadio>,
                    totalPages: Int
                ) {
                    // The raw API list goes to RadioSingle before conversion, while the adapter
                    // receives the getAdapterList version.
                    RadioSingle.getInstance().setFirstList(listStationModelApi)
                    localList = getAdapterList(listStationModelApi)
                    updateRecyclerView(localList, listStationModelApi)
                }

                override fun error(errorMessage: String) {
                    showExceptionLayout()
                }

            }
        val countryCode = PreferenceUtils.getLocalCountry()
        requestMaker.getListByCountryStation(onCallBack, countryCode)
    }

    private fun updateRecyclerView(
        listRadioAdapter: ArrayList<ItemRadio>,
        listRadioItems: ArrayList<ItemRadio>
    ) {
        // A response may arrive after the fragment is detached, where requireActivity would throw,
        // so the update is dropped.
        if (activity == null) return
        adapterLocal = AdapterStation(requireActivity(),
            listRadioAdapter,
            object : BaseViewHolder.CallBackAction {
                override fun updateAction() {
                }

                override fun clickItem(itemRadioAdaptive: ItemRadio) {
                    // Clicking posts the raw response list, not the adapter list, to RadioSingle
                    // together with the chosen station.
                    RadioSingle.getInstance().postValueList(listRadioItems)
                    RadioSingle.getInstance().postSelectedStationFromList(
                        requireActivity(), itemRadioAdaptive
                    )
                }


            })
        // Copies the current selection into the new adapter so the highlighted row survives
        // replacing the adapter.
        adapterLocal.selectedItem = RadioSingle.getInstance().valueSelected
        binding.localRecyclerView.adapter = adapterLocal
        // An empty result shows the exception layout instead of the list; the showExceptionLayout
        // override also stops the refresh indicator.
        if (listRadioAdapter.isNotEmpty()) {
            showRefresh(false)
            binding.localRecyclerView.visibility = View.VISIBLE
        } else {
            showExceptionLayout()
        }
    }

    override fun initViewModelListener() {
        RadioSingle.getInstance().getObservableSelected(object : RadioSingle.UpdateSelected {
            override fun onUpdate(selectedItem: ItemRadio) {
                try {
                    // The old row index is captured before selectedItem changes; for example
                    // moving the selection from row 3 to row 5 redraws row 5 and then row 3.
                    val oldIndex = adapterLocal.listStation.indexOf(adapterLocal.selectedItem)
                    adapterLocal.selectedItem = selectedItem
                    adapterLocal.notifyItemChanged(adapterLocal.listStation.indexOf(selectedItem))
                    adapterLocal.notifyItemChanged(oldIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        RadioSingle.getInstance().getObservableFavorite(object : RadioSingle.UpdateSelected {
            override fun onUpdate(newFavorite: ItemRadio) {
                try {
                    // The station is located by equality and its entry replaced so the row redraws
                    // with the new favorite state; any exception is printed and ignored.
                    val index = adapterLocal.listStation.indexOf(newFavorite)
                    adapterLocal.listStation[index] = newFavorite
                    adapterLocal.notifyItemChanged(index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }


    /**
     * A non-empty pattern replaces the adapter with search results but leaves localList unchanged.
     */
    override fun startSearch(searchPatter: String) {
        if (searchPatter.isNotEmpty()) {
            val onCallBack: RequestMaker.CallBackListStation =
                object : RequestMaker.CallBackListStation {
                    override fun successfully(
                        listStationModelApi: ArrayList<ItemRadio>,
                        totalPages: Int
                    ) {
                        val localList = getAdapterList(listStationModelApi)
                        updateRecyclerView(localList, listStationModelApi)
                    }

                    override fun error(errorMessage: String) {
                        showExceptionLayout()
                    }
                }
            val countryCode = PreferenceUtils.getLocalCountry()
            requestMaker.getSearchStation(onCallBack, countryCode, searchPatter)
        } else {
            // An empty pattern restores the search hint text on the tab fragment.
            getTabFragment(requireActivity())?.setSearchText(getString(R.string.searchby))
            // Reloads only when no adapter exists yet or isEqual reports that the adapter's list
            // does not match localList, such as after search results were shown.
            if (!::adapterLocal.isInitialized || !isEqual(adapterLocal.listStation, localList)) {
                updateData(updateList = true)
            }
        }
    }

    /**
     * Refetches the country list and rebuilds the adapter.
     */
    override fun update() {
        updateData(updateList = false)
    }

}
