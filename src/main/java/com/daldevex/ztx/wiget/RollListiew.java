/*
 * Declares an empty public class with no fields or methods.
 */
package com.daldevex.ztx.wiget;

public class RollListiew{
}
