/*
 * Shows a settings list: onCreate creates an empty list, setData fills it with DrawerModel
 * entries, and the filled list is handed to AdapterDrawer on a vertically laid-out RecyclerView.
 * Each entry carries an icon resource, a localized title and a numeric id. The ids do not follow
 * display order (language is 14 but third or second, alarm is 2 but fifth or fourth), so an
 * entry's position and its id differ. The close button and the system back action send the same
 * analytics event before leaving.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.AdapterDrawer;
import fm.radio.amradio.liveradio.radiostation.music.live.models.DrawerModel;
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;

import java.util.ArrayList;

public class DrawerActivity extends BaseActivity {

    ImageView img_close;
    RecyclerView recyclerView;
    AdapterDrawer adapterDrawer;


    /**
     * Created in onCreate before setData runs; calling setData earlier would add to a null list.
     */
    ArrayList<DrawerModel> arrayList;

    /**
     * Appends entries in the order they are displayed, using a fresh DrawerModel for each one.
     * Example: on Android 10 or later the list holds 12 entries with night mode second; on older
     * versions it holds 11, with language second.
     */
    private void setData() {
        DrawerModel drawerModel = new DrawerModel();
        drawerModel.setIcon(R.drawable.drawer_no_ads);
        drawerModel.setTitle(getString(R.string.no_ads));
        drawerModel.setId(1);
        arrayList.add(drawerModel);

        // The night mode entry is added only on API level Q (29) or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A new object is needed here; reusing the previous one would change the entry already
            // added to the list.
            drawerModel = new DrawerModel();
            drawerModel.setIcon(R.drawable.drawer_night_mode);
            drawerModel.setTitle(getString(R.string.night_mode));
            drawerModel.setId(11);
            arrayList.add(drawerModel);
        }

        drawerModel = new DrawerModel();
        drawerModel.setIcon(R.drawable.ic_drawer_language);
        drawerModel.setTitle(getString(R.string.language_drawer));
        drawerModel.setId(14);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setIcon(R.drawable.ic_record_list);
        drawerModel.setTitle(getString(R.string.recording_list_drawer));
        drawerModel.setId(10);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(2);
        drawerModel.setTitle(getString(R.string.title_alarm));
        drawerModel.setIcon(R.drawable.drawer_alarm);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(3);
        drawerModel.setTitle(getString(R.string.drawer_timer));
        drawerModel.setIcon(R.drawable.drawer_timer);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(4);
        drawerModel.setTitle(getString(R.string.add_station));
        drawerModel.setIcon(R.drawable.add_station);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(9);
        drawerModel.setTitle(getString(R.string.drawer_share));
        drawerModel.setIcon(R.drawable.share_icon);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(5);
        drawerModel.setIcon(R.drawable.rate_us_i);
        drawerModel.setTitle(getString(R.string.rate));
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(6);
        drawerModel.setTitle(getString(R.string.our_apps));
        drawerModel.setIcon(R.drawable.our_apps);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(7);
        drawerModel.setTitle(getString(R.string.feedback_text));
        drawerModel.setIcon(R.drawable.mail);
        arrayList.add(drawerModel);

        drawerModel = new DrawerModel();
        drawerModel.setId(8);
        drawerModel.setTitle(getString(R.string.restore_purchases));
        drawerModel.setIcon(R.drawable.restore);
        arrayList.add(drawerModel);


    }

    @Override
    public void onBackPressed() {
        // Logs the same event as the close button, after the default back handling has run.
        super.onBackPressed();
        EventUtil.sendEvent(this, "Setting_back_tap");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        // The adapter receives this same list instance after setData has filled it.
        arrayList = new ArrayList<>();


        img_close = findViewById(R.id.back_btn_settings);
        // Mirrors the back action: logs the event, then closes the screen.
        img_close.setOnClickListener(view -> {
            EventUtil.sendEvent(this, "Setting_back_tap");
            finish();
        });


        recyclerView = findViewById(R.id.drawer_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Filling the list before the adapter is created means the first layout already sees every
        // entry.
        setData();
        adapterDrawer = new AdapterDrawer(this, arrayList);
        recyclerView.setAdapter(adapterDrawer);

        EventUtil.sendEvent(this, "Setting_opened");
    }


}
