// Stand-in for Google Mobile Ads (not served by the registry): the error a failed load reports. Every load of
// this stand-in ends with code 3 (AdRequest.ERROR_CODE_NO_FILL), message "No fill.".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
