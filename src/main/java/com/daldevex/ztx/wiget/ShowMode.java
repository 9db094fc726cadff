/*
 * Lists two display modes, LayDown and PullOut, with no fields or behaviour of their own.
 */
package com.daldevex.ztx.wiget;

public enum ShowMode {
    LayDown, PullOut;
}
