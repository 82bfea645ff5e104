/*
 * Loads the country list through RequestMaker on every onStart and shows it in a RecyclerView.
 * Tapping a country saves it in PreferenceUtils and switches the tab host to page 1. listCountry
 * keeps the last full result, so startSearch can filter it without a new request. An empty search
 * pattern restores the saved country text and fetches again only when the adapter is not already
 * showing the full list. showRefresh drives the swipe-refresh spinner and the shimmer placeholder.
 * A failed request or an empty list goes to showExceptionLayout, which also ends the loading
 * state.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterCountries
import fm.radio.amradio.liveradio.radiostation.music.live.api.RequestMaker
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentCountriesBinding
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getTabFragment
import fm.radio.amradio.liveradio.radiostation.music.live.utils.isEqual
import fm.radio.amradio.liveradio.radiostation.music.live.utils.setCountryList
import fm.radio.amradio.liveradio.radiostation.music.live.utils.sortCountryList

class FragmentCountries : BaseFragmentViewModel() {

    private lateinit var adapterCountry: AdapterCountries
    private lateinit var binding: FragmentCountriesBinding
    private lateinit var requestMaker: RequestMaker
    /**
     * Full, unfiltered result of the last successful request; it stays empty until the first
     * success.
     */
    var listCountry = arrayListOf<CountryModelApi>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =  FragmentCountriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViewModelListener() {}

    override fun onStart() {
        super.onStart()

        // A new RequestMaker is built on every onStart, because it needs a Context that is only
        // available once the fragment is attached.
        requestMaker = RequestMaker(requireContext())

        binding.recyclerCountry.setCountryList()

        // Each onStart sends a new request, even when a list is already shown.
        setRecycler()
    }

    override fun update() {}

    override fun showExceptionLayout() {
        super.showExceptionLayout()
        // Stops the spinner and hides the shimmer so the error layout is not covered by the
        // loading state.
        showRefresh(false)
    }

    private fun setRecycler() {
        showRefresh(true)

        requestMaker.getListCountry(object : RequestMaker.CallBackListCountry {
            override fun error(errorMessage: String) {
                showExceptionLayout()
            }

            override fun successfully(listCountryModelApi: List<CountryModelApi>) {
                // listCountry and the adapter each get their own copy, so later filtering never
                // replaces the full list kept here.
                listCountry = listCountryModelApi.toMutableList() as ArrayList<CountryModelApi>
                updateRecyclerView(listCountryModelApi.toMutableList() as ArrayList<CountryModelApi>)
            }
        })
    }

    private fun showRefresh(show: Boolean) {
        // Any exception is printed and swallowed, so a failure while toggling the views never
        // reaches the request callbacks.
        try {
            when (show) {
                true -> {
                    binding.swipeRefreshLayoutCountry.isRefreshing = true
                    binding.localShimmerViewContainer.startShimmer()
                }
                else -> {
                    binding.swipeRefreshLayoutCountry.isRefreshing = false
                    binding.localShimmerViewContainer.visibility = View.VISIBLE
                    binding.localShimmerViewContainer.visibility = View.GONE
                    binding.localShimmerViewContainer.stopShimmer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateRecyclerView(listCountry: ArrayList<CountryModelApi>) {
        // A new adapter is built on every update instead of changing the data of the existing one.
        adapterCountry = AdapterCountries(listCountry, object : AdapterCountries.CallBackAction {
            override fun onCLick(item: String) {
                PreferenceUtils.setLocalCountry(item)
                // Nothing happens if getTabFragment returns null.
                requireActivity().getTabFragment()?.changeFragment(1, true)
            }

        })

        binding.recyclerCountry.adapter = adapterCountry
        // An empty list, such as a search with no matches, shows the error layout instead of an
        // empty RecyclerView.
        if (listCountry.isNotEmpty()) {
            showRefresh(false)
            binding.recyclerCountry.visibility = View.VISIBLE
        } else {
            showExceptionLayout()
        }
    }

    override fun startSearch(searchPatter: String) {
        if (searchPatter.isNotEmpty()) {
            // The filtered result goes only to the adapter; listCountry stays the source for later
            // searches.
            updateRecyclerView(listCountry.sortCountryList(searchPatter))
        } else {
            requireActivity().getTabFragment()?.setSearchText(PreferenceUtils.getLocalCountry())
            // The adapter exists only after a first successful load. When it already holds the
            // same items as listCountry, nothing changes. Otherwise, such as after filtering or
            // before any load, the list is requested again.
            if (this::adapterCountry.isInitialized && adapterCountry.listCountry.isEqual(listCountry)) {
                // don't update recycler view
            } else {
                setRecycler()
            }
        }
    }
    
}
