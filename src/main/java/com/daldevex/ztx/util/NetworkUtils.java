/*
 * Checks reachability by pinging the login URL's host once with a one-second deadline, and is true
 * only when the command's result is 0.
 */
package com.daldevex.ztx.util;

import android.net.Uri;

import com.daldevex.ztx.constant.Constants;

public class NetworkUtils {

    public static boolean isAvailableByPing() {
        String host = Uri.parse(Constants.LOGIN_URL).getHost();
        return ShellUtils.execCmd("ping -c 1 -w 1 " + host, false).result == 0;
    }
}
