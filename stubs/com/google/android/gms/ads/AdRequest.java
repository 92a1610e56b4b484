// Stand-in for play-services-ads' AdRequest, which no registry here serves: a request that asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The device ID is ignored here, while the library's builder adds it to the request's test
         * devices.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
