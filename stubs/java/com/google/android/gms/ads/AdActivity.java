// Stand-in for Google Mobile Ads (not served by the registry): the activity full-screen ads are shown in.
// Callers only test whether the current activity is one; it shows nothing.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
