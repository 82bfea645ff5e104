/*
 * Shows the saved recordings as a list, with a mini player panel that can slide up. The records
 * are read from preferences into listRadio, then wrapped into an adapter; onResume reloads and
 * rebuilds them each time the screen returns. Tapping a row posts the whole list and then the
 * picked station to RadioSingle, and an update from a row reloads everything. When there are no
 * records, the list is hidden and an empty-state layout offers a way back to the main screen.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.tordazo.supremo.supremo.base.Supremo
import com.radio.slidingpannel.SlidingUpPanelLayout

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterStation
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.BaseViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.databinding.ActivityRecordListBinding
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import fm.radio.amradio.liveradio.radiostation.music.live.models.view_model.RadioSingle
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PlayerViewAction
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils
import fm.radio.amradio.liveradio.radiostation.music.live.utils.getAdapterList

class RecordListActivity : BaseActivity() {
    private lateinit var binding: ActivityRecordListBinding
    private lateinit var adapterLocal: AdapterStation

    private lateinit var listRadio: ArrayList<ItemRadio>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PreferenceUtils must be initialised before initViewModel reads the records list from it.
        PreferenceUtils.init(this)
        binding = ActivityRecordListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventUtil.sendEvent(applicationContext, "folder_opened")

        // Order matters: initRecyclerView reads the lateinit listRadio, so it would throw
        // UninitializedPropertyAccessException unless initViewModel has set it first.
        initViewModel()
        initView()
        initRecyclerView()
    }

    /**
     * Builds a new layout manager and a new adapter on every call, so calling it again fully
     * replaces what is shown.
     */
    private fun initRecyclerView() {
        binding.recyclerRecordList.layoutManager = LinearLayoutManager(this)
        val list = getAdapterList(listRadio, GeneralViewType.ITEM_RECORD)

        adapterLocal = AdapterStation(this, object : BaseViewHolder.CallBackAction {
            override fun clickItem(itemRadioAdaptive: ItemRadio) {
                // The full list is posted before the selection, so the player has the surrounding
                // stations when the chosen one arrives.
                RadioSingle.getInstance().postListRadio(listRadio)
                RadioSingle.getInstance()
                    .postSelectedStationFromList(this@RecordListActivity, itemRadioAdaptive)
            }

            override fun updateAction() {
                // Reloads from preferences and then rebuilds the whole adapter by calling this
                // method again.
                listRadio = PreferenceUtils.getRecordsList()
                initRecyclerView()
            }
        })

        adapterLocal.setItems(list)
        binding.recyclerRecordList.adapter = adapterLocal
        // Visibility depends on listRadio's size rather than on the adapter's items, so an empty
        // preference list always shows the empty state.
        checkListException(listRadio.size)

    }

    /**
     * With zero records, the list is hidden and the empty layout is shown; with one or more, the
     * list is shown and the empty layout is hidden.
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

    override fun onResume() {
        super.onResume()
        EventUtil.sendEvent(this, "Recordlist_opened")
        // Reloads listRadio and rebuilds the adapter, so the shown items and empty state match
        // the list that clicks post.
        initViewModel()
        initRecyclerView()

        // The panel's listener and drag view come from the player layout and are set again on each
        // resume.
        binding.slidingLayout.setSlidingListener(binding.layoutMusicPlayer.geCollapseView())
        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.getDragView())

        binding.layoutMusicPlayer.initPlayer(this, object : PlayerViewAction {
            override fun expandPanel() {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }

            override fun onPermissionGranted() {
                // Skips the next open ad before starting, since the permission prompt briefly
                // takes the app out of the foreground.
                Supremo.skipNextShowOpenAds()
                binding.layoutMusicPlayer.startShazam()
            }

            override fun onPermissionDenied() {}
        }, permissionBuilder, true)
    }

    private fun initViewModel() {
        listRadio = PreferenceUtils.getRecordsList()
    }

    private fun initView() {
        binding.btnPrem.setOnClickListener(this, "", "Recordlist_prem_tap")
        binding.btnBack.setOnClickListener { onBackPressed() }

        // The choose button is only visible in the empty state and leads to the main activity.
        binding.layoutException.btnChoose.setOnClickListener {
            EventUtil.sendEvent(this, "Record_choose_radio")
            IntentHelper.startMainActivity(this)
        }
    }

    /**
     * The first back press only collapses an expanded player panel; a press with the panel not
     * expanded logs the event and leaves.
     */
    override fun onBackPressed() {
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        } else {
            EventUtil.sendEvent(this, "Recordlist_back_tap")
            super.onBackPressed()
        }
    }
}
