// Stand-in for the channel SDK (not the real one): just what this module calls.
package com.quicksdk.entity;

/** A channel account; only uid and token are known here, the other fields stay unset. */
public class UserInfo {
    private final String uid;
    private final String token;
    private String age, extra, platformStatus, platformUid, platformUsername, realName, stopCreateTime, userName, isQGPay;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAge() {
        return age;
    }

    public String getExtra() {
        return extra;
    }

    public String getPlatformStatus() {
        return platformStatus;
    }

    public String getPlatformUid() {
        return platformUid;
    }

    public String getPlatformUsername() {
        return platformUsername;
    }

    public String getRealName() {
        return realName;
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getIsQGPay() {
        return isQGPay;
    }
}
