/*
 * Forwards content change notifications to a VolumeListener; onChange runs on the Handler given to
 * the constructor.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class SettingsContentObserver extends ContentObserver {
    private final VolumeListener volumeListener;
    private final AudioManager audioManager;

    public SettingsContentObserver(Context c, Handler handler, VolumeListener volumeListener) {
        super(handler);
        audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
        this.volumeListener = volumeListener;
    }

    /**
     * Returning false keeps changes notified by this observer itself from reaching onChange.
     */
    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeListener.isChanged();
    }

    /**
     * The callback takes no arguments, so an implementer that needs the new volume must read it
     * itself.
     */
    public interface VolumeListener {
        void isChanged();
    }
}
