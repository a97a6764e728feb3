/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network here. */
package com.google.android.gms.ads;

/** Callbacks of a full-screen ad being shown; none is needed here. */
public class FullScreenContentCallback {
}
