/*
 * Names four drag edges: left, right, top and bottom.
 */
package com.daldevex.ztx.wiget;

public enum DragEdge {
    Left, Right, Top, Bottom
}
