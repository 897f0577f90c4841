package com.sollevia.questionbank;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollevia.questionbank.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in, waiting for the app's background work, a signed-in user. */
public final class TestSupport {
    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once per Robolectric sandbox and points the app's API at it (again
     * on every call, since a test with its own configuration runs in another sandbox with its own).
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("questionbank.api", server.baseUrl());
        return server;
    }

    /** Posts a form to the stand-in as the app would and returns the reply's JSON. */
    public static JsonObject post(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new phone through the stand-in (SMS code included) and returns the phone. */
    public static String register(String phone, String password) {
        post("/index/sms", "phone", phone);
        post("/login/register", "phone", phone, "password", password, "code", server().lastSmsCode(phone));
        return phone;
    }

    /**
     * ButterKnife ignores a bound click until the main looper has run after the last one; a test that
     * ended right after a click would leave the next test's first click ignored.
     */
    public static void freshClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs the phone in through the stand-in and leaves the app signed in as its login screen does:
     * agreement accepted, guide seen, "mobile" and "token" stored, the user's database open.
     */
    public static String signIn(String phone, String password) {
        freshClicks();
        JsonObject reply = post("/login/login", "phone", phone, "password", password, "model", "test");
        String token = reply.getAsJsonObject("data").get("token").getAsString();
        BaseApplication.getSharedPreferences().putBoolean("TongYi", true);
        BaseApplication.getSharedPreferences().setFirstRun(false);
        BaseApplication.getSharedPreferences().putString("mobile", phone);
        BaseApplication.getSharedPreferences().putString("token", token);
        DaoManager.close();
        DaoManager.setApplication(RuntimeEnvironment.getApplication());
        DaoManager.init(phone + ".db");
        return token;
    }

    /** Runs the main looper until the condition holds (background requests deliver there). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper for the app's delayed work (postDelayed, count-downs). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
