/*
 * Shows a paged list of stations for the country saved in preferences, with swipe-to-refresh,
 * pagination on scroll and a search mode. updateData is the single loading entry point: it moves
 * currentPage according to the UpdateTask and is blocked by isLoading. It then either re-runs the
 * current search or asks RequestMaker for a country page. Results pass through updateRecyclerView,
 * which replaces or appends the adapter items. After a country load, localList and RadioSingle's
 * first list are synced from the adapter. Tapping a station publishes the adapter list and the
 * selection to RadioSingle and expands the player through the shared static playerViewAction.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentLocalBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.UpdateTask
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerViewAction
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isAdByViewType
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setDefaultStyle
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setStandardList

class FragmentLocal : BaseFragmentViewModel() {

    companion object {
        /**
         * Static, so it is shared by every FragmentLocal instance; while it is null, a station
         * click simply skips expanding the panel.
         */
        var playerViewAction: PlayerViewAction? = null
    }

    /**
     * Every use goes through ?., so requests made before onViewCreated or after onDestroyView are
     * skipped without error.
     */
    private var requestMaker: RequestMaker? = null

    private lateinit var binding: FragmentLocalBinding

    /**
     * Zero-based page sent with each country request. PAGINATION adds one, and REFRESH and
     * update() reset it to 0.
     */
    private var currentPage = 0

    private var lastRequestedPageSize = 1

    /**
     * Set only around country requests. While it is true, updateData returns at once, so repeated
     * scroll callbacks at the bottom do not send duplicate page requests.
     */
    private var isLoading = false

    /**
     * Compared with the adapter contents when a search is cleared, to decide whether the country
     * list has to be reloaded.
     */
    var localList: ArrayList<ItemRadio> = arrayListOf()
    private lateinit var adapterLocal: AdapterStation

    /**
     * While non-empty, updateData runs this search instead of a country request.
     */
    private var currentQuery: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        initView()
        // Must exist before the REFRESH below, because the request call uses ?. and would
        // otherwise skip the first load silently.
        requestMaker = RequestMaker(requireContext())
        binding.localRecyclerView.setStandardList()
        updateData(UpdateTask.REFRESH)
    }

    private fun initView() {
        binding.localSwipeRefreshLayout.setDefaultStyle()
        binding.localSwipeRefreshLayout.setOnRefreshListener {
            updateData(UpdateTask.REFRESH)
        }

        binding.localRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 adapter items, itemCount is 20, so seeing position 19 requests
                // the next page; isLoading stops repeats until that page answers.
                if (lastVisible == (layoutManager.itemCount - 1)) {
                    updateData(UpdateTask.PAGINATION)
                }
            }
        })
    }

    private fun setupRecycler() {
        adapterLocal = AdapterStation(requireActivity(),
            object : BaseViewHolder.CallBackAction {
                override fun clickItem(itemRadioAdaptive: ItemRadio) {
                    // requireActivity throws once the fragment is detached, so a click arriving
                    // after detachment is ignored.
                    if (isAdded) {
                        // Posts whatever the adapter holds, including any ad entries, before the
                        // selected station is posted.
                        RadioSingle.getInstance().postValueList(adapterLocal.getItems())
                        RadioSingle.getInstance()
                            .postSelectedStationFromList(requireActivity(), itemRadioAdaptive)
                        playerViewAction?.expandPanel()
                    }
                }

                override fun updateAction() {}
            })
        binding.localRecyclerView.adapter = adapterLocal
    }

    private fun showRefresh(show: Boolean) {
        binding.localSwipeRefreshLayout.isRefreshing = show
    }

    private fun updateData(updateTask: UpdateTask) {
        // Returning before currentPage changes means a blocked PAGINATION does not skip a page.
        // For example, page 2 becomes 3 on PAGINATION and 0 on REFRESH, and COUNTRY keeps the
        // value set by update().
        if (isLoading) return
        if (updateTask == UpdateTask.PAGINATION) currentPage += 1
        else if (updateTask == UpdateTask.REFRESH) currentPage = 0

        // Search requests send no page, so refreshing or paging while a query is set re-runs the
        // same search and replaces the whole list.
        if (currentQuery.isNotEmpty()) {
            startSearch(currentQuery)
        } else {
            showRefresh(true)
            isLoading = true
            requestMaker?.getListByCountryByPageStation(object :
                RequestMaker.CallBackListStation {
                override fun successfully(listStationModelApi: ArrayList<ItemRadio>) {
                    lastRequestedPageSize = listStationModelApi.size
                    isLoading = false
                    localList = listStationModelApi
                    // COUNTRY (sent from update()) and REFRESH replace the adapter contents.
                    // PAGINATION appends to them.
                    if (updateTask != UpdateTask.PAGINATION) {
                        updateRecyclerView(listStationModelApi, true)
                    } else {
                        updateRecyclerView(listStationModelApi, false)
                    }
                    // Taken from the adapter after the update, so after a PAGINATION it covers all
                    // loaded pages, not only the new one.
                    localList = adapterLocal.getItems().getAdapterList()
                    RadioSingle.getInstance().setFirstList(adapterLocal.getItems())
                    initViewModelListener()
                }

                override fun error(errorMessage: String) {
                    showExceptionLayout()
                    // Cleared so that a later refresh or scroll can send a request again.
                    isLoading = false
                }
            }, PreferenceUtils.getLocalCountry(), currentPage)
        }
    }

    private fun updateRecyclerView(
        newRadioItems: ArrayList<ItemRadio>,
        replaceAll: Boolean,
    ) {
        // A response that arrives after the fragment has detached leaves the adapter untouched.
        if (activity == null) return
        if (!replaceAll) {
            // Ads are only inserted when the adapter holds none yet
            val newList = newRadioItems.getAdapterList(
                withAds = !adapterLocal.getItems()
                    .any { it.isAdByViewType() }
            )
            adapterLocal.addItems(newList)
        } else {
            adapterLocal.setItems(newRadioItems.getAdapterList())
            adapterLocal.notifyDataSetChanged()
        }

        // An empty result shows the exception layout, and that layout's override also stops the
        // refresh spinner.
        if (adapterLocal.getItems().isNotEmpty()) {
            showRefresh(false)
            binding.localRecyclerView.visibility = View.VISIBLE
        } else {
            showExceptionLayout()
        }
    }

    override fun showExceptionLayout() {
        // Adding showRefresh(false) here makes every error path, including an empty list, stop the
        // refresh indicator.
        super.showExceptionLayout()
        showRefresh(false)
    }

    override fun initViewModelListener() {
    }

    override fun startSearch(searchPatter: String) {
        Log.d("tagDataKey", "startSearch $searchPatter")
        // Stored even when empty, so clearing the search sends later updateData calls back to
        // country requests.
        currentQuery = searchPatter
        if (searchPatter.isNotEmpty()) {
            // Unlike country requests, a search does not touch isLoading or the spinner, and its
            // results always replace the list.
            requestMaker?.getSearchStation(object : RequestMaker.CallBackListStation {
                override fun successfully(listStationModelApi: ArrayList<ItemRadio>) {
                    updateRecyclerView(listStationModelApi, true)
                }

                override fun error(errorMessage: String) {
                    showExceptionLayout()
                }
            }, PreferenceUtils.getLocalCountry(), searchPatter)
        } else {
            requireActivity().getTabFragment()?.setSearchText(getString(R.string.searchby))
            // From the first page again: the results' layouts advanced the page while searching.
            if (!adapterLocal.getItems().isEqual(localList)) update()
        }
    }

    override fun update() {
        // COUNTRY leaves the page unchanged in updateData, so this reload fetches page 0 and
        // replaces the adapter contents.
        currentPage = 0
        lastRequestedPageSize = 1
        // Forced off so this reload is sent even if an earlier country request has not answered
        // yet.
        isLoading = false
        updateData(UpdateTask.COUNTRY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, requests made through the ?. calls are skipped until onViewCreated creates a
        // new RequestMaker.
        requestMaker = null
    }
}
