/*
 * Holds the app's shared radio state in one process-wide singleton: the selected station, station
 * list, player state and action, equalizer, ad flags and panel position. Each value lives in its
 * own observable holder, so a write goes through a post method and reaches listeners registered
 * through callback interfaces or Flows. Selection changes also go to a StateFlow and to
 * PreferenceUtils. Playback commands work by posting a PlayerAction, and RadioPlayService is
 * started when no instance exists.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models.view_model

import android.content.Context
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.models.EqualizerBandLevel
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservableAds
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservableEqualizer
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservableFavorite
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservableList
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservablePlayerAction
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservablePlayerState
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservableSelected
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.observable.ObservableStateBefore
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.PlayerAction
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.RadioPlayService
import fm.radio.amradio.liveradio.radiostation.music.live.services.playservice.state.PlayerEventState
import fm.radio.amradio.liveradio.radiostation.music.live.utils.FavChanelObserver
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getNext
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getPrevious
import java.util.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RadioSingle private constructor() : KoinComponent {

    companion object {
        /**
         * Built eagerly when the companion loads; getInstance returns this shared object.
         */
        private var instance: RadioSingle? = RadioSingle()
        fun getInstance(): RadioSingle {
            if (instance == null) instance = RadioSingle()
            return instance!!
        }
    }

    private val observableSelected = ObservableSelected()
    private val observableList = ObservableList()
    private val observableEqualizer = ObservableEqualizer()
    private val observablePlayerState = ObservablePlayerState()
    private val observablePlayerAction = ObservablePlayerAction()
    private val observableAds = ObservableAds()
    private val observableRecent = ObservableFavorite()
    private val observableStateBefore = ObservableStateBefore()
    /**
     * Starts COLLAPSED; setPlayerViewState is its only writer.
     */
    private val _playerViewStateFlow =
        MutableStateFlow(SlidingUpPanelLayout.PanelState.COLLAPSED)

    /**
     * Seeded with the station selected when the singleton is built; later values are set when a
     * station is posted and through the collector in init.
     */
    private val _radioStateFlow = MutableStateFlow(observableSelected.selectedItem)
    /**
     * Exposes a read-only view, so outside code cannot emit stations into it.
     */
    val radioStateFlow = _radioStateFlow as StateFlow<ItemRadio>

    /**
     * Koin resolves this lazily on first access, so the lookup only runs when a favorite Flow is
     * requested.
     */
    val favChannelObserver: FavChanelObserver by inject()

    init {
        // Mirrors every selected station into radioStateFlow
        CoroutineScope(Dispatchers.IO).launch {
            radioSelectedFlow.collect {
                _radioStateFlow.emit(it)
            }
        }
    }


    val playerViewStateFlow: Flow<SlidingUpPanelLayout.PanelState>
        get() = _playerViewStateFlow

    val radioSelectedFlow: Flow<ItemRadio>
        get() = callbackFlow {
            // The cast assumes ObservableSelected passes the ItemRadio as the notify argument.
            // trySendBlocking blocks the notifying thread until the channel has room.
            val observer = Observer { _, arg -> trySendBlocking(arg as ItemRadio) }
            observableSelected.addObserver(observer)
            // Each collection registers its own observer, and this removes it when the collector
            // cancels, so finished collectors leave no observer behind.
            awaitClose { observableSelected.deleteObserver(observer) }
        }

    val valueSelected: ItemRadio
        get() = observableSelected.selectedItem

    val valueList: ArrayList<ItemRadio>
        get() = observableList.listRadio

    val valuePlayerState: PlayerEventState
        get() = observablePlayerState.currentState

    val valuePlayerAction: PlayerAction
        get() = observablePlayerAction.playerAction

    val valueEqualizer: EqualizerBandLevel?
        get() = observableEqualizer.equalizer

    val valueStateBefore: Boolean
        get() = observableStateBefore.stateBeforeIs

    val valueAdsShowing: Boolean
        get() = observableAds.adShowing

    /**
     * Writes the holder first so observers and the mirror see the new station. The direct
     * StateFlow write updates radioStateFlow without waiting for the IO collector. A StateFlow
     * ignores a value equal to the current one, so the mirror's second emit changes nothing.
     */
    fun postValueSelected(selectedItem: ItemRadio) {
        observableSelected.selectedItem = selectedItem
        _radioStateFlow.value = selectedItem
        PreferenceUtils.setLastSelected(selectedItem)
    }

    /**
     * Unlike postListRadio, this also persists the list.
     */
    fun postValueList(listRadio: ArrayList<ItemRadio>) {
        this.observableList.listRadio = listRadio
        PreferenceUtils.setLastSelectedList(listRadio)
    }

    fun postValueStateBefore(isShowing: Boolean) {
        this.observableStateBefore.stateBeforeIs = isShowing
    }

    fun postValuePlayerState(playerEventState: PlayerEventState) {
        this.observablePlayerState.currentState = playerEventState
    }

    fun postValuePlayerAds(isShowing: Boolean) {
        this.observableAds.adShowing = isShowing
    }

    fun postValuePlayerAction(playerAction: PlayerAction) {
        this.observablePlayerAction.playerAction = playerAction
    }

    fun postValueEqualizer(equalizerBandLevel: EqualizerBandLevel) {
        this.observableEqualizer.equalizer = equalizerBandLevel
    }

    fun postValueRecent(itemRadio: ItemRadio) {
        this.observableRecent.favoriteItem = itemRadio
    }

    fun getObservableAdsBefore(callBack: UpdateAds) {
        // Observers added here are never removed, so each call adds another callback.
        observableStateBefore.addObserver(Observer { _, o -> callBack.onUpdate(o as Boolean) })
    }

    fun getObservableRecent(callBack: UpdateSelected) {
        observableRecent.addObserver(Observer { _, o -> callBack.onUpdate(o as ItemRadio) })
    }

    fun getObservableEqualizer(callBack: UpdateEqualizer) {
        // Clearing first keeps a single equalizer listener, and the callback then gets the current
        // level at once.
        observableEqualizer.deleteObservers()
        observableEqualizer.addObserver(Observer { _, o -> callBack.onUpdate(o as EqualizerBandLevel) })
        callBack.onUpdate(observableEqualizer.equalizer)
    }

    fun getObservableAds(callBack: UpdateAds) {
        // Replaces any earlier ads listener, unlike getObservableAdsBefore, which only adds.
        observableAds.deleteObservers()
        observableAds.addObserver(Observer { _, o -> callBack.onUpdate(o as Boolean) })
    }

    /**
     * Seeds selection and list only when nothing usable is loaded. For example, a fresh start with
     * an empty list selects listRadioNew[0]. An empty listRadioNew throws
     * IndexOutOfBoundsException, which the catch prints and swallows, leaving state unchanged.
     */
    fun setFirstList(listRadioNew: ArrayList<ItemRadio>) {
        try {
            if (observableList.listRadio == null || observableList.listRadio.isEmpty() || observableSelected.selectedItem.radio_url.isEmpty()) {
                postValueSelected(listRadioNew[0])
                // Uses postListRadio, so this seeded list is not written to preferences.
                postListRadio(listRadioNew)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getObservableSelected(callBack: UpdateSelected) {
        observableSelected.addObserver(Observer { _, o -> callBack.onUpdate(o as ItemRadio) })
        // Pushes the current station right away so the caller needn't wait for the next change.
        callBack.onUpdate(observableSelected.selectedItem)
    }

    /**
     * Works the same way as radioSelectedFlow; each collection gets its own removable observer.
     */
    val observableSelectedFlow: Flow<ItemRadio>
        get() = callbackFlow {
            val observer = Observer { _, arg -> trySendBlocking(arg as ItemRadio) }
            observableSelected.addObserver(observer)
            awaitClose { observableSelected.deleteObserver(observer) }
        }

    fun getObservableList(callBack: UpdateList) {
        observableList.addObserver(Observer { _, o -> callBack.onUpdate(o as ArrayList<ItemRadio>) })
    }

    fun getObservableState(callBack: UpdateState) {
        observablePlayerState.addObserver(Observer { _, o -> callBack.onUpdate(o as PlayerEventState) })
        // Replays the current state immediately after registering.
        callBack.onUpdate(valuePlayerState)
    }

    fun getObservableFavoriteFlow(itemRadio: ItemRadio): Flow<Boolean> {
        // Delegates entirely to the injected observer; this class keeps no favorite state.
        return favChannelObserver.getRadioFavState(itemRadio)
    }

    val observableStateFlow: Flow<PlayerEventState>
        get() = callbackFlow {
            val observer = Observer { _, arg -> trySendBlocking(arg as PlayerEventState) }
            observablePlayerState.addObserver(observer)
            awaitClose { observablePlayerState.deleteObserver(observer) }
        }

    fun getObservableAction(callBack: UpdateAction) {
        // Only one action listener stays registered at a time; a new caller replaces the previous
        // one.
        observablePlayerAction.deleteObservers()
        observablePlayerAction.addObserver(Observer { _, o -> callBack.onUpdate(o as PlayerAction) })
    }

    fun postListRadio(listRadio: java.util.ArrayList<ItemRadio>) {
        this.observableList.listRadio = listRadio
    }

    /**
     * Tapping the already selected station toggles playback. A different station is selected,
     * ACTION_NEW_PLAY is posted, and the service is started if it is not running.
     */
    fun postSelectedStationFromList(context: Context, itemRadio: ItemRadio) {
        if (itemRadio == observableSelected.selectedItem) {
            postPlayPause(context)
        } else {
            postValueSelected(itemRadio)
            postValuePlayerAction(PlayerAction.ACTION_NEW_PLAY)
            checkServiceAndStart(context)
        }
    }

    fun postNextStation() {
        // getNext picks the neighbour of the current selection in the current list, and the player
        // is told to start it.
        postValueSelected(observableList.listRadio.getNext(observableSelected.selectedItem))
        postValuePlayerAction(PlayerAction.ACTION_NEW_PLAY)
    }

    fun postStop() {
        postValuePlayerAction(PlayerAction.ACTION_STOP)
    }

    fun postPlayPause(context: Context) {
        // When the service is not running, it is started and the toggle is dropped rather than
        // queued.
        if (checkServiceAndStart(context))
            postValuePlayerAction(PlayerAction.ACTION_PLAY_PAUSE)
    }


    /**
     * Returns true when a RadioPlayService instance already exists. Otherwise it requests a start
     * and returns false.
     */
    private fun checkServiceAndStart(context: Context): Boolean {
        if (RadioPlayService.getInstance() == null) {
            RadioPlayService.startService(context)
            return false
        } else return true
    }

    fun postNewPlay() {
        // Has the same effect as postValuePlayerAction(PlayerAction.ACTION_NEW_PLAY).
        this.observablePlayerAction.playerAction = PlayerAction.ACTION_NEW_PLAY
    }

    fun postPreviousStation() {
        // Mirrors postNextStation, using getPrevious on the same list.
        postValueSelected(observableList.listRadio.getPrevious(observableSelected.selectedItem))
        postValuePlayerAction(PlayerAction.ACTION_NEW_PLAY)

    }

    fun setDefaultEqualizer() {
        // Falls back to a default-constructed EqualizerBandLevel when nothing is stored.
        val eqLevel = PreferenceUtils.getEqualizerBandLevel() ?: EqualizerBandLevel()
        observableEqualizer.equalizer = eqLevel
    }

    fun initLastSelected() {
        // An empty radio_url is treated as "nothing selected", so the last persisted station and
        // list are restored. postValueList writes the list back to preferences.
        if (valueSelected.radio_url == "") {
            postValueSelected(PreferenceUtils.getLastSelected())
            postValueList(PreferenceUtils.getLastSelectedList())
        }
    }

    fun setLastPlayStation(context: Context, selectedStation: ItemRadio) {
        // PreferenceUtils is initialised with the context before writing, so this works even
        // before other code has done so.
        PreferenceUtils.init(context)
        PreferenceUtils.setLastListening(selectedStation)
    }

    fun setPlayerViewState(panelState: SlidingUpPanelLayout.PanelState) {
        // Collectors of playerViewStateFlow only see a change when the state differs from the
        // current one.
        _playerViewStateFlow.value = panelState
    }

    /**
     * Callback shape for getObservableState. It receives the current state on registration and
     * then each change.
     */
    interface UpdateState {
        fun onUpdate(state: PlayerEventState)
    }

    interface UpdateFavorite {
        fun onUpdate(newFavorite: ItemRadio?, isWasAddItem: Boolean)
    }

    /**
     * Used by getObservableSelected and getObservableRecent.
     */
    interface UpdateSelected {
        fun onUpdate(selectedItem: ItemRadio)
    }

    interface UpdateAction {
        fun onUpdate(action: PlayerAction)
    }

    interface UpdateAds {
        fun onUpdate(isShowing: Boolean)
    }

    interface UpdateEqualizer {
        fun onUpdate(action: EqualizerBandLevel)
    }

    /**
     * Receives the replacement list each time the list holder notifies.
     */
    interface UpdateList {
        fun onUpdate(listRadio: ArrayList<ItemRadio>)
    }
}
