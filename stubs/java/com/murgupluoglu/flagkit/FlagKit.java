// Stand-in for FlagKit (com.murgupluoglu.flagkit, not served by the registry). No flag art comes with
// it: getResId looks up a drawable named "flag_" + the lower-case country code in the app's own
// resources and answers 0 when there is none.
package com.murgupluoglu.flagkit;

import android.content.Context;

import java.util.Locale;

public final class FlagKit {

    private FlagKit() {
    }

    public static int getResId(Context context, String countryCode) {
        if (countryCode == null) {
            return 0;
        }
        return context.getResources().getIdentifier(
                "flag_" + countryCode.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
    }
}
