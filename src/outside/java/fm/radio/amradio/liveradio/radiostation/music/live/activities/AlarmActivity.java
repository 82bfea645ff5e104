/*
 * Hosts the alarm and timer screens as two tabs, using a ViewPagerAlarm linked to a TabLayout.
 * MyAdapter creates an AlarmFragment for page 0 and a TimerFragment for page 1. Each tab header
 * uses a custom layout that is swapped between on and off variants whenever a tab is selected. The
 * starting page comes from the "type_alarm" intent extra, where "timer" selects page 1. The pager
 * and the tab layout are kept in public static fields, which onDestroy detaches and sets to null.
 * Activity results are forwarded to the hosted fragments, and the back action first goes through
 * an interstitial ad.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments.AlarmFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.fragments.TimerFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.activities.ui.view.ViewPagerAlarm;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;

import java.util.List;

public class AlarmActivity extends BaseActivity {
    /**
     * Used both as the page count and as the offscreen limit, so both fragments stay alive while
     * the user switches pages.
     */
    int tab_count = 2;
    private final int[] tabIcons = {
            R.drawable.alarm,
            R.drawable.timer,
            R.drawable.alarm_off,
            R.drawable.timer_off,
    };

    ImageView img_close;
    public static ViewPagerAlarm viewPager;
    public static TabLayout tabLayout;


    /**
     * Logs a back tap only when the alarm page (index 0) is showing. The try block catches
     * failures such as viewPager already being null after onDestroy.
     */
    private void sendBackEvent() {
        try {
            if (viewPager.getCurrentItem() == 0) {
                EventUtil.sendEvent(AlarmActivity.this, "Alarm_back_tap");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            // With this behavior only the visible fragment reaches the resumed state; the other
            // one is held at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tab_count;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs when the pager needs to create the fragment for a position, so the
            // opened events fire at creation, not on every page view. Any position other than 0 or
            // 1 returns null.
            Fragment selectedFragment = null;
            switch (position) {
                case 0:
                    EventUtil.sendEvent(AlarmActivity.this, "Alarm_opened");
                    selectedFragment = new AlarmFragment();
                    break;
                case 1:
                    EventUtil.sendEvent(AlarmActivity.this, "Timer_opened");
                    selectedFragment = new TimerFragment();
                    break;
            }
            return selectedFragment;
        }
    }

    private void setupTabIcons() {
        // The initial headers mark the alarm tab as on, which matches page 0 before the starting
        // page is set.
        tabLayout.getTabAt(0).setCustomView(R.layout.item_alarm_on);
        tabLayout.getTabAt(1).setCustomView(R.layout.item_timer_off);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows alarm-on with timer-off; any other position shows alarm-off
                // with timer-on.
                if (tab.getPosition() == 0) {
                    tabLayout.getTabAt(0).setCustomView(R.layout.item_alarm_on);
                    tabLayout.getTabAt(1).setCustomView(R.layout.item_timer_off);
                } else {
                    tabLayout.getTabAt(0).setCustomView(R.layout.item_alarm_off);
                    tabLayout.getTabAt(1).setCustomView(R.layout.item_timer_on);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears both headers. TabLayout reports the unselected tab before the newly
                // selected one, so onTabSelected restores both headers right afterwards.
                tabLayout.getTabAt(0).setCustomView(null);
                tabLayout.getTabAt(1).setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    // Forward activity results to the hosted fragments
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment held by the support manager receives every result, whichever fragment
        // started the request.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only inside the callback from the interstitial ad.
        AdsSupport.INSTANCE.showInter(this, () -> super.onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);

        viewPager = (ViewPagerAlarm) findViewById(R.id.viewpagerr);
        viewPager.setOffscreenPageLimit(tab_count);
        tabLayout = (TabLayout) findViewById(R.id.tabss);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Runs as a later main-thread message. setupWithViewPager rebuilds the tabs from the
        // adapter, so setupTabIcons must run after it.
        tabLayout.post(() -> {
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();
            int position = 0;
            String string = getIntent().getStringExtra("type_alarm");
            // getStringExtra returns null when the extra is missing, and equals would then throw,
            // so callers must always supply "type_alarm".
            if (string.equals("timer")) {
                position = 1;
            }
            viewPager.setCurrentItem(position);
        });

        img_close = findViewById(R.id.back_btn);
        img_close.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and clearing the static references stops them from holding on to
        // this destroyed activity's views.
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        viewPager = null;
        tabLayout = null;
        super.onDestroy();

    }
}
