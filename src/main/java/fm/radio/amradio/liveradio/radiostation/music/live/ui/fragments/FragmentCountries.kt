/*
 * Shows a three-column grid of countries fetched through RequestMaker, where tapping a country
 * stores it and switches the tab host to the local screen. onViewCreated creates the request maker
 * and calls setRecycler, which pull-to-refresh also runs. On success, setRecycler removes
 * duplicate names, caches the result in listCountry and passes a copy to updateRecyclerView, which
 * builds a new adapter and layout manager each time. startSearch filters the cached list for a
 * non-empty pattern. For an empty pattern it restores the stored local country as search text and
 * reloads when the shown list differs from the cache.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterCountries
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentCountriesBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setCountryList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.sortCountryList
import java.util.Locale

class FragmentCountries : BaseFragmentViewModel() {

    private lateinit var adapterCountry: AdapterCountries
    /**
     * Null until onViewCreated, so a setRecycler call before then sends no request through the
     * safe call.
     */
    private var requestMaker: RequestMaker? = null
    private lateinit var binding: FragmentCountriesBinding
    /**
     * Holds the full deduplicated list from the last successful load and stays empty until one
     * succeeds. startSearch filters this list and compares the adapter's list against it.
     */
    var listCountry: ArrayList<CountryModelApi> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCountriesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestMaker = RequestMaker(requireContext())

        setRecycler()

        binding.swipeRefreshLayoutCountry.setOnRefreshListener {
            setRecycler()
        }
    }

    private fun setRecycler() {
        showRefresh(true)

        requestMaker?.getListCountry(object : RequestMaker.CallBackListCountry {
            override fun successfully(listCountryModelApi: List<CountryModelApi>) {
                Log.d("tagDataListCountry", "listCountryModelApi $listCountryModelApi")
                // launchWhenResumed holds the list work until the fragment is resumed, so a result
                // that arrives while the fragment is paused is applied on return.
                lifecycleScope.launchWhenResumed {
                    // Keep only the first country for each name, ignoring case
                    val uniqueStrings = HashSet<String>()
                    val uniqueDataClasses = mutableListOf<CountryModelApi>()

                    for (dataClass in listCountryModelApi) {
                        // Example: "France" then "FRANCE" both lowercase to "france", so add
                        // returns false for the second and only the first is kept.
                        if (uniqueStrings.add(dataClass.name.lowercase(Locale.ROOT))) {
                            uniqueDataClasses.add(dataClass)
                        }
                    }
                    // The cache and the list given to the adapter are separate ArrayList copies,
                    // so the adapter's list is a different object from listCountry.
                    listCountry = ArrayList(uniqueDataClasses)
                    // isAdded guards requireActivity and requireContext in updateRecyclerView,
                    // which throw once the fragment is detached.
                    if (isAdded) {
                        updateRecyclerView(ArrayList(uniqueDataClasses))
                    }
                }
                // Runs right after the coroutine is scheduled, not after it finishes, so the
                // spinner stops even while the list still waits for the resumed state.
                showRefresh(false)
            }

            override fun error(errorMessage: String) {
                showExceptionLayout()
                showRefresh(false)
            }
        })
    }

    private fun showRefresh(isShow: Boolean) {
        binding.swipeRefreshLayoutCountry.isRefreshing = isShow
    }

    internal fun updateRecyclerView(
        listCountry: ArrayList<CountryModelApi>
    ) {
        binding.recyclerCountry.setCountryList()
        // Builds a fresh adapter on every call, replacing the previous one. The tap callback
        // receives a country string, stores it as the local country and opens the LOCAL tab.
        adapterCountry = AdapterCountries(requireActivity(), listCountry,
            object : AdapterCountries.CallBackAction {
                override fun onCLick(item: String) {
                    EventUtil.sendEvent(requireContext(), "Countries_countrie_tap")
                    PreferenceUtils.setLocalCountry(item)
                    getTabFragment(requireActivity())?.changeFragment(ScreenMain.LOCAL.number, true)
                }
            }, PreferenceUtils.getUserCountry())

        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions the adapter reports through nativeAdOnPos span all three columns.
                // Every other cell takes one column, so a row holds three countries.
                return if (adapterCountry.nativeAdOnPos(position)) 3 else 1
            }
        }
        binding.recyclerCountry.layoutManager = layoutManager
        binding.recyclerCountry.adapter = adapterCountry
        showRefresh(false)
    }

    override fun initViewModelListener() {
    }

    override fun update() {
    }

    /**
     * The empty branch reloads when adapterCountry, which is lateinit, has not been set yet.
     */
    override fun startSearch(searchPatter: String) {
        if (searchPatter.isNotEmpty()) {
            Log.d("checkSearchFeature", "searchPatter.isNotEmpty()")

            // Each non-empty pattern rebuilds the adapter from the cached listCountry, so typing
            // more never narrows an already filtered list.
            updateRecyclerView(listCountry.sortCountryList(searchPatter))
        } else {
            Log.d("checkSearchFeature", "searchPatter.isEmpty()")
            getTabFragment(requireActivity())?.setSearchText(PreferenceUtils.getLocalCountry())
            // Reloads from the network when no adapter exists yet, or when isEqual reports that
            // the adapter's list does not match listCountry.
            if (!::adapterCountry.isInitialized || adapterCountry.listCountry.isEqual(listCountry).not()) {
                setRecycler()
            }
        }
    }
}
