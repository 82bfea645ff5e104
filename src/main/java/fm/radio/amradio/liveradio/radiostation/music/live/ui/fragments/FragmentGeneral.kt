/*
 * Builds a home screen of station sections (favorites, recent, top local, top world, local) and
 * shows or hides each one as its data changes. Each section listens to its own flow on the view
 * lifecycle. Every non-empty emission rebinds that section's header, "more" link, layout manager
 * and a freshly built adapter, and an empty emission hides the section. Tapping a station shows an
 * interstitial ad, then posts the section's list and the tapped item to RadioSingle and expands
 * the player panel of the hosting MainActivity. A separate UI state flow turns per-section loaders
 * on and off.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlevio.language.translator.free.speak.translate.apurchase_module.adapty.paywalls.AdaptyPlacement
import com.tordazo.supremo.supremo.base.Supremo
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.R
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ItemRadioViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ItemTopRadioViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.FragmentGeneralBinding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemRadioV2Binding
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ItemTopRadioBinding
import fm.radio.amradio.liveradio.radiostation.music.live.models.DataType
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.ScreenMain
import fm.radio.amradio.liveradio.radiostation.music.live.models.UIState
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.MainViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseFragmentViewModel
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.MainActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.adapty.AdaptyPaywallActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.FavChanelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.RecentChannelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.dpToPixel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The view-model properties use sharedViewModel, so their instances are scoped to the host
 * activity and shared with other fragments there, while the two observers are resolved through
 * Koin injection.
 */
