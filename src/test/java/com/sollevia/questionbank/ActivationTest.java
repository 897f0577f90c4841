/*
 * Walks the activation and purchase paths that start at the home screen's trial notice, then asks
 * the server whether the subject was activated. openActivate signs in, builds MainActivity and
 * reaches ActivateActivity either straight from the notice or through the question bank list. pay
 * opens the buy popup, picks a payment row and waits for the order's progress dialog to close. One
 * test swaps a Robolectric shadow in for Alipay's PayTask, so that purchase reports success.
 */
package com.sollevia.questionbank;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.modules.home.questions.ActivateActivity;
import com.sollevia.questionbank.modules.home.questions.PaymentSucessActivity;
import com.sollevia.questionbank.modules.home.questions.QuestionsExerciseActivity;
import com.sollevia.questionbank.modules.mine.ActiveCodeListActivity;
import com.sollevia.questionbank.ui.MainActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Activation and the trial notice's buy-code side: the licence check refuses every code, every purchase ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * An account the server already has, with the password 123456.
     */
    private static final String PHONE = "13800000000";
    /**
     * Set by openActivate and reused by isAct to query the server.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @After
    public void closeDatabase() {
        DaoManager.close();
    }

    /**
     * Home's trial notice → buy code, for the seeded user whose subject 101 is not activated; or, through
     * the bank list, trial notice → continue → a bank's 激活 button.
     */
    private ActivateActivity openActivate(boolean throughBankList) {
        token = TestSupport.signIn(PHONE, "123456");
        // As the splash screen does once the agreement is accepted.
        BaseApplication.iwxapi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "YOUR_WECHAT_APP_ID", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "Login")).setup().get();
        // The tap is repeated on every poll until the latest dialog holds the buy-code view; a
        // dialog without it does not end the wait.
        TestSupport.waitFor(() -> {
            main.findViewById(R.id.rb_menu_tiku).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_codekey) != null;
        });
        if (!throughBankList) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy_codekey).performClick();
            // The notice starts the next screen from MainActivity, so that intent is taken from
            // main's shadow.
            return Robolectric.buildActivity(ActivateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        QuestionsExerciseActivity banks = Robolectric.buildActivity(QuestionsExerciseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = banks.findViewById(R.id.rv_exercise_recycler);
        // Rows arrive later, so the first row's activate button is tapped only once a row is
        // attached.
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.tv_questions_activate).performClick();
        Intent next = shadowOf(banks).getNextStartedActivity();
        assertEquals(ActivateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivateActivity.class, next).setup().get();
    }

    private int isAct() {
        // Reads is_act from the server directly, so the check does not depend on what the app
        // displays.
        return TestSupport.post("/record/getCate", "token", token, "phone", PHONE).getAsJsonObject("data").get("is_act").getAsInt();
    }

    /** Buys through the way whose row is tapped, and waits for the order request to end. */
    private void pay(ActivateActivity activate, int wayRow) {
        activate.findViewById(R.id.btn_buy_activate_code).performClick();
        // The buy button shows a PopupWindow, and its content is taken from the latest popup that
        // the application shadow recorded.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(wayRow).performClick();
        popup.findViewById(R.id.btn_pay).performClick();
        // The dialog that is latest right after tapping pay is taken as the order's progress
        // dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void aCodeIsRefusedAndTheSubjectStaysNotActivated() {
        ActivateActivity activate = openActivate(true);
        assertEquals("试题名称：药学专业知识（一）", ((TextView) activate.findViewById(R.id.tv_question_bank_name)).getText().toString());
        ((EditText) activate.findViewById(R.id.tv_question_bank_active_code)).setText("ABCD1234");
        activate.findViewById(R.id.btn_question_bank_active).performClick();
        TestSupport.waitFor(() -> "激活码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activate.isFinishing());
        // The refusal is also confirmed on the server: the subject's is_act is still 0.
        assertEquals(0, isAct());
    }

    @Test
    public void aPurchaseThroughEachWayEndsUnpaid() throws Exception {
        ActivateActivity activate = openActivate(false);
        pay(activate, R.id.ll_popup_wx_pay);
        // The real sleep gives background threads time to finish, and the advance runs anything
        // they posted; after that, no screen may have been started.
        Thread.sleep(500);
        TestSupport.advance(100);
        assertNull(shadowOf(activate).getNextStartedActivity());

        pay(activate, R.id.ll_popup_alipay);
        // Without the shadow, Alipay's payV2 leads to the failure toast.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activate).getNextStartedActivity());
        assertEquals(0, isAct());
    }

    /** Billing set to paid, for this test alone: Alipay answers every order as paid. */
    @Implements(PayTask.class)
    public static class PaidBilling {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidPurchaseLeadsToTheCodeListAndActivatesNothing() {
        ActivateActivity activate = openActivate(false);
        pay(activate, R.id.ll_popup_alipay);
        TestSupport.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent success = shadowOf(activate).getNextStartedActivity();
        assertEquals(PaymentSucessActivity.class.getName(), success.getComponent().getClassName());

        PaymentSucessActivity screen = Robolectric.buildActivity(PaymentSucessActivity.class, success).setup().get();
        // peek leaves the intent queued for the get on the next line; the success screen moves on
        // by itself.
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ActiveCodeListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Paying activates nothing: is_act is still 0 once the code list opens.
        assertEquals(0, isAct());
    }
}
