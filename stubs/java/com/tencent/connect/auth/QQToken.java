// Stand-in for the QQ SDK's (com.tencent.connect.auth) token type: the app only passes it from Tencent to UserInfo.
package com.tencent.connect.auth;

/**
 * The QQ session handed to UserInfo.
 */
public class QQToken {
}
