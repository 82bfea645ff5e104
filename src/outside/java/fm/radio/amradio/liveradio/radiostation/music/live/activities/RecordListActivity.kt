/*
 * Shows the saved record list in a RecyclerView, swaps in an empty-state layout when there are no
 * records, and hosts a sliding player panel. onCreate initialises PreferenceUtils, loads the
 * records, wires the buttons and then builds the adapter, and that order is required because the
 * adapter reads listRadio. Tapping a record sends the whole list and the chosen station to
 * RadioSingle. The adapter's update callback reloads the records and rebuilds the adapter.
 * onResume reloads the list, registers the selection observer again and sets up the player panel
 * each time the screen returns.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.radio.slidingpannel.SlidingUpPanelLayout
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view.PlayerView
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityRecordListBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList

class RecordListActivity : BaseActivity() {
    private lateinit var binding:ActivityRecordListBinding
    private lateinit var adapterLocal: AdapterStation
    private lateinit var listRadio: ArrayList<ItemRadio>

    /**
     * With a size of 0 the list is hidden and the exception layout is shown. Any positive size,
     * for example 3, does the reverse.
     */
    private fun checkListException(sizeList: Int) {
        if (sizeList == 0) {
            binding.recyclerRecordList.visibility = View.GONE
            binding.layoutException.rootItem.visibility = View.VISIBLE
        } else {
            binding.recyclerRecordList.visibility = View.VISIBLE
            binding.layoutException.rootItem.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        binding.recyclerRecordList.layoutManager = LinearLayoutManager(this)
        // Wraps each ItemRadio in listRadio as an adapter entry of type ITEM_RECORD.
        val adapterList = getAdapterList(listRadio, GeneralViewType.ITEM_RECORD)
        adapterLocal =AdapterStation(this, adapterList,
            object : BaseViewHolder.CallBackAction {
                override fun clickItem(itemRadioAdaptive: ItemRadio) {
                    // The full list is posted before the selected station, so RadioSingle already
                    // holds the surrounding list when the selection arrives.
                    RadioSingle.getInstance()
                        .postListRadio(listRadio)
                    RadioSingle.getInstance()
                        .postSelectedStationFromList(this@RecordListActivity, itemRadioAdaptive)
                }
                // Rereads the records and builds a new adapter instead of notifying the old one.
                // If the last record was removed, checkListException then switches to the
                // empty-state layout.
                override fun updateAction() {
                    listRadio = PreferenceUtils.getRecordsList()
                    initRecyclerView()
                }

            })
        binding.recyclerRecordList.adapter = adapterLocal
        checkListException(listRadio.size)
    }

    private fun initView() {
        binding.btnPrem.setOnClickListener(
            this,
            "Recordlist_prem_tap"
        )
        binding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }

        })
        binding.layoutException.btnChoose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                EventUtil.sendEvent(
                    this@RecordListActivity,
                    "Record_choose_radio"
                )

                IntentHelper.startMainActivity(this@RecordListActivity)
            }

        })
    }

    private fun initViewModel() {
        // listRadio has to be assigned here before initRecyclerView runs, because it is a lateinit
        // and the adapter is built from it.
        listRadio = PreferenceUtils.getRecordsList()
        RadioSingle.getInstance()
            .getObservableSelected(object : RadioSingle.UpdateSelected {
                override fun onUpdate(selectedItem: ItemRadio) {
                    // In onCreate the observer is registered before initRecyclerView assigns
                    // adapterLocal, so any exception thrown here, including access to the
                    // uninitialised lateinit, is caught and ignored.
                    try {
                        adapterLocal.setSelectedItem(selectedItem)
                        adapterLocal.notifyDataSetChanged()
                    } catch (e: Exception) {
                    }
                }
            })
    }

    override fun onBackPressed() {
        // An expanded player panel takes the first back press and is collapsed. The activity
        // closes only when the panel is not expanded.
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        } else {
            EventUtil.sendEvent(this, "Recordlist_back_tap")
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised before initViewModel reads the records list from preferences.
        PreferenceUtils.init(this)
        binding = ActivityRecordListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initView()
        initRecyclerView()

    }

    override fun onResume() {
        super.onResume()
        EventUtil.sendEvent(
            this,
            "Recordlist_opened"
        )
        // Rereads listRadio, so later clicks post the refreshed list, while the adapter keeps its
        // items until updateAction rebuilds it.
        initViewModel()
        binding.slidingLayout.setSlidingListener(
            binding.layoutMusicPlayer.geCollapseView(),
            binding.layoutMusicPlayer.bottomPlayerView
        )

        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.dragView)

        // The player's expand request sets the sliding layout to EXPANDED, which onBackPressed
        // then collapses.
        binding.layoutMusicPlayer.initPlayer(this, object : PlayerView.PlayerViewAction {

            override fun expandPanel() {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }

        }, true)
    }
}
