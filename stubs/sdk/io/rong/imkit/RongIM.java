// Stand-in for the RongCloud IMKit chat SDK's RongIM (not served by any registry here).
package io.rong.imkit;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private String userId;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return instance;
    }

    // The chat-token endpoint makes the token from the user id, so the token names the user.
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
            return;
        }
        instance.userId = token;
        callback.onSuccess(token);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    // The chat screen is the service's own: nothing is opened here.
    public void startPrivateChat(Context context, String targetId, String title) {
        Log.i("RongIM", "startPrivateChat " + userId + " -> " + targetId + " " + title);
    }
}
