/*
 * Hosts a two-page pager, alarm and timer, under a tab bar, and opens on the timer page when the
 * intent's NAVIGATION_INTENT extra is "TIMER". The pager and tab bar live in static fields that
 * onCreate sets and onDestroy clears only while they still belong to this instance. Selecting a
 * tab swaps each tab's on/off layout and sends an analytics event, and leaving by back press or
 * the close button goes through an interstitial ad first.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ad_module.AdsSupport;
import fm.radio.amradio.liveradio.radiostation.music.live.sm_utils.BaseActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.AlarmFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.fragments.TimerFragment;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.ViewPagerAlarm;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;

public class AlarmActivity extends BaseActivity {

    ImageView img_close;
    /**
     * Page count used by both the adapter and the offscreen limit; getItem builds pages only for
     * positions 0 and 1.
     */
    int tab_count = 2;
    public static TabLayout tabLayout;
    public static ViewPagerAlarm viewPager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started through this activity, such as the settings screen
        // DialogAlarm opens with AlarmFragment.SETTINGS_REQUEST, reach the hosted fragments only
        // through this loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation runs inside the callback passed to showInter, so the ad step comes
        // before the activity closes.
        AdsSupport.INSTANCE.showInter(this, () -> {
            super.onBackPressed();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);

        viewPager = findViewById(R.id.viewpagerr);
        // With a limit of 2 and only 2 pages, both fragments stay attached while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(tab_count);
        tabLayout = findViewById(R.id.tabss);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Posted so the tabs are wired and selected after the view setup in onCreate;
        // setupTabIcons needs the two tabs that setupWithViewPager creates from the adapter.
        tabLayout.post(() -> {
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();

            // Example: NAVIGATION_INTENT "TIMER" selects page 1, while a missing or different
            // value keeps page 0.
            int tab = 0;
            if (getIntent() != null && "TIMER".equals(getIntent().getStringExtra("NAVIGATION_INTENT"))) {
                tab = 1;
            }

            viewPager.setCurrentItem(tab);
        });


        img_close = findViewById(R.id.back_btn);
        // Routed through onBackPressed so the close button shows the same interstitial before
        // leaving.
        img_close.setOnClickListener(v -> {
            AlarmActivity.this.onBackPressed();
        });

    }

    private void setupTabIcons() {
        tabLayout.getTabAt(0).setCustomView(R.layout.item_alarm_on);
        tabLayout.getTabAt(1).setCustomView(R.layout.item_timer_off);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tabLayout.getTabAt(0).setCustomView(R.layout.item_alarm_on);
                    tabLayout.getTabAt(1).setCustomView(R.layout.item_timer_off);
                    EventUtil.sendEvent(AlarmActivity.this, "alarm_opened");
                } else {
                    tabLayout.getTabAt(0).setCustomView(R.layout.item_alarm_off);
                    tabLayout.getTabAt(1).setCustomView(R.layout.item_timer_on);
                    EventUtil.sendEvent(AlarmActivity.this, "autooff_opened");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Both views are set again by onTabSelected for the newly chosen tab.
                tabLayout.getTabAt(0).setCustomView(null);
                tabLayout.getTabAt(1).setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            // Only the visible page's fragment is moved to the resumed state.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tab_count;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment item = null;

            switch (position) {
                case 0:
                    // getItem runs when a page's fragment is first created, not on every visit, so
                    // these events differ from the per-selection events sent by the tab listener.
                    EventUtil.sendEvent(AlarmActivity.this, "Alarm_opened");
                    item = new AlarmFragment();
                    break;
                case 1:
                    EventUtil.sendEvent(AlarmActivity.this, "Timer_opened");
                    item = new TimerFragment();
                    break;
            }

            return item;
        }

    }

    @Override
    protected void onDestroy() {
        // Compared with this instance's views so that a newer AlarmActivity that has already
        // replaced the static fields is not cleared.
        if (viewPager != null && viewPager == findViewById(R.id.viewpagerr)) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (tabLayout == findViewById(R.id.tabss)) {
            tabLayout = null;
        }
        super.onDestroy();
    }
}
