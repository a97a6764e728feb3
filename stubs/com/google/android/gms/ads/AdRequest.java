/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad network here. */
package com.google.android.gms.ads;

/** An ad request; here it carries nothing, since no ad is ever fetched. */
public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
