/*
 * Fills the navigation drawer list and runs the sleep timer dialogs. onBindViewHolder binds each
 * DrawerModel's icon and title, shows a switch image on row 0 (premium state) and, on Android 10
 * and later, on row 1 (theme), and attaches a click action picked by row position, with two
 * position tables depending on the SDK level. openTimeSelectDialog schedules an AlarmManager
 * broadcast to SleepTimeReceiver and saves the end time and request id in SharedPref.
 * openTimeDialog reads that saved state to show a countdown refreshed each second through the
 * shared handler, and to cancel the same alarm.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import fm.radio.amradio.liveradio.radiostation.music.live.App;
import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.AlarmActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.activity.FeedBackMenuActivity;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.LanguageDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.dialog.PremDialog;
import fm.radio.amradio.liveradio.radiostation.music.live.helper.IntentHelper;
import fm.radio.amradio.liveradio.radiostation.music.live.models.DrawerModel;
import fm.radio.amradio.liveradio.radiostation.music.live.models.data.LanguageData;
import fm.radio.amradio.liveradio.radiostation.music.live.services.receiver.SleepTimeReceiver;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Constant;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.EventUtil;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Rate;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.SharedPref;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.ThemeUtilKt;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.TimeDeclination;
import fm.radio.amradio.liveradio.radiostation.music.live.utils.Tools;

import io.paperdb.Paper;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Each row's action comes from its adapter position, not from the model, so the order of
 * drawerModelList must match the switch tables in onBindViewHolder.
 */
public class AdapterDrawer extends RecyclerView.Adapter<AdapterDrawer.MyViewHolder> {

    /**
     * The Activity that hosts the drawer; it is used to start activities, show dialogs and reach
     * the alarm service.
     */
    private final Activity context;
    private final List<DrawerModel> drawerModelList;
    private final SharedPref sharedPref;
    /**
     * Posts the one-second countdown ticks of updateTimer. It is created with the no-argument
     * constructor, so it runs on the looper of the thread that builds the adapter. Every timer
     * dialog opened from this adapter shares it, and removeCallbacksAndMessages(null) on dismiss
     * clears all pending ticks.
     */
    private final Handler handler = new Handler();
    private final Tools tools;
    Context c;


    public AdapterDrawer(Activity context, List<DrawerModel> drawerModelList) {
        this.context = context;
        this.drawerModelList = drawerModelList;
        sharedPref = new SharedPref(context);
        sharedPref.setCheckSleepTime();
        tools = new Tools();
    }


    @Override
    public int getItemCount() {
        return drawerModelList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DrawerModel drawerModel = drawerModelList.get(position);
        holder.img.setImageResource(drawerModel.getIcon());
        holder.txt_title.setText(drawerModel.getTitle());
        context.getSharedPreferences("PREFS", 0);


        // Row 0 shows the switch image for the premium state (on when premium, off when not), and
        // tapping the image opens the same premium dialog as tapping the row.
        if (position == 0) {

            holder.img2.setVisibility(View.VISIBLE);
            holder.img2.setOnClickListener(v -> premDialogShow());

            if (!App.Companion.getPrem()) {
                holder.img2.setImageResource(R.drawable.ic_prem_switch_off);
            } else {
                holder.img2.setImageResource(R.drawable.ic_prem_switch_on);
            }
        } else {
            // Views are recycled, so every row that is not a switch row must hide img2 explicitly,
            // or a view reused from row 0 would keep its switch.
            holder.img2.setVisibility(View.GONE);
        }
        // On Android 10 and later, row 1 reuses the switch images to show the theme: off for
        // light, on for dark. The else-if skips position 0 so the premium switch set just above is
        // not hidden again.
        if (position == 1 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            holder.img2.setVisibility(View.VISIBLE);
            if (ThemeUtilKt.isLightTheme(holder.img.getContext())) {
                holder.img2.setImageResource(R.drawable.ic_prem_switch_off);
            } else {
                holder.img2.setImageResource(R.drawable.ic_prem_switch_on);
            }

            holder.img2.setOnClickListener(v -> ThemeUtilKt.changeNightMode(context));
        } else if (position != 0) {
            holder.img2.setVisibility(View.GONE);
        }

        // The language label is matched by model id 14 rather than by position. Every other row
        // hides it so a recycled view does not keep a stale language name.
        if (drawerModel.getId() == 14) { holder.txt_lanugage.setVisibility(View.VISIBLE); holder.txt_lanugage.setText(getTextCurrentLanguage(context)); }
        else{
            holder.txt_lanugage.setVisibility(View.GONE);
        }

        // The theme switch row only exists from Android 10 on, which shifts the other rows by one
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // The lambda captures the position passed to this bind. For example, on Android 10
            // tapping position 2 opens the language dialog, while below Android 10 that same
            // dialog sits at position 1.
            holder.itemView.setOnClickListener(v -> {
                switch (position) {
                    case 0:
                        premDialogShow();
                        break;
                    case 1:
                        ThemeUtilKt.changeNightMode(context);
                        break;
                    case 2:
                        setLanguage(context);

                        break;
                    case 3:
                        navigateRecords();
                        break;
                    case 4:
                        navigateAlarm();
                        break;
                    case 5:
                        navigateTimer();
                        break;
                    case 6:
                        addNewStation();
                        break;
                    case 7:
                        shareCurrentApp();
                        break;
                    case 8:
                        rateDialogShow();
                        break;
                    case 9:
                        ourAppShow();
                        break;
                    case 10:
                        sendFeedback();
                        break;
                    case 11:
                        restorePurchaseShow();
                        break;


                }


            });
        }

