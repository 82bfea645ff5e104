/*
 * Holds shared string keys, store and document links, and theme ids as static fields. The classes
 * that use them read these fields directly and never create an instance.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import java.io.Serializable;

public class Constant implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Several keys below join the package name with a suffix, which gives each one a distinct
     * action or tag name.
     */
    public static final String RECEIVER_STOP_APP_INTENT = "close_activity";
    public static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "fm.radio.amradio.liveradio.radiostation.music.liveCOLLAPSING_TOOLBAR_FRAGMENT_TAG";
    /**
     * This field and ourAppsLink are not final, so other code can reassign them at runtime.
     */
    public static String shareTextAndLink =
            "Hey check out my app at: https://play.google.com/store/apps/details?id=fm.radio.amradio.liveradio.radiostation.music.live";
    public static String ourAppsLink = "https://play.google.com/store/apps/developer?id=Example_Developer";
    public static final String   TERMS_OF_USE_LINK="https://docs.google.com/document/d/EXAMPLE_TERMS_DOCUMENT_ID/edit?usp=sharing";
    public static final String  PRIVACY_POLICY_LINK="https://docs.google.com/document/d/EXAMPLE_PRIVACY_DOCUMENT_ID/edit?usp=sharing";
    public static final String SHOW_PLAYER_OR_PREM="fm.radio.amradio.liveradio.radiostation.music.liveSHOW_PLAYER_OR_PREM";
    public static final String MAIN_START_SCREEN="fm.radio.amradio.liveradio.radiostation.music.livemain_start_screen_data";
    public static final String MAIN_NEW_PLAY="fm.radio.amradio.liveradio.radiostation.music.liveMAIN_START_SCREEN_PLAY";
    /**
     * The theme ids are 0 for default, 1 for light and 2 for dark; stored settings must use these
     * same numbers.
     */
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;
}
