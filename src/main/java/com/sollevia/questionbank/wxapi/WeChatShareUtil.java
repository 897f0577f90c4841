/*
 * Lazily creates one IWXAPI for the process, registered under the app id, and uses it to send
 * web-page shares. shareUrl wraps the URL in a WXWebpageObject message with a title, a description
 * and an optional thumbnail. It tags the request with a time-based transaction id and maps the
 * scene number to a chat or to the timeline.
 */
package com.sollevia.questionbank.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat (scene 0) or to Moments (scene 1).
 */
public class WeChatShareUtil {

    private static WeChatShareUtil instance;
    private final IWXAPI api;

    private WeChatShareUtil(Context context) {
        // Uses the application context, so the singleton does not keep an Activity alive; the true
        // flag asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * synchronized, so two first calls cannot create two instances; once the instance exists, the
     * context passed in is ignored.
     */
    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil(context);
        }
        return instance;
    }

    /**
     * Returns whether WeChat accepted the request.
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.thumbData = toThumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat echoes the transaction back in its reply, and the millisecond timestamp keeps the
        // id distinct between requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any scene other than 1, including 0, goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * A small JPEG of the image (WeChat limits thumbnails to 32 KB).
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        // Scales to 120×120 whatever the aspect ratio, so a non-square image is stretched before
        // the 80% JPEG compression.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
