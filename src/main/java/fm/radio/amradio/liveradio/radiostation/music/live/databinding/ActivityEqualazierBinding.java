/*
 * Wraps the activity_equalazier tree in one object whose final fields reach the back, premium and
 * save buttons, the mode tabs, the volume bar and five VerticalSeekBar bars. inflate creates the
 * tree and passes its root to bind. bind looks up eleven ids in a fixed order and builds the
 * object only when all of them are found, so no field is ever null.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import fm.radio.amradio.liveradio.radiostation.music.live.R;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.PremButton;
import fm.radio.amradio.liveradio.radiostation.music.live.ui.view.VerticalSeekBar;

/**
 * Holds the views of R.layout.activity_equalazier. The five band bars are children of
 * constraintEqualizer; seekVolume lies outside it.
 */
public final class ActivityEqualazierBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so a layout with another root type fails
     * there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final PremButton btnPrem;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final ConstraintLayout constraintEqualizer;
    @NonNull
    public final VerticalSeekBar seek14000hz;
    @NonNull
    public final VerticalSeekBar seek230hz;
    @NonNull
    public final VerticalSeekBar seek3600hz;
    @NonNull
    public final VerticalSeekBar seek60hz;
    @NonNull
    public final VerticalSeekBar seek910hz;
    @NonNull
    public final SeekBar seekVolume;
    @NonNull
    public final TabLayout tabLayoutMode;
    /**
     * Private: instances come only from bind, after every lookup has succeeded.
     */
    private ActivityEqualazierBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backBtn,
            @NonNull PremButton btnPrem,
            @NonNull TextView btnSave,
            @NonNull ConstraintLayout constraintEqualizer,
            @NonNull VerticalSeekBar seek14000hz,
            @NonNull VerticalSeekBar seek230hz,
            @NonNull VerticalSeekBar seek3600hz,
            @NonNull VerticalSeekBar seek60hz,
            @NonNull VerticalSeekBar seek910hz,
            @NonNull SeekBar seekVolume,
            @NonNull TabLayout tabLayoutMode) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.btnPrem = btnPrem;
        this.btnSave = btnSave;
        this.constraintEqualizer = constraintEqualizer;
        this.seek14000hz = seek14000hz;
        this.seek230hz = seek230hz;
        this.seek3600hz = seek3600hz;
        this.seek60hz = seek60hz;
        this.seek910hz = seek910hz;
        this.seekVolume = seekVolume;
        this.tabLayoutMode = tabLayoutMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEqualazierBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes have no parent to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEqualazierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attachToParent flag is not passed to the inflater; attaching happens only through
        // the addView below. That call throws NullPointerException when attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.activity_equalazier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEqualazierBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Each break skips the return and falls to the throw below. The return runs only when all
        // eleven lookups succeed.
        missingId: {
            id = R.id.back_btn;
            // findChildViewById searches the views below rootView, so bars nested in
            // constraintEqualizer are still found from the root.
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.btn_prem;
            PremButton btnPrem = ViewBindings.findChildViewById(rootView, id);
            if (btnPrem == null) {
                break missingId;
            }

            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.constraint_equalizer;
            ConstraintLayout constraintEqualizer = ViewBindings.findChildViewById(rootView, id);
            if (constraintEqualizer == null) {
                break missingId;
            }

            id = R.id.seek_14000hz;
            VerticalSeekBar seek14000hz = ViewBindings.findChildViewById(rootView, id);
            if (seek14000hz == null) {
                break missingId;
            }

            // The lookups stop at the first miss: if seek_230hz and seek_volume are both absent,
            // only seek_230hz is reported.
            id = R.id.seek_230hz;
            VerticalSeekBar seek230hz = ViewBindings.findChildViewById(rootView, id);
            if (seek230hz == null) {
                break missingId;
            }

            id = R.id.seek_3600hz;
            VerticalSeekBar seek3600hz = ViewBindings.findChildViewById(rootView, id);
            if (seek3600hz == null) {
                break missingId;
            }

            id = R.id.seek_60hz;
            VerticalSeekBar seek60hz = ViewBindings.findChildViewById(rootView, id);
            if (seek60hz == null) {
                break missingId;
            }

            id = R.id.seek_910hz;
            VerticalSeekBar seek910hz = ViewBindings.findChildViewById(rootView, id);
            if (seek910hz == null) {
                break missingId;
            }

            id = R.id.seek_volume;
            SeekBar seekVolume = ViewBindings.findChildViewById(rootView, id);
            if (seekVolume == null) {
                break missingId;
            }

            id = R.id.tab_layout_mode;
            TabLayout tabLayoutMode = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutMode == null) {
                break missingId;
            }

            return new ActivityEqualazierBinding((ConstraintLayout) rootView, backBtn, btnPrem, btnSave,
                    constraintEqualizer, seek14000hz, seek230hz, seek3600hz, seek60hz, seek910hz,
                    seekVolume, tabLayoutMode);
        }
        // Converts the numeric id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as an exception rather than a null field. A layout edit
        // that drops or renames one of these ids fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
