package com.google.android.gms.ads;

/**
 * Stand-in for the Google ads SDK's ad request (also called AdRequest); it carries nothing.
 */
public class c {
    public static class a_2 {
        /**
         * Builds the request.
         */
        public c a() {
            return new c();
        }
    }
}
