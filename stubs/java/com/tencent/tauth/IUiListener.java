// Stand-in for the QQ SDK's (com.tencent.tauth) result listener: written from the app's callers, no vendor code.
package com.tencent.tauth;

/**
 * Result of a QQ login, share or user-info call.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
