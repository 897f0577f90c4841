// Stand-in for the QQ SDK's (com.tencent.connect) user-info call, a sign-in service: it answers with
// the small profile of the user who authorised the app (nickname and avatar address).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the signed-in QQ user's profile.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        try {
            JSONObject profile = new JSONObject();
            profile.put("nickname", "QQ用户");
            profile.put("figureurl_qq_2", "");
            listener.onComplete(profile);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }
}
