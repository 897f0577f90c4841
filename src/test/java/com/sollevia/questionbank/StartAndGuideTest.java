/*
 * Tests the splash start flow and the first-run guide through Robolectric. On a first launch the
 * splash shows an agreement popup; agreeing stores TongYi as true and later starts the guide,
 * while closing it finishes the splash and stores nothing. With TongYi set and first run cleared
 * there is no popup and the splash goes to login. The guide's last page hides its indicator, and
 * its start button opens login.
 */
package com.sollevia.questionbank;

import android.view.View;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.ui.GuideActivity;
import com.sollevia.questionbank.ui.LoginActivity;
import com.sollevia.questionbank.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with its agreement popup, and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartAndGuideTest {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets posted work run so the agreement popup, when the splash shows one, is up before the
        // test looks for it.
        TestSupport.advance(10);
        return splash;
    }

    private static PopupWindow agreement() {
        // Reads the most recent popup recorded for the application; agreement() fails the test
        // unless that popup exists and is showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup;
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensTheGuide() {
        SplashActivity splash = launch();
        agreement().getContentView().findViewById(R.id.agree_tv).performClick();
        // Agreeing must store consent before any navigation happens.
        assertTrue(BaseApplication.getSharedPreferences().getBoolean("TongYi"));
        // Advancing 1500 ms is enough for the splash's delayed start of the next screen.
        TestSupport.advance(1500);
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithoutTokenGoesToLoginWithoutThePopup() {
        // Setting consent and clearing first run beforehand makes the splash skip the popup; with
        // no stored token it must pick login.
        BaseApplication.getSharedPreferences().putBoolean("TongYi", true);
        BaseApplication.getSharedPreferences().setFirstRun(false);
        SplashActivity splash = launch();
        // Null here means the splash never created any popup, not just that it closed one.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
        TestSupport.advance(1500);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheAgreementEndsTheApp() {
        SplashActivity splash = launch();
        agreement().getContentView().findViewById(R.id.close_tv).performClick();
        // Closing the agreement finishes the splash at once, without the delay that agreeing waits
        // through.
        assertTrue(splash.isFinishing());
        assertFalse(BaseApplication.getSharedPreferences().getBoolean("TongYi"));
    }

    @Test
    public void guidePagesLeadOnToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.splash_viewPager);
        // Three guide pages; the jump to index 2 below lands on the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Lets the page change and its listener run before the indicator's visibility is read.
        TestSupport.advance(10);
        // The circle indicator is hidden on the last page, where the start button is shown.
        assertEquals(View.GONE, guide.findViewById(R.id.cpi_guide_circle).getVisibility());
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
