/*
 * Checks the shared networking and session code. BaseModel.subscribe must deliver replies and
 * errors to a listener on the main thread, and ExceptionHandle must turn exceptions into coded
 * messages. loginOut must clear the session and return to login, and DateUtil must format times.
 * The success path sends a real request to the TestSupport server; the failure path uses an
 * Observable that errors at once, so it needs no network.
 */
package com.sollevia.questionbank;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParseException;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.base.BaseModel;
import com.sollevia.questionbank.base.BaseResponse;
import com.sollevia.questionbank.mvp.model.LoginModel;
import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.ui.SetTextSizeActivity;
import com.sollevia.questionbank.utils.DateUtil;
import com.sollevia.questionbank.utils.ExceptionHandle;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.TimeZone;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFrameworkTest {

    /** Records what reached a listener, and whether it arrived on the main thread. */
    private static class Recorder implements ObserverResponseListener<Object> {
        Object reply;
        ExceptionHandle.ResponeThrowable error;
        /**
         * Written by whichever callback ran last.
         */
        boolean onMain;

        @Override
        public void onNext(Object result) {
            reply = result;
            // Compared with the main looper, so the test can assert where the reply was delivered.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(ExceptionHandle.ResponeThrowable e) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void subscribeDeliversReplyAndErrorOnMainThread() {
        TestSupport.server();
        SetTextSizeActivity activity = Robolectric.buildActivity(SetTextSizeActivity.class).setup().get();
        Recorder reply = new Recorder();
        // Sends a real SMS request through LoginModel, bound to the activity's lifecycle.
        new LoginModel().sendCode(activity, "13800000001", false, false, activity.bindToLifecycle(), reply);
        TestSupport.waitFor(() -> reply.reply != null);
        assertEquals(1, ((BaseResponse) reply.reply).getCode());
        assertTrue(reply.onMain);

        Recorder failure = new Recorder();
        // subscribe is called from inside an anonymous subclass, with a null context and an
        // identity transformer that leaves the stream as it is.
        new BaseModel() {
            void fail() {
                subscribe(null, Observable.error(new SocketTimeoutException()), failure, upstream -> upstream, false, false);
            }
        }.fail();
        TestSupport.waitFor(() -> failure.error != null);
        assertEquals("连接超时", failure.error.message);
        assertTrue(failure.onMain);
    }

    @Test
    public void exceptionHandleMapsFailures() {
        // A 500 reply wrapped in an HttpException maps to the HTTP_ERROR code.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertEquals(ExceptionHandle.HTTP_ERROR, ExceptionHandle.handleException(http).code);
        assertEquals("解析错误", ExceptionHandle.handleException(new JsonParseException("x")).message);
        assertEquals("连接失败", ExceptionHandle.handleException(new ConnectException()).message);
        assertEquals("未知错误", ExceptionHandle.handleException(new IllegalStateException()).message);
        // An exception that is already a ResponeThrowable comes back as the same object, so
        // handling it twice does not wrap it again.
        ExceptionHandle.ResponeThrowable converted = ExceptionHandle.handleException(new ConnectException());
        assertSame(converted, ExceptionHandle.handleException(converted));
    }

    @Test
    public void loginOutEndsSessionAndReturnsToLogin() {
        BaseApplication.getSharedPreferences().putString("token", "t1");
        BaseApplication.getSharedPreferences().putBoolean("isLogin", true);
        // A Tencent instance with a token and an openid gives loginOut a live QQ session to end,
        // which isSessionValid checks afterwards.
        Tencent tencent = Tencent.createInstance("app", BaseApplication.getAppContext());
        tencent.setAccessToken("qq", "3600");
        tencent.setOpenId("open");
        BaseApplication.mTencent = tencent;
        SetTextSizeActivity activity = Robolectric.buildActivity(SetTextSizeActivity.class).setup().get();

        activity.loginOut();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(BaseApplication.getSharedPreferences().getString("token", null));
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("isLogin"));
        assertFalse(tencent.isSessionValid());
        // Cleared so the static instance does not leak into later tests.
        BaseApplication.mTencent = null;
    }

    @Test
    public void dateUtilFormatsPhpSecondsAndCountdowns() {
        // The formatting depends on the default time zone, so it is pinned to UTC for the two
        // calls and restored in finally even if an assert fails.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2023-11-14", DateUtil.formatPHPDateYYMMDD("1700000000"));
            assertEquals("2023-11-14 22:13:20", DateUtil.formatPHPDateYYmmddss("1700000000"));
        } finally {
            TimeZone.setDefault(saved);
        }
        // Below one hour the hours are left out: 59 gives 00:59, while 3725 = 1h 2m 5s gives
        // 01:02:05.
        assertEquals("00:59", DateUtil.secToTime(59));
        assertEquals("01:02:05", DateUtil.secToTime(3725));
    }
}
