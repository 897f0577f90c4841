// Stand-in for the QQ SDK's (com.tencent.tauth) entry point: a sign-in/share service that answers as on a
// phone without the QQ app. Login and share report "QQ not installed" to the listener; the session
// (token, open id, expiry) is kept as the app sets it; logout clears it. Written from the app's callers.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

/**
 * QQ login and share for one app id.
 */
public class Tencent {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private String accessToken;
    private String openId;
    private long expiresAtMillis;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static UiError notInstalled() {
        return new UiError(ERROR_QQ_NOT_INSTALLED, "QQ not installed", "QQ is not installed on this device");
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }

    /**
     * Would open the QQ app for authorisation; without it the listener gets an error and -1 is returned.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(notInstalled());
        return -1;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public QQToken getQQToken() {
        return new QQToken();
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAtMillis = 0;
    }

    /**
     * Hands a QQ activity result to the listener; this stand-in never starts QQ, so there is none to hand.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(notInstalled());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(notInstalled());
    }
}
