package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK: it registers for nothing and shows no notification.
 */
public final class af {
    private static a_2 current;

    private af() {
    }

    /**
     * Starts the settings for this app's push.
     */
    public static a_2 a(Context context) {
        current = new a_2();
        return current;
    }

    /**
     * The settings last started.
     */
    public static a_2 c() {
        return current;
    }

    /**
     * Starts push with the settings.
     */
    public static void a(a_2 settings) {
    }

    /**
     * Push settings that the app sets; the stand-in reads none of them.
     */
    public static final class a_2 {
        /**
         * One of k's display options.
         */
        public int i;
        public boolean f;
        public boolean h;
    }

    /**
     * Display options for a notification.
     */
    public static final class k {
        public static final int c = 2;
    }
}
