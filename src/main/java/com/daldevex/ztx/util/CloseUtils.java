/*
 * Closes any number of streams in argument order and skips nulls; an IOException from one is
 * printed and the loop moves on, so later ones still close.
 */
package com.daldevex.ztx.util;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {

    private CloseUtils() {
    }

    public static void closeIO(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
