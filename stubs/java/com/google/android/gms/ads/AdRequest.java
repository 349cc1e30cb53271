package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad request; it carries nothing.
 */
public class AdRequest {
    public static class Builder {
        /**
         * Takes no options, unlike the SDK's builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
