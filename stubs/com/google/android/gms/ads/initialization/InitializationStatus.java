// Stand-in for the Google Mobile Ads SDK, which no registry here serves; no ads are fetched.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
