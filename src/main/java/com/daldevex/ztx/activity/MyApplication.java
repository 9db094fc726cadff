/*
 * Sets up the process and holds the session. onCreate initialises PreferencesUtil, the shared
 * HttpLoader and the default image loader before any screen runs. The instance keeps the signed-in
 * user's id, company id, role, company name and phone number for activities that cast
 * getApplication() to reach them. These fields are plain and unsynchronised, and each stays null
 * until its setter runs.
 */
package com.daldevex.ztx.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.daldevex.ztx.util.PreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.mirevo.net.HttpLoader;

public class MyApplication extends Application {

    /**
     * Static, so adapters can display images without a Context. It is null until onCreate has run.
     */
    private static HttpLoader sHttpLoader;

    private String userId;
    private String companyId;
    private String role;
    private String company;
    private String phoneNum;

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtil.init(this);
        sHttpLoader = new HttpLoader(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static HttpLoader getHttpLoader() {
        return sHttpLoader;
    }

    /**
     * Finds this process's name by matching its pid against the running processes that
     * ActivityManager reports. Returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
