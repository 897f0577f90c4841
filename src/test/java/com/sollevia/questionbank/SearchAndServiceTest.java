/*
 * Drives the search screen, its result list, the answer screen a result opens, history clearing
 * and the customer-service screen through Robolectric against the local server. Each test signs in
 * the same phone first and closes its database afterwards. Expected values are fetched from the
 * same endpoints the app calls, so each assertion compares what the screen shows with what the
 * server returns.
 */
package com.sollevia.questionbank;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.SearchHistory;
import com.sollevia.questionbank.modules.home.AnswerActivity;
import com.sollevia.questionbank.modules.home.search.SearchActivity;
import com.sollevia.questionbank.modules.home.search.SearchResultActivity;
import com.sollevia.questionbank.modules.home.service.ServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search with its local history, customer service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndServiceTest {

    /**
     * Every test signs in this one phone, so the search history being checked lives in that
     * phone's database.
     */
    private static final String PHONE = "13800000000";
    /**
     * Login token from the sign-in reply; direct posts send it with the phone so the server
     * answers as it would for the app's user.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        // Starts the server once for the class and sets the system property that the app's API
        // base reads.
        TestSupport.server();
    }

    /** Signs in; ButterKnife's static click debouncer may still hold a click left pending by an earlier test. */
    @Before
    public void signIn() throws Exception {
        // Besides logging in, this stores the agreement, first-run, mobile and token preferences
        // and opens the phone's database, where search history rows are written.
        token = TestSupport.signIn(PHONE, "123456");
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static, so setting it to true re-enables
        // clicks for every bound listener at once.
        enabled.setBoolean(null, true);
    }

    @After
    public void closeDatabase() {
        // Releases the database that signIn opened, so the next test's sign-in can open it again.
        DaoManager.close();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent from the tree.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static SearchActivity search(String keyword) {
        // ClassifyID 101 is passed as the screen's intent extra; setup() takes the activity
        // through create, start and resume.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("ClassifyID", 101)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // performClick returns true only when a listener ran, so this also checks that the search
        // button is wired.
        assertTrue(search.findViewById(R.id.tv_search).performClick());
        // Lets the work posted by the click run: saving the history row and starting the result
        // screen.
        TestSupport.advance(10);
        return search;
    }

    @Test
    public void searchListsTheMatchingQuestionsAndKeepsTheKeyword() {
        SearchActivity search = search("药物");
        // The result screen is only recorded, not created; this takes its intent from the shadow's
        // queue so it can be built below with the same extras.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The first stored history row must carry the keyword that was just searched.
        assertEquals("药物", BaseApplication.getDaoInstance().loadAll(SearchHistory.class).get(0).getSearchName());
        RecyclerView history = search.findViewById(R.id.history_recycler);
        assertEquals(1, history.getAdapter().getItemCount());

        // The same search is run directly so the expected row count and the second row's title and
        // course come from the server.
        JsonArray rows = TestSupport.post("/api/subjectSearch", "token", token, "phone", PHONE, "keyword", "药物")
                .getAsJsonArray("data");
        // At least two rows are needed, because the row at index 1 is clicked below.
        assertTrue(rows.size() > 1);
        SearchResultActivity list = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        RecyclerView found = list.findViewById(R.id.search_course_recycler);
        // The list fills on the main looper only after the screen's own background request
        // returns, so the test waits for at least two laid-out rows.
        TestSupport.waitFor(() -> found.getChildCount() > 1);
        assertEquals(rows.size(), found.getAdapter().getItemCount());

        // A row opens its course's questions at the question found, not at the course's first.
        JsonObject second = rows.get(1).getAsJsonObject();
        // This clicks the second laid-out child, which matches the second server row only if the
        // adapter keeps the server's order.
        assertTrue(found.getChildAt(1).performClick());
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Only the page whose user-visible hint is set is checked; the wait fails until that page
        // has a view whose title is the second row's title.
        TestSupport.waitFor(() -> {
            for (Fragment page : answer.getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    return second.get("title").getAsString().equals(text(page.getView(), R.id.tv_question_title));
                }
            }
            return false;
        });
        // The answer screen's header must show the course of the clicked row.
        assertEquals(second.get("course_name").getAsString(), text(answer, R.id.tv_header_title));
    }

    @Test
    public void clearingTheHistoryEmptiesIt() {
        // Searching first leaves one history entry, so the clear below has something to remove.
        SearchActivity search = search("剂型");
        assertTrue(search.findViewById(R.id.iv_delete_search).performClick());
        // Both the on-screen list and the SearchHistory table must be empty, so clearing only the
        // adapter would fail the next line.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.history_recycler)).getAdapter().getItemCount());
        assertTrue(BaseApplication.getDaoInstance().loadAll(SearchHistory.class).isEmpty());
    }

    @Test
    public void serviceScreenShowsTheContacts() {
        // Contact details come straight from /index/custom; the screen must show its tel, pre,
        // after and wexin fields.
        JsonObject customer = TestSupport.post("/index/custom", "token", token, "phone", PHONE).getAsJsonObject("data");
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // The phone text matching is the signal that the screen's own request has been delivered,
        // so the other fields can be read right after.
        TestSupport.waitFor(() -> text(service, R.id.tv_custom_phone).equals(customer.get("tel").getAsString()));
        // Each QQ line is the server value with the "QQ:" prefix; the WeChat line uses the "微信:"
        // prefix.
        assertEquals("QQ:" + customer.get("pre").getAsString(), text(service, R.id.tv_sale_front));
        assertEquals("QQ:" + customer.get("after").getAsString(), text(service, R.id.tv_sale_after));
        assertEquals("微信:" + customer.get("wexin").getAsString(), text(service, R.id.tv_wx_front));
    }

    @Test
    public void callIsPlacedOncePermissionIsGranted() {
        JsonObject customer = TestSupport.post("/index/custom", "token", token, "phone", PHONE).getAsJsonObject("data");
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // The call row is clicked only after the number has loaded, so the call intent carries the
        // server's number.
        TestSupport.waitFor(() -> text(service, R.id.tv_custom_phone).equals(customer.get("tel").getAsString()));
        assertTrue(service.findViewById(R.id.rl_sale_tel).performClick());
        // The click opens a confirm dialog; confirming it makes the activity request CALL_PHONE.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm).performClick());
        // The request code is read from the recorded request so the callback below replays the
        // code the activity chose.
        int requestCode = shadowOf(service).getLastRequestedPermission().requestCode;
        // The grant is made in the shadow application so that any permission check run inside the
        // callback passes.
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver permission results by itself, so the test calls the
        // callback with a granted result.
        service.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the server's number as a tel: URI with ACTION_CALL, not
        // through the dialer.
        assertEquals("tel:" + customer.get("tel").getAsString(), call.getDataString());
    }
}