        else{
            // Without the theme row, each action sits one position lower than in the table above.
            holder.itemView.setOnClickListener(v -> {
                switch (position) {
                    case 0:
                        premDialogShow();
                        break;
                    case 1:
                        setLanguage(context);

                        break;
                    case 2:
                        navigateRecords();
                        break;
                    case 3:
                        navigateAlarm();
                        break;
                    case 4:
                        navigateTimer();
                        break;

                    case 5:
                        addNewStation();
                        break;
                    case 6:
                        shareCurrentApp();
                        break;
                    case 7:
                        rateDialogShow();
                        break;
                    case 8:
                        ourAppShow();
                        break;
                    case 9:
                        sendFeedback();
                        break;
                    case 11:
                        EventUtil.sendEvent(context, "Setting_restore_purchase_tap");
                        break;

                }


            });
        }


    }

    /**
     * Logs its own event but opens the same premium dialog as premDialogShow.
     */
    private void restorePurchaseShow() {
        EventUtil.sendEvent(context, "Setting_restore_purchase_tap");
        PremDialog.Companion.showDialogPrem(context);
    }

    /**
     * Any exception from starting the feedback screen is printed and swallowed, so the tap cannot
     * crash the drawer.
     */
    private void sendFeedback() {
        try {
            Intent intent = new Intent(context, FeedBackMenuActivity.class);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a store web page through ACTION_VIEW. If no app can handle the URL, the exception is
     * caught and printed.
     */
    private void ourAppShow() {
        try {
            EventUtil.sendEvent(context, "Setting_ourapps_tap");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample_Developer"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rateDialogShow() {
        EventUtil.sendEvent(context, "Setting_rate_us_tap");
        Rate.Show(context);
    }

    /**
     * Only for premium users; everyone else is shown the premium dialog instead. ACTION_SENDTO
     * with a mailto URI limits the match to mail clients. If none is installed,
     * ActivityNotFoundException is caught, as is a missing string resource.
     */
    private void addNewStation() {
        EventUtil.sendEvent(context, "Setting_add_station_tap");
        if (App.Companion.getPrem()) {
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:suggestions@radio.example")); // only email apps should handle this

                intent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion to add a new radio station");
                intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.email_text_proposal));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

            } catch (Resources.NotFoundException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            premDialogShow();
        }
    }

    /**
     * Shared by the row 0 tap, the row 0 switch image and addNewStation for non-premium users;
     * each of these logs the same event.
     */
    private void premDialogShow() {
        EventUtil.sendEvent(context, "Setting_noads_tap");
        PremDialog.Companion.showDialogPrem(context);
    }

    /**
     * Sends a plain-text message holding the app's store link to whichever app handles ACTION_SEND
     * with type text/plain.
     */
    private void shareCurrentApp() {
        try {
            EventUtil.sendEvent(context, "Setting_share_tap");
            Intent share = new Intent();
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + "fm.radio.amradio.liveradio.radiostation.music.live");
            share.setType("text/plain");
            context.startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens AlarmActivity with type_alarm set to "wakeup". navigateTimer opens the same activity
     * with "timer" and an extra NAVIGATION_INTENT, so those extras tell the two modes apart.
     */
    private void navigateAlarm() {
        try {
            EventUtil.sendEvent(context, "Setting_alarm_tap");
            Intent intent = new Intent(context, AlarmActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type_alarm", "wakeup");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening the recordings screen is delegated to IntentHelper; any exception is printed and
     * swallowed.
     */
    private void navigateRecords() {
        try {
            EventUtil.sendEvent(context, "Setting_recordinglist_tap");
            IntentHelper.INSTANCE.startRecordActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Masks uiMode down to its night bits. It returns THEME_DARK only for UI_MODE_NIGHT_YES;
     * NIGHT_NO, UNDEFINED and any other value fall through to THEME_LIGHT.
     */
    private Integer getSystemTheme(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                return Constant.THEME_LIGHT;

            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                return Constant.THEME_DARK;


        }
        return Constant.THEME_LIGHT;
    }


    /**
     * Supplies the language name shown on the row whose id is 14.
     */
    private String getTextCurrentLanguage(Activity activity) {
        return LanguageData.INSTANCE.getCurrentLanguageName(activity);
    }


    /**
     * Builds a new LanguageDialog on each tap, so no dialog state carries over between openings.
     */
    private void setLanguage(Activity context) {
        LanguageDialog languageDialog = new LanguageDialog(context);
        languageDialog.show();

    }

    private void navigateTimer() {
        try {
            EventUtil.sendEvent(context, "Setting_timer_tap");
            Intent intent = new Intent(context, AlarmActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type_alarm", "timer");
            intent.putExtra("NAVIGATION_INTENT", "TIMER");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sets up Paper storage with the parent's context before any row is bound.
        Paper.init(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_drawer, parent, false);
        c = parent.getContext();
        return new MyViewHolder(v);

    }

    /**
     * Looks up the four row views once per view, so binding only sets their content.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img, img2;
        TextView txt_title, txt_lanugage;

        MyViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.img_drawer);
            img2 = v.findViewById(R.id.img2_drawer);
            txt_title = v.findViewById(R.id.drawer_title);
            txt_lanugage = v.findViewById(R.id.text_language);


        }
    }

    /**
     * Shows the time left on an active sleep timer and offers Stop. This dialog depends on the
     * state saved by openTimeSelectDialog: the end time for the countdown and the request id for
     * cancelling.
     */
    public void openTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.sleep_time);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.lyt_dialog_time, null);
        builder.setView(mView);
        final TextView timeText = mView.findViewById(R.id.txt_time);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton(R.string.stop, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, SleepTimeReceiver.class);
                // A PendingIntent matches an existing one only with the same request code and an
                // equal intent, so getSleepID() must return the requestID saved when the timer was
                // set. Otherwise the cancel calls target a different PendingIntent and the alarm
                // still fires.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sharedPref.getSleepID(), intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                // Clearing the saved state also turns off getIsSleepTimeOn, which ends the
                // countdown loop in updateTimer.
                sharedPref.setSleepTime(false, 0, 0);
            }
        });


        // The first tick is drawn before the dialog shows. Ticks then repeat every second until
        // the dialog is dismissed and the listener below drops all callbacks.
        updateTimer(timeText, sharedPref.getSleepTime());
        builder.setOnDismissListener(dialog -> handler.removeCallbacksAndMessages(null));
        builder.show();
    }


    /**
     * Lets the user pick a sleep delay of 1 to 120 minutes. The seek bar is built in code, colored
     * from SharedPref, and placed into frameLayout; the minutes label follows the thumb while
     * seeking.
     */
    public void openTimeSelectDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        mBuilder.setTitle(R.string.sleep_time);
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.lyt_dialog_select_time, null);
        mBuilder.setView(mView);
        final IndicatorSeekBar seekbar = IndicatorSeekBar.with(context)
                .min(1)
                .max(120)
                .progress(1)
                .thumbColor(sharedPref.getSecondColor())
                .indicatorColor(sharedPref.getFirstColor())
                .trackProgressColor(sharedPref.getFirstColor())
                .build();
        final TextView tv_min = mView.findViewById(R.id.txt_minutes);
        tv_min.setText(TimeDeclination.INSTANCE.getMinutes(context, 1));
        FrameLayout frameLayout = mView.findViewById(R.id.frameLayout);
        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                tv_min.setText(TimeDeclination.INSTANCE.getMinutes(context, seekParams.progress));
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        frameLayout.addView(seekbar);
        mBuilder.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Converts the picked minutes to zero-padded "HH:MM". For example, 75 gives hour
                // "1" padded to "01" and minute "15", so "01:15"; 120 gives "02:00". The result is
                // converted to milliseconds and added to the current wall-clock time to get the
                // absolute end time.
                String hour = String.valueOf(seekbar.getProgress() / 60);
                String minute = String.valueOf(seekbar.getProgress() % 60);
                if (hour.length() == 1) {
                    hour = "0" + hour;
                }
                if (minute.length() == 1) {
                    minute = "0" + minute;
                }

                String selectedTime = hour + ":" + minute;
                long timeInMillis = tools.convertMinutesToMilliSeconds(selectedTime) + System.currentTimeMillis();
                // Random request code from 0 to 99, saved with the end time so openTimeDialog can
                // rebuild the matching PendingIntent to cancel it.
                int requestID = new Random().nextInt(100);
                sharedPref.setSleepTime(true, timeInMillis, requestID);

                Intent myIntent = new Intent(context, SleepTimeReceiver.class);
                // The end time is saved before the alarm is scheduled, so the countdown dialog can
                // read it even if scheduling throws.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestID, myIntent, PendingIntent.FLAG_ONE_SHOT);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                // From API 19 on, set() may be deferred and batched, so setExact keeps the sleep
                // time on schedule. RTC_WAKEUP uses wall-clock time, matching the
                // currentTimeMillis-based end time.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
                }
            }
        });
        mBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    /**
     * Computes the remaining time as end time minus now and formats it as HH:MM:SS. For example, 3
     * 725 000 ms is 1 h, 2 min, 5 s, so it shows "01:02:05". Nothing is drawn or scheduled once
     * the remaining time is zero or less, so the text keeps its last value.
     */
    private void updateTimer(final TextView textView, long endTime) {
        long millis = endTime - System.currentTimeMillis();
        if (millis > 0) {
            textView.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-reads the saved state on each tick, so after Stop clears it the loop
                    // ends. A timer reset in the meantime is picked up through getSleepTime().
                    if (sharedPref.getIsSleepTimeOn()) {
                        updateTimer(textView, sharedPref.getSleepTime());
                    }
                }
            }, 1000);
        }
    }
}
