// Stand-in for the QQ SDK's (com.tencent.connect) user-info call: a sign-in service that answers as
// on a phone without the QQ app, so no profile can be fetched.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Fetches the signed-in QQ user's profile; here it always reports that QQ is not installed.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(Tencent.notInstalled());
    }
}
