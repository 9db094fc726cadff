/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.daldevex.ztx.data;

public class News {
}
