// Stand-in for Google Mobile Ads (not served by the registry): result handed to OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
