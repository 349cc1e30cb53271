package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics: it records and sends nothing.
 */
public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Firebase gives one shared instance.
        return new FirebaseAnalytics();
    }
}
