package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad request under its full name.
 */
public class AdRequest extends c {
    public static class Builder extends c.a_2 {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
