// Stand-in for Google Analytics v4 (not served by the registry): a tracker. Each sent hit is kept, with the
// tracker's id under "&tid", in a static list that tests can read, and logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";
    private static final List<Map<String, String>> SENT_HITS = Collections.synchronizedList(new ArrayList<>());

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        SENT_HITS.add(hit);
        Log.i(TAG, "Hit: " + hit);
    }

    /** Every hit sent by any Tracker in this process, oldest first. */
    public static List<Map<String, String>> getSentHits() {
        synchronized (SENT_HITS) {
            return new ArrayList<>(SENT_HITS);
        }
    }

    public static void clearSentHits() {
        SENT_HITS.clear();
    }
}
