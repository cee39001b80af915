// Stand-in for Google Mobile Ads' InitializationStatus (not served on Maven Central); none of its members is read.
package com.google.android.gms.ads.initialization;

/**
 * Lacks Google's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
