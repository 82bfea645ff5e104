// Stand-in for Google Mobile Ads (not served by the registry): entry point. Initialization has no adapters
// to start, so it completes at once and reports to its listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static final InitializationStatus STATUS = new InitializationStatus() {};
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(STATUS));
        }
    }

    public static InitializationStatus getInitializationStatus() {
        return initialized ? STATUS : null;
    }
}
