/*
 * Holds one permission name, prefixed with the app package, as a string constant.
 */
package com.daldevex.ztx.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.daldevex.ztx.activity.permission.JPUSH_MESSAGE";
    }
}