class FragmentGeneral : BaseFragmentViewModel() {
    private val mainActivityViewModel: MainViewModel by sharedViewModel()
    lateinit var binding: FragmentGeneralBinding
    private val viewModel: GeneralViewModel by sharedViewModel()
    private val favObserver: FavChanelObserver by inject()
    private val recentChanelObserver: RecentChannelObserver by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the fragment's own layoutInflater rather than the passed inflater and
        // does not attach to the container. Any access to binding before this line runs throws,
        // because the property is lateinit.
        binding = FragmentGeneralBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * No-op override of the base class hook.
     */
    override fun update() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors are started only here, after the view exists, because each of them writes
        // into binding.
        setupObserver()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so returning to this screen gives the
        // view model a chance to reload the top local list.
        viewModel.refreshTopLocalIfNeeded()
    }

    private fun setupObserver() {
        // Premium status is read once per view creation, so a change while this view is alive does
        // not toggle the promo until the view is rebuilt.
        binding.topPromo.isVisible = !App.isPremium()
        binding.includeTopPromo.button3.setOnClickListener {
            AdaptyPaywallActivity.open(requireContext(), AdaptyPlacement.IN_APP)
        }
        Supremo.showAdaptiveBanner(
            requireActivity(),
            binding.bannerAd,
            "Radio_bannerinlinenatives_1713342087675"
        )
        // Every collector runs in viewLifecycleOwner's scope, so it is cancelled when the view is
        // destroyed and never writes into a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            favObserver.favStateFlow.collect {
                // An empty list hides the whole section, and the branch below is skipped, so the
                // hidden RecyclerView keeps whatever adapter it had before.
                binding.topFavorite.isVisible = it.isNotEmpty()
                if (it.isNotEmpty()) {
                    with(binding.includeFav) {
                        moreClickArea.setOnClickListener {
                            navigateTo(ScreenMain.FAVORITE.number)
                        }
                        textView3.text = binding.root.context.getString(R.string.tab_fav)
                        recyclerView.layoutManager = LinearLayoutManager(
                            binding.root.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        // A new adapter is built for every emission instead of updating the old
                        // one, so scroll position resets whenever the list changes.
                        recyclerView.adapter = createTopRadioHolder(it)
                        // Only the start edge gets 8dp of padding, which insets the first card of
                        // the horizontal row.
                        recyclerView.setPadding(binding.root.context.dpToPixel(8), 0, 0, 0)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            recentChanelObserver.recentStateFlow.collect {
                binding.topRecent.isVisible = it.isNotEmpty()
                if (it.isNotEmpty()) {
                    with(binding.includeRecent) {
                        moreClickArea.setOnClickListener {
                            navigateTo(ScreenMain.RECENT.number)
                        }
                        textView3.text = binding.root.context.getString(R.string.tab_recent)
                        recyclerView.layoutManager = LinearLayoutManager(
                            binding.root.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.adapter = createTopRadioHolder(it)
                        recyclerView.setPadding(binding.root.context.dpToPixel(8), 0, 0, 0)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.topLocal.collect {
                // Called before the emptiness check. An empty list is harmless because
                // setFirstRadioStation itself ignores empty input.
                setFirstRadioStation(it)
                binding.topLocalTop.isVisible = it.isNotEmpty()
                if (it.isNotEmpty()) {
                    with(binding.includeLocalTop) {
                        moreClickArea.setOnClickListener {
                            // The "more" link of the top-local row opens the same LOCAL screen as
                            // the plain local section further down.
                            navigateTo(ScreenMain.LOCAL.number)
                        }
                        // The header is formatted from the top_s string with the stored local
                        // country filled in.
                        textView3.text = binding.root.context.getString(
                            R.string.top_s,
                            PreferenceUtils.getLocalCountry()
                        )
                        recyclerView.layoutManager = LinearLayoutManager(
                            binding.root.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.adapter = createTopRadioHolder(it)
                        recyclerView.setPadding(binding.root.context.dpToPixel(8), 0, 0, 0)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.topWorld.collect {
                setFirstRadioStation(it)
                binding.topTop.isVisible = it.isNotEmpty()
                if (it.isNotEmpty()) {
                    with(binding.includeTop) {
                        moreClickArea.setOnClickListener {
                            navigateTo(ScreenMain.TOP.number)
                        }
                        textView3.text = binding.root.context.getString(R.string.top_world)
                        recyclerView.layoutManager = LinearLayoutManager(
                            binding.root.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        recyclerView.adapter = createTopRadioHolder(it)
                        recyclerView.setPadding(binding.root.context.dpToPixel(8), 0, 0, 0)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the other sections, local stations are shown as a vertical list, using the
            // V-variant adapter and padding on both sides.
            viewModel.local.collect {
                setFirstRadioStation(it)
                binding.topLocal.isVisible = it.isNotEmpty()
                if (it.isNotEmpty()) {
                    with(binding.includeLocal) {
                        moreClickArea.setOnClickListener {
                            navigateTo(ScreenMain.LOCAL.number)
                        }
                        textView3.text = binding.root.context.getString(R.string.tab_local)
                        recyclerView.layoutManager = LinearLayoutManager(
                            binding.root.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        recyclerView.adapter = createTopRadioHolderV(it)
                        recyclerView.setPadding(
                            binding.root.context.dpToPixel(8),
                            0,
                            binding.root.context.dpToPixel(8),
                            0
                        )
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading and Success carry a dataType, so only that section's loader changes. Error
            // and Idle pass no type, which makes switchLoader hide all three loaders.
            viewModel.uiState.collect {
                when (it) {
                    is UIState.Error -> {
                        switchLoader(false)
                    }
                    is UIState.Loading -> {
                        switchLoader(true, it.dataType)
                    }
                    is UIState.Success -> {
                        switchLoader(false, it.dataType)
                    }
                    UIState.Idle -> {
                        switchLoader(false)
                    }
                }
            }
        }
    }

    /**
     * Navigation is delegated to the activity-scoped view model, so the host activity, not this
     * fragment, performs the screen switch.
     */
    private fun navigateTo(position: Int) {
        mainActivityViewModel.setNavigation(position, false)
    }

    // Selects the first station of the list when no station has been chosen yet
    private fun setFirstRadioStation(list: List<ItemRadio>): Unit {
        if (RadioSingle.getInstance().valueSelected.radio_url.isNullOrEmpty()) {
            if (list.isNotEmpty()) {
                // The list is copied into a new ArrayList before posting, so the posted list is
                // not the same object the flow emitted.
                val listTop = ArrayList(list)
                RadioSingle.getInstance().postValueList(listTop)
                RadioSingle.getInstance().postValueSelected(listTop.first())
            }
        }
    }

    private fun createTopRadioHolder(
        list: List<ItemRadio>
    ): RecyclerView.Adapter<ItemTopRadioViewHolder> {
        // The anonymous adapter captures the list it was built with. Its item count and bindings
        // always refer to that snapshot, never to later emissions.
        return object : RecyclerView.Adapter<ItemTopRadioViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ItemTopRadioViewHolder {
                return ItemTopRadioViewHolder(
                    ItemTopRadioBinding.inflate(layoutInflater, parent, false)
                )
            }

            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: ItemTopRadioViewHolder, position: Int) {
                holder.onBind(
                    list[position]
                ) {
                    // A click passes a copy of the whole section list together with the tapped
                    // item, so the player receives the full section and not just one station.
                    playSong(
                        ArrayList(list), it
                    )
                }
            }
        }
    }

    private fun createTopRadioHolderV(
        list: List<ItemRadio>
    ): RecyclerView.Adapter<ItemRadioViewHolder> {
        return object : RecyclerView.Adapter<ItemRadioViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ItemRadioViewHolder {
                return ItemRadioViewHolder(
                    ItemRadioV2Binding.inflate(layoutInflater, parent, false)
                )
            }

            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: ItemRadioViewHolder, position: Int) {
                holder.onBind(
                    object : BaseViewHolder.CallBackAction {
                        override fun clickItem(itemRadio: ItemRadio) {
                            playSong(
                                ArrayList(list), itemRadio
                            )
                        }

                        // Intentionally empty: this list has no follow-up action after an item
                        // changes.
                        override fun updateAction() {

                        }

                    }, list[position], requireActivity()
                )
            }
        }
    }

    /**
     * Maps a data type to its loader view. A null or unmatched type toggles all three loaders at
     * once. Example: Loading(TOP_WORLD) shows only loaderTopTop, a later Success(TOP_WORLD) hides
     * it, and Error hides every loader.
     */
    private fun switchLoader(show: Boolean, dataType: DataType? = null) {
        when (dataType) {
            DataType.TOP_WORLD -> {
                binding.loaderTopTop.isVisible = show
            }

            DataType.TOP_LOCAL -> {
                binding.loaderTopLocalTop.isVisible = show
            }

            DataType.LOCAL -> {
                binding.loaderTopLocal.isVisible = show
            }

            else -> {
                binding.loaderTopLocal.isVisible = show
                binding.loaderTopLocalTop.isVisible = show
                binding.loaderTopTop.isVisible = show
            }
        }
    }

    /**
     * The station change happens only inside the ad callback. launchWhenResumed delays it until
     * the fragment is resumed again, because an interstitial covering the activity can leave the
     * fragment paused when the callback fires. This uses the fragment's lifecycleScope, not the
     * view's.
     */
    fun playSong(items: ArrayList<ItemRadio>, item: ItemRadio) {
        Supremo.showInter(
            requireActivity(),
            "Radio_inter011024_1727768330511",
        ) {
            lifecycleScope.launchWhenResumed {
                // The list is posted first and the item is selected after it, so the selection is
                // made against the section list it came from.
                RadioSingle.getInstance().postValueList(items)
                RadioSingle.getInstance().postSelectedStationFromList(
                    requireActivity(),
                    item
                )
                (requireActivity() as? MainActivity)?.setSlidingLayoutState(
                    SlidingUpPanelLayout.PanelState.EXPANDED
                )
            }
        }
    }

    /**
     * Empty: this fragment drives everything from setupObserver instead of the base class listener
     * hook.
     */
    override fun initViewModelListener() {
    }

    /**
     * Empty: search input is ignored on this screen.
     */
    override fun startSearch(searchPatter: String) {
    }
}
