package fm.radio.amradio.liveradio.radiostation.music.live.models;

import java.io.Serializable;

/**
 * Levels of the five equalizer bands in millibels, band1 the lowest frequency. Stored as JSON
 * through Gson (PreferenceUtils) and applied by RadioPlayService with Equalizer.setBandLevel.
 */
public class EqualizerBandLevel implements Serializable {
    private Short band1 = 0;
    private Short band2 = 0;
    private Short band3 = 0;
    private Short band4 = 0;
    private Short band5 = 0;

    public EqualizerBandLevel() {
    }

    public Short getBand1() {
        return band1;
    }

    public void setBand1(Short band1) {
        this.band1 = band1;
    }

    public Short getBand2() {
        return band2;
    }

    public void setBand2(Short band2) {
        this.band2 = band2;
    }

    public Short getBand3() {
        return band3;
    }

    public void setBand3(Short band3) {
        this.band3 = band3;
    }

    public Short getBand4() {
        return band4;
    }

    public void setBand4(Short band4) {
        this.band4 = band4;
    }

    public Short getBand5() {
        return band5;
    }

    public void setBand5(Short band5) {
        this.band5 = band5;
    }
}
