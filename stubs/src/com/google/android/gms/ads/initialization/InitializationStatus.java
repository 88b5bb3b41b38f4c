// Stand-in for Google Mobile Ads (not served here): the status handed to the initialization
// callback. The app never reads it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
