/*
 * Uploads a file together with a userId as a multipart POST to the user-image path, using a new
 * client for each call.
 */
package com.daldevex.ztx.request;

import com.daldevex.ztx.constant.Constants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadImg {

    public void loadImg(File file, String userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            // A missing file is reported through the same handler as a failure with status 0, and
            // no request is sent.
            handler.sendFailureMessage(0, null, null, e);
            return;
        }
        new AsyncHttpClient().post(Constants.LOGIN_URL + "/userRest/uploadUserImg", params, handler);
    }
}
