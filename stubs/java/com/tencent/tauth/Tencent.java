// Stand-in for the QQ SDK's (com.tencent.tauth) entry point, a sign-in/share service. Login answers as a
// user who authorised the app: onComplete with openid, access_token and expires_in, the open id taken
// from the setting questionbank.qq.openid (default qq-openid-demo). Share answers as on a phone
// without the QQ app ("QQ not installed"). The session (token, open id, expiry) is kept as the app
// sets it; logout clears it. Written from the app's callers.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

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
     * Authorises the app at once, as the user would in the QQ app, and hands the grant to the listener.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            JSONObject grant = new JSONObject();
            grant.put("openid", System.getProperty("questionbank.qq.openid", "qq-openid-demo"));
            grant.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            grant.put("expires_in", "7776000");
            listener.onComplete(grant);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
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
