// Stand-in for the JPush push SDK's JPushInterface (not served by any registry here).
package cn.jpush.android.api;

public class JPushInterface {
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
}
