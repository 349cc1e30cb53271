package com.google.android.gms.internal;

import java.lang.annotation.Documented;

/**
 * Stand-in for the Google library's marker annotation on its internal classes; it carries nothing.
 */
@Documented
public @interface ak {
}
