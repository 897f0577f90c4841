/*
 * Drives the news screens under Robolectric, using the server that TestSupport.server() provides:
 * the recommended list and its paging by drag gestures, opening an article from a row, collecting,
 * commenting and sharing. Each test signs the seed user in through openNews, which also records
 * the token that collected() later sends when it asks the server for the article's collect state.
 * openArticle builds on openNews by tapping the first row and starting the screen that tap asked
 * for. The database is closed after every test.
 */
package com.sollevia.questionbank;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.modules.infos.NewsDetailsctivity;
import com.sollevia.questionbank.ui.MainActivity;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** News: the recommended list and its paging, an article, collect, comment, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Seed user, signed in with password 123456; the same number is sent as the phone field of
     * every collect-state query.
     */
    private static final String PHONE = "13800000000";
    /**
     * Set by openNews on each sign-in, so collected() only works after openNews or openArticle has
     * run in the same test.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        // Touched once before the tests, so any setup it performs is done before the first sign-in
        // posts to it.
        TestSupport.server();
    }

    @After
    public void closeDatabase() {
        // Runs after every test, failed ones included, so the next test's sign-in does not meet
        // the previous database still open.
        DaoManager.close();
    }

    /** The News tab of the main screen with its recommended list loaded. */
    private MainActivity openNews() {
        token = TestSupport.signIn(PHONE, "123456");
        // The from extra carries Login, the value the main screen gets after signing in; tapping
        // rb_main_bbs then switches to the News tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "Login")).setup().get();
        main.findViewById(R.id.rb_main_bbs).performClick();
        // Polled rather than read once, because the list is filled from a server reply; five is
        // the number of rows the first page brings.
        TestSupport.waitFor(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == 5);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recommend_recyclerView);
    }

    /** The article of the list's first row, opened by tapping the row. */
    private NewsDetailsctivity openArticle() {
        MainActivity main = openNews();
        // The adapter can report items before the RecyclerView has laid out any child view, so the
        // test waits for a child before tapping.
        TestSupport.waitFor(() -> list(main).getChildCount() > 0);
        list(main).getChildAt(0).performClick();
        // In Robolectric the tap only records a start request; the test checks its target and
        // builds the article screen from that same intent, extras included.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsctivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailsctivity.class, intent).setup().get();
    }

    /**
     * Sends a down, a move to the midpoint and an up at fixed x 100, 50 ms apart. For fromY 400
     * and toY 100 the move lands at 250, a swipe upward; 100 to 400 is a pull downward.
     */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void theRecommendedListLoadsAndLoadsMore() {
        MainActivity main = openNews();
        // Showing the last of the five rows puts the list at its end, so the upward drag on
        // news_refresh asks for the next page and the count goes from 5 to 7.
        list(main).scrollToPosition(4);
        TestSupport.advance(100);
        drag(main.findViewById(R.id.news_refresh), 400, 100);
        TestSupport.advance(1500);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() == 7);

        // Back at the top, a downward pull refreshes the list, which replaces the seven rows with
        // the first page of five again.
        list(main).scrollToPosition(0);
        TestSupport.advance(100);
        drag(main.findViewById(R.id.news_refresh), 100, 400);
        TestSupport.advance(1500);
        TestSupport.waitFor(() -> list(main).getAdapter().getItemCount() == 5);
    }

    @Test
    public void anArticleOpensFromARow() {
        NewsDetailsctivity article = openArticle();
        // The page address comes from the setting the app reads once; a test with its own @Config
        // runs in another sandbox, with another stand-in, and may have set it last.
        assertEquals(System.getProperty("questionbank.api") + "/index/newsDetail/id/1",
                shadowOf(article.<WebView>findViewById(R.id.news_webView)).getLastLoadedUrl());
    }

    private int collected() {
        // Asks the server for the collect state of article 1 for this user; the test treats 1 as
        // collected and any other value as not collected.
        return TestSupport.post("/index/getRecord", "token", token, "phone", PHONE, "id", "1").get("data").getAsInt();
    }

    @Test
    public void collectingAndUncollectingFlipsTheServersState() {
        NewsDetailsctivity article = openArticle();
        // Read from the server before the tap, so the test works whichever state an earlier test
        // left behind.
        int before = collected();
        TestSupport.advance(100);
        article.findViewById(R.id.iv_news_collection).performClick();
        // The screen shows the state it re-read from the server, and the next tap goes by it.
        int shown = before == 1 ? R.drawable.icon_collection : R.drawable.icon_collect_p;
        // Both conditions are polled together: with before equal to 1 the server value must change
        // and the icon must become icon_collection; with any other value it must become
        // icon_collect_p.
        TestSupport.waitFor(() -> collected() != before && shadowOf(((ImageView) article.findViewById(
                R.id.iv_news_collection)).getDrawable()).getCreatedFromResId() == shown);
        TestSupport.advance(100);
        article.findViewById(R.id.iv_news_collection).performClick();
        // The second tap goes by the re-read state, so it undoes the first and the server value
        // returns to before.
        TestSupport.waitFor(() -> collected() == before);
    }

    @Test
    public void aCommentIsAccepted() {
        NewsDetailsctivity article = openArticle();
        article.findViewById(R.id.tv_news_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("讲得清楚");
        dialog.findViewById(R.id.btn_publish).performClick();
        // Publishing closes the dialog at once; the comment's arrival is then checked by polling
        // the article's detail reply for the text.
        assertFalse(dialog.isShowing());
        TestSupport.waitFor(() -> TestSupport.post("/index/newsDetail", "id", "1").toString().contains("讲得清楚"));
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Before any popup has been shown, a detached blank view is returned, so the waitFor after
        // the share tap sees null from findViewById instead of failing on a missing popup.
        return popup == null ? new View(RuntimeEnvironment.getApplication()) : popup.getContentView();
    }

    @Test
    public void shareOffersItsChoicesAndAnswersAsTheAbsentAppsDo() {
        NewsDetailsctivity article = openArticle();
        // As the splash screen does once the agreement is accepted.
        BaseApplication.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", RuntimeEnvironment.getApplication());
        article.findViewById(R.id.iv_header_right).performClick();
        TestSupport.waitFor(() -> latestPopup().findViewById(R.id.rb_share_QQ) != null);
        latestPopup().findViewById(R.id.rb_share_QQ).performClick();
        // In this environment the QQ choice ends with this toast and with the popup closed.
        TestSupport.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // Clearing the toasts lets the last assertion tell whether the weixin choice shows any
        // toast of its own.
        ShadowToast.reset();
        article.findViewById(R.id.iv_header_right).performClick();
        // Polls isShowing rather than the choice view, because the views of the earlier popup
        // already exist and would satisfy that check at once.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        latestPopup().findViewById(R.id.rb_share_weixin).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Unlike the QQ choice, this one closes the popup without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
