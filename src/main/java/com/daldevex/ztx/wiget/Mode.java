/*
 * Defines two mode constants, Single and Multiple, with no other state.
 */
package com.daldevex.ztx.wiget;

public enum Mode {
    Single, Multiple
}
