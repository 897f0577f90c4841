/*
 * Exercises the video course screen through Robolectric: each test registers and signs in a fresh
 * phone, selects subject 101, opens home and follows the video button to PlayerActivity. It checks
 * the two catalogue tabs and their chapter and item rows, playback reporting progress and
 * completion to the server, purchase popups that end without payment, and a document download that
 * must match the served bytes and then open in another app. Media durations are registered with
 * ShadowMediaPlayer so playback advances with the main looper. Server-side state is read back from
 * /api/video_cate, and after each test the player's lifecycle is ended and the database closed.
 */
package com.sollevia.questionbank;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.sollevia.questionbank.app.BaseApplication;
import com.sollevia.questionbank.bean.ItemsBean;
import com.sollevia.questionbank.modules.infos.PlayerFragmentChange;
import com.sollevia.questionbank.modules.infos.PlayerFragmentChangeTwo;
import com.sollevia.questionbank.ui.MainActivity;
import com.sollevia.questionbank.ui.PlayerActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video course: catalogue, playback with progress reports, purchases that end unpaid, document download. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Static so that each call in the class gets a new number: the format gives 13610000001, then
     * 13610000002, and so on.
     */
    private static int users;
    private String phone;
    private String token;
    private ActivityController<PlayerActivity> controller;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @After
    public void closeScreens() {
        if (controller != null) {
            // Pausing, stopping and destroying in this order shuts down playback before the next
            // test opens its own player.
            controller.pause().stop().destroy();
        }
        // Releases the per-phone database that signIn opened.
        DaoManager.close();
    }

    /** Home's video button opens the course screen; waits until both tabs list their chapters. */
    private PlayerActivity openCourse() {
        // A user of its own, so that no other test's playing moves its progress.
        phone = TestSupport.register(String.format("1361000%04d", ++users), "123456");
        token = TestSupport.signIn(phone, "123456");
        // Selects subject 101 on the server for this user, so home and the course screen load that
        // subject's videos.
        TestSupport.post("/index/select", "token", token, "phone", phone, "id", "101");
        // Clearing the stored titles makes the wait below pass only once home has written them
        // again for this user.
        BaseApplication.getSharedPreferences().putString("video_info", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "Login")).setup().get();
        // Home stores the two tab titles once it has found videos for the subject.
        TestSupport.waitFor(() -> BaseApplication.getSharedPreferences().getString("video_info", "").contains(","));
        // Home may record other started screens before the player, so the loop below drops intents
        // until it finds PlayerActivity.
        main.findViewById(R.id.rb_menu_service).performClick();
        Intent started;
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!PlayerActivity.class.getName().equals(started.getComponent().getClassName()));
        // The controller is kept so that @After, or a test itself, can drive the player's
        // lifecycle.
        controller = Robolectric.buildActivity(PlayerActivity.class, started).setup();
        PlayerActivity player = controller.get();
        // Each pass advances 20 ms so delayed posts run too; the wait ends once the course has
        // loaded, with two chapter rows in the first tab and one in the second.
        TestSupport.waitFor(() -> {
            TestSupport.advance(20);
            return player.playerBean != null && list(player, PlayerFragmentChange.class).getChildCount() == 2
                    && list(player, PlayerFragmentChangeTwo.class).getChildCount() == 1;
        });
        return player;
    }

    /**
     * Each tab's fragment has a RecyclerView as its root view; that list is returned for the first
     * fragment of the class that has a view.
     */
    private static RecyclerView list(PlayerActivity player, Class<? extends Fragment> page) {
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return (RecyclerView) fragment.getView();
            }
        }
        // When no such fragment has a view yet, an empty list is returned, so the callers' waits
        // see zero children instead of a null.
        return new RecyclerView(player);
    }

    /** Opens a chapter row and returns its item rows once drawn. */
    private static RecyclerView expand(View chapter, int items) {
        // Clicking the chapter's play_layout expands it, and its items are then drawn into the
        // nested child_rv.
        chapter.findViewById(R.id.play_layout).performClick();
        RecyclerView rows = chapter.findViewById(R.id.child_rv);
        // The wait needs exactly the expected number of rows, so a partly drawn list keeps it
        // waiting.
        TestSupport.waitFor(() -> {
            TestSupport.advance(20);
            return rows.getChildCount() == items;
        });
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonObject item(int chapter, int item) {
        // Reads item state from the server: chapter indexes the dirf array, item indexes that
        // chapter's items.
        JsonObject data = TestSupport.post("/api/video_cate", "token", token, "phone", phone).getAsJsonObject("data");
        return data.getAsJsonArray("dirf").get(chapter).getAsJsonObject().getAsJsonArray("items").get(item).getAsJsonObject();
    }

    @Test
    public void theCatalogueListsChaptersAndItems() {
        PlayerActivity player = openCourse();
        TabLayout tabs = player.findViewById(R.id.play_tabLayout);
        assertEquals("课程目录", tabs.getTabAt(0).getText().toString());
        assertEquals("考前押题", tabs.getTabAt(1).getText().toString());
        RecyclerView chapters = list(player, PlayerFragmentChange.class);
        assertEquals("第一章 精讲", text(chapters.getChildAt(0), R.id.title_tv));
        // The second chapter's row shows its price.
        assertEquals("¥18", text(chapters.getChildAt(1), R.id.js_tv));
        assertEquals("考前押题（一）", text(list(player, PlayerFragmentChangeTwo.class).getChildAt(0), R.id.title_tv));

        // The first chapter has three items: a free video, a locked video and a document.
        RecyclerView items = expand(chapters.getChildAt(0), 3);
        assertEquals("1.1 药物剂型概述", text(items.getChildAt(0), R.id.child_title_tv));
        // A free item offers play; a locked one (not free, chapter not activated) offers unlock and no play.
        assertEquals(View.VISIBLE, items.getChildAt(0).findViewById(R.id.play_tv).getVisibility());
        assertEquals(View.VISIBLE, items.getChildAt(1).findViewById(R.id.jieuo_tv).getVisibility());
        assertFalse(items.getChildAt(1).findViewById(R.id.play_tv).isShown());
        // The third item is a document, so it shows a download label instead of play.
        assertEquals("立即下载", text(items.getChildAt(2), R.id.down_tv));
    }

    @Test
    public void playingAnItemReportsProgressAndTheEnd() {
        PlayerActivity player = openCourse();
        String url = player.playerBean.getDirf().get(0).getItems().get(0).getUrl();
        // Registering a 12000 ms duration for the item's URL lets the shadow player prepare, play
        // and complete as the looper advances.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        RecyclerView items = expand(list(player, PlayerFragmentChange.class).getChildAt(0), 3);
        items.getChildAt(0).findViewById(R.id.play_tv).performClick();
        IjkVideoView video = player.findViewById(R.id.player);
        TestSupport.waitFor(video::isPlaying);
        assertEquals("1.1 药物剂型概述", ((TextView) player.findViewById(R.id.name_tv)).getText().toString());
        // The controller's next: the rest of the chapter is locked or a document, so item 11 plays on.
        video.findViewById(android.R.id.button2).performClick();
        // Pressing next with no playable item left shows this toast.
        assertEquals("没有更多视频了", ShadowToast.getTextOfLatestToast());

        // After 5500 ms of playback the server must hold sec 5, so progress is reported in whole
        // seconds.
        TestSupport.advance(5500);
        TestSupport.waitFor(() -> item(0, 0).get("sec").getAsInt() == 5);
        // 5500 + 7000 = 12500 ms passes the 12000 ms duration, so playback completes, is_end
        // becomes 1 and the view stops playing.
        TestSupport.advance(7000);
        TestSupport.waitFor(() -> item(0, 0).get("is_end").getAsInt() == 1);
        assertFalse(video.isPlaying());
    }

    @Test
    public void aPurchaseEndsUnpaid() {
        // A WeChat API object is created before the purchase flow and stored where the app keeps
        // it.
        BaseApplication.iwxapi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "YOUR_WECHAT_APP_ID", true);
        PlayerActivity player = openCourse();
        // Buying the whole course opens a pay popup with the full price.
        player.findViewById(R.id.js_all_tv).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥60.5", text(popup, R.id.tv_pay_goods_price));
        // Paying from this first popup is not followed up; the flow checked is the one on the
        // second chapter below.
        popup.findViewById(R.id.btn_pay).performClick();

        // The second chapter's unlock opens a popup for that chapter alone.
        list(player, PlayerFragmentChange.class).getChildAt(1).findViewById(R.id.jiesuo_layout).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("第二章 精讲", text(popup, R.id.tv_pay_goods_name));
        popup.findViewById(R.id.ll_popup_alipay).performClick();
        popup.findViewById(R.id.btn_pay).performClick();
        // Paying by the alipay option ends in the failure toast, with no screen started and the
        // chapter still inactive on the server.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(player).getNextStartedActivity());
        JsonObject data = TestSupport.post("/api/video_cate", "token", token, "phone", phone).getAsJsonObject("data");
        // is_act stays 0 for the second chapter, so the failed payment unlocked nothing.
        assertEquals(0, data.getAsJsonArray("dirf").get(1).getAsJsonObject().get("is_act").getAsInt());

        // After playing from the second tab, the first tab's catalogue still charges dirf and dirs.
        String url = player.playerBean.getDirs().get(0).getItems().get(0).getUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(12000, 0));
        ViewPager pager = player.findViewById(R.id.info_viewPager);
        pager.setCurrentItem(1);
        expand(list(player, PlayerFragmentChangeTwo.class).getChildAt(0), 3).getChildAt(0).findViewById(R.id.play_tv).performClick();
        TestSupport.waitFor(((IjkVideoView) player.findViewById(R.id.player))::isPlaying);
        // Back on the first tab, the whole-course price must match the earlier ¥60.5.
        pager.setCurrentItem(0);
        player.findViewById(R.id.js_all_tv).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥60.5", text(popup, R.id.tv_pay_goods_price));
    }

    @Test
    public void leavingWithinASecondOfStartingAnItemDoesNotCrash() {
        PlayerActivity player = openCourse();
        // Starting the free first item; the title changing is taken as the sign that playback has
        // begun.
        expand(list(player, PlayerFragmentChange.class).getChildAt(0), 3).getChildAt(0).findViewById(R.id.play_tv).performClick();
        TestSupport.waitFor(() -> "1.1 药物剂型概述".equals(((TextView) player.findViewById(R.id.name_tv)).getText().toString()));
        controller.pause().stop().destroy();
        controller = null;
        // Running 1500 ms of delayed work after destroy makes any callback posted by the play fire
        // on a destroyed screen; the test passes only if none of them throws.
        TestSupport.advance(1500);
        assertTrue(player.isDestroyed());
    }

    @Test
    public void aDocumentDownloadsWholeAndIsOfferedToOpen() throws Exception {
        // Storage permissions are granted up front, so the download starts without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlayerActivity player = openCourse();
        View document = expand(list(player, PlayerFragmentChange.class).getChildAt(0), 3).getChildAt(2);
        // Where the downloaded document is expected: amosdownload/第一章讲义 under the app's external
        // DCIM directory.
        File file = new File(player.getExternalFilesDir(Environment.DIRECTORY_DCIM), "amosdownload/第一章讲义");
        // From a server that answers each range with the whole body the download fails and leaves no file,
        // which the catalogue would list as downloaded when it next opens.
        ItemsBean bean = player.getSupportFragmentManager().getFragments().stream().filter(PlayerFragmentChange.class::isInstance)
                .map(page -> ((PlayerFragmentChange) page).getNews().get(0).getItems().get(2)).findFirst().get();
        // The private url field is replaced through reflection and the original is kept so it can
        // be restored after the failing attempt.
        Field url = ItemsBean.class.getDeclaredField("url");
        url.setAccessible(true);
        Object documentUrl = url.get(bean);
        url.set(bean, TestSupport.server().baseUrl() + "/api/video_cate");
        document.findViewById(R.id.down_tv).performClick();
        TestSupport.waitFor(() -> {
            TestSupport.advance(20);
            return "下载失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // The failed download must leave no file behind.
        assertFalse(file.exists());
        url.set(bean, documentUrl);

        document.findViewById(R.id.down_tv).performClick();
        // After a download completes, the row's label changes to "查看".
        TestSupport.waitFor(() -> {
            TestSupport.advance(20);
            return "查看".equals(text(document, R.id.down_tv));
        });
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // The same URL is read directly so the saved file can be compared byte for byte with what
        // the server sends.
        try (InputStream in = new URL(player.playerBean.getDirf().get(0).getItems().get(2).getUrl()).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                served.write(buffer, 0, n);
            }
        }
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(file.toPath()));

        // A package with this name is installed in the shadow package manager so the open action
        // can target it.
        PackageInfo wps = new PackageInfo();
        wps.packageName = "cn.wps.moffice_eng";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wps);
        // Clicking the same label again now opens the saved file instead of downloading it.
        document.findViewById(R.id.down_tv).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.wps.moffice_eng", open.getComponent().getPackageName());
        assertEquals("com.sollevia.questionbank.fileprovider", open.getData().getAuthority());
        assertEquals("*/*", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
