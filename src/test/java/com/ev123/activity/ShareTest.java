/*
 * Covers sharing from the page through the popup grid to WeChat and Weibo, the share text format,
 * and the toasts WXEntryActivity shows for WeChat's answers. Host apps are installed or removed in
 * the shadow package manager to choose between the app path and the fallback, and intents sent to
 * them are read from the shadow application.
 */
package com.ev123.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ev123.share.ShareItemBean;
import com.ev123.share.ShareSDK;
import com.prinerio.R;
import com.prinerio.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {

    /** Shares from the page and clicks the grid item at position, returning the popup. */
    private PopupWindow share(int position) {
        // The image path has no reply, so the server answers 404 and the image cannot load.
        bridge().share("标题", "内容", HOME + "/missing.png", HOME + "/article");
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.gridview);
        // Clicking an item must close the popup.
        grid.performItemClick(null, position, position);
        assertFalse(popup.isShowing());
        return popup;
    }

    /**
     * Polls the main looper every 20 ms for a started activity; returns null when none appears
     * within millis.
     */
    private Intent sentWithin(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent sent = shadowOf(app).getNextStartedActivity();
            if (sent != null) {
                return sent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void sharePopupHandsTheShareToWeChatWithTheIconAsThumbnail() throws Exception {
        install("com.tencent.mm", 1);
        launch("");
        // Position 3 is 微信好友, the WeChat session scene checked below.
        PopupWindow popup = share(3);
        GridView grid = popup.getContentView().findViewById(R.id.gridview);
        String[] titles = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((ShareItemBean) grid.getAdapter().getItem(i)).shareTitle;
        }
        assertArrayEquals(new String[] {"QQ", "微信朋友圈", "微信收藏", "微信好友", "新浪微博"}, titles);

        Intent sent = sentWithin(5000);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("标题", sent.getStringExtra("title"));
        assertEquals("内容", sent.getStringExtra("description"));
        assertEquals(HOME + "/article", sent.getStringExtra("webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("scene", -1));
        // A non-empty thumbnail is sent even though the page image returned 404.
        assertTrue(sent.getByteArrayExtra("thumbData").length > 0);
        // The singleton keeps the application, not the screen that shared first.
        Field context = ShareSDK.class.getDeclaredField("mContext");
        context.setAccessible(true);
        assertSame(app, context.get(ShareSDK.getInstance(app)));

        bridge().share("标题", "内容", "", HOME);
        popup = shadowOf(app).getLatestPopupWindow();
        // Clicking rl_share closes the popup without picking an item.
        popup.getContentView().findViewById(R.id.rl_share).performClick();
        assertFalse(popup.isShowing());

        // With WeChat removed, choosing it sends nothing within a second.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        share(3);
        assertNull(sentWithin(1000));
    }

    @Test
    public void weiboGetsTheShareThroughItsAppOrReportsThatItsWebSignInIsMissing() throws Exception {
        launch("");
        share(4);
        // Without the Weibo app, position 4 shows a toast starting with "sina share error".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("sina share error"));

        // With version 10351 of the Weibo app installed, the app gets the text as [title]content.
        install("com.sina.weibo", 10351);
        share(4);
        Intent sent = sentWithin(1000);
        assertEquals("com.sina.weibo", sent.getPackage());
        assertEquals("[标题]内容", sent.getStringExtra("text"));
    }

    @Test
    public void shareTextPutsTheTitleInBrackets() {
        ShareSDK sdk = ShareSDK.getInstance(app);
        // The title is put in brackets before the content. A null title is dropped, and empty
        // content leaves only the bracketed title.
        assertEquals("[A]B", sdk.getShareStr("A", "B"));
        assertEquals("B", sdk.getShareStr(null, "B"));
        assertEquals("[A]", sdk.getShareStr("A", ""));
    }

    @Test
    public void weChatShareResultIsToldAndTheScreenCloses() {
        // Codes 0, -2 and -3 map in order to the success, cancel and failure toasts, and each
        // answer closes the screen right after create.
        int[] codes = {0, -2, -3};
        String[] told = {"分享成功", "取消分享", "分享失败"};
        for (int i = 0; i < codes.length; i++) {
            Intent answer = new Intent(app, WXEntryActivity.class).putExtra("command", 2).putExtra("errCode", codes[i]);
            ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create();
            assertEquals(told[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.get().isFinishing());
        }
    }
}
