package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK: it registers for nothing and shows no notification.
 */
public final class OneSignal {
    private static Builder current;

    private OneSignal() {
    }

    /**
     * Starts the settings for this app's push.
     */
    public static Builder startInit(Context context) {
        current = new Builder();
        return current;
    }

    /**
     * The settings last started.
     */
    public static Builder getCurrentOrNewInitBuilder() {
        // Null before startInit, unlike OneSignal's, which makes a new builder.
        return current;
    }

    /**
     * Starts push with the settings.
     */
    public static void init(Builder settings) {
    }

    /**
     * Push settings that the app sets; the stand-in reads none of them.
     */
    public static final class Builder {
        /**
         * One of OSInFocusDisplayOption's values.
         */
        public int displayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public boolean displayOptionCarryOver;
    }

    /**
     * How a notification shows while the app is in focus.
     */
    public static final class OSInFocusDisplayOption {
        public static final int Notification = 2;
    }
}
