/*
 * Gathers app-wide constants: string keys, int request codes and a privacy-policy URL, plus two
 * enums for equalizer presets and sound profiles. MODE_EQUALIZER pairs each preset with a string
 * resource for its label. ProfileType bundles, for each profile, a numeric id, title and
 * description strings, an icon, a color and a map from integer keys to float levels. All values
 * are fixed when the class loads, and callers read the enum fields directly.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

import java.io.Serializable;
import java.util.HashMap;

public class Config {
    /**
     * Each string constant here has different text, so none can be mistaken for another when
     * compared by value.
     */
    public static final String DISPLAY_NOTIFICATION ="display widget notification" ;
    public static final String OPEN_EQUALIZER = "open equalizer";
    public static final String OPEN_PROFILE ="open profile" ;
    public static final String OPEN_VISUALIZER ="open visualizer" ;
    public static final String START_FROM_SERVICE ="start from service control" ;
    public static final String START_MAIN_FROM_BOOST_RESULT ="start main activity from boost rerult" ;
    public static final String URL_POLICY = "https://docs.example/privacy-policy";
    public static final int ON_DO_NOT_DISTURB_CALLBACK_CODE = 4300;
    public static final String DATA_BOOSTER = "data booster";
    public static final String DATA_RESULT = "data result";
    /**
     * Set to 1, which differs from REQUEST_BOOSTER's 2, so the two results can be told apart by
     * their codes.
     */
    public static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;
    public static final int REQUEST_BOOSTER = 2;

    /**
     * CUSTOM is ordinal 0 and ROCK is 10, so inserting a mode shifts the ordinal of every later
     * constant.
     */
    public enum MODE_EQUALIZER {
        CUSTOM(R.string.mode_custom),
        NORMAL(R.string.mode_normal),
        CLASSICAL(R.string.mode_classical),
        DANCE(R.string.mode_dance),
        FLAT(R.string.mode_flat),
        FOLK(R.string.mode_folk),
        HEAVYMETAL(R.string.mode_heavy_metal),
        HIPHOP(R.string.mode_hiphop),
        JAZZ(R.string.mode_jazz),
        POP(R.string.mode_pop),
        ROCK(R.string.mode_rock);

        /**
         * Holds a string resource id, not text, and is unrelated to the built-in name() method,
         * which returns the identifier such as HIPHOP.
         */
        public int name;

        MODE_EQUALIZER(int name) {
            this.name = name;
        }
    }

    /**
     * Every enum is already serializable; Java writes only the constant's name, so these fields
     * are not stored and reading it back returns the existing constant.
     */
    public enum ProfileType implements Serializable {
        /**
         * id equals ordinal() plus one while this order is kept: PROFILE_NORMAL is 1 and
         * PROFILE_SLEEP is 5.
         */
        PROFILE_NORMAL(1,
                R.string.title_mode_normal,
                R.string.description_mode_normal,
                R.drawable.ic_profile_normal,
                R.color.white, new HashMap<Integer, Float>() {
            {
                // An anonymous HashMap subclass fills itself in its initializer; here keys 1, 2, 3
                // and 5 map to 0.5 and key 4 to 1.0.
                put(2, 0.5f);
                put(3, 0.5f);
                put(5, 0.5f);
                put(1, 0.5f);
                put(4, 1.0f);
            }
        }),

        PROFILE_MUSIC(2,
        R.string.title_mode_music,
                R.string.description_mode_music,
                R.drawable.ic_profile_music,
                R.color.white, new HashMap<Integer, Float>() {
            {
                // This map and the game map have no entry for key 4, so get(4) on either returns
                // null rather than a float.
                put(2, 0.0f);
                put(3, 1.0f);
                put(5, 0.0f);
                put(1, 0.0f);
            }
        }),

        PROFILE_GAME(3,
                R.string.title_mode_game,
                R.string.description_mode_game,
                R.drawable.ic_profile_game,
                R.color.white, new HashMap<Integer, Float>() {
            {
                put(2, 0.0f);
                // The keys are the same as in the music profile; only key 3 differs, 0.90 here
                // against 1.0.
                put(3, 0.90f);
                put(5, 0.0f);
                put(1, 0.0f);
            }
        }),

        PROFILE_MEETING(4,
                R.string.title_mode_meeting,
                R.string.description_mode_meeting,
                R.drawable.ic_profile_meeting,
                R.color.white, new HashMap<Integer, Float>() {
            {
                put(2, 0.0f);
                put(3, 0.0f);
                put(5, 0.0f);
                put(1, 0.0f);
                // Meeting and sleep differ only at key 4, 0.2 here against 1.0; keys 1, 2, 3 and 5
                // are 0 in both.
                put(4, 0.2f);
            }
        }),

        PROFILE_SLEEP(5,
                R.string.title_mode_sleep,
                R.string.description_mode_sleep,
                R.drawable.ic_profile_sleep,
                R.color.white, new HashMap<Integer, Float>() {
            {
                put(2, 0.0f);
                put(3, 0.0f);
                put(5, 0.0f);
                put(1, 0.0f);
                put(4, 1.0f);
            }
        });

        public int title;
        public int description;
        public int icon;
        public int color;
        public int id;
        /**
         * Each constant holds its own map, so any change made through value lasts for that profile
         * for the rest of the process.
         */
        public HashMap<Integer, Float> value;

        /**
         * id comes first here, unlike the field listing, followed by title, description, icon,
         * color and the map, matching each constant's arguments.
         */
        ProfileType(int id, int title, int description, int icon, int color, HashMap<Integer, Float> value) {
            this.title = title;
            this.description = description;
            this.icon = icon;
            this.color = color;
            this.id = id;
            this.value = value;
        }
    }
}
