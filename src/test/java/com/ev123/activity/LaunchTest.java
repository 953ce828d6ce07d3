/*
 * End-to-end launch checks: the welcome screen's delayed hand-off to the web screen, which URL the
 * web screen loads, whether it clears the message notification, and how its WebView clients react
 * to progress and links.
 */
package com.ev123.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;

import com.ev123.service.MainService;
import com.prinerio.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    /**
     * Returns the intent the welcome screen starts; a null url leaves the extra out.
     */
    private Intent welcomeOpens(String url) {
        Intent intent = new Intent(app, WelcomeActivity.class);
        if (url != null) {
            intent.putExtra("url", url);
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // Nothing starts at once. After one second of main-looper time, the service and the web
        // screen have started and the welcome screen is finishing.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(EV123Activity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void welcomeStartsServiceAndOpensWebScreenAfterOneSecond() {
        assertEquals(HOME + "/news", welcomeOpens(HOME + "/news").getStringExtra("imgurl"));
        // Without a url, the web screen still gets imgurl, as an empty string.
        assertEquals("", welcomeOpens(null).getStringExtra("imgurl"));
    }

    @Test
    public void webScreenLoadsHomeOrTheNotifiedUrl() throws Exception {
        launch("");
        waitUntil(() -> HOME.equals(lastUrl()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts notification 1 as GetMessageReceiver does, so the next launch can be checked to
        // cancel it.
        nm.notify(1, new Notification.Builder(app).setSmallIcon(R.drawable.icon).build());
        launch(HOME + "/news");
        waitUntil(() -> (HOME + "/news").equals(lastUrl()));
        assertNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void progressBarFollowsThePageAndSmartLinksOpenTheirApp() throws Exception {
        EV123Activity activity = launch("");
        View pb = activity.findViewById(R.id.pb);
        WebChromeClient chrome = shadowOf(EV123Activity.wv).getWebChromeClient();
        // Progress below 100 shows the bar; 100 hides it.
        chrome.onProgressChanged(EV123Activity.wv, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pb.getVisibility());
        chrome.onProgressChanged(EV123Activity.wv, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pb.getVisibility());

        // A tel: link is taken over (the call returns true) and passed on as ACTION_VIEW with the
        // same Uri.
        assertTrue(shadowOf(EV123Activity.wv).getWebViewClient().shouldOverrideUrlLoading(EV123Activity.wv, "tel:10086"));
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals(Uri.parse("tel:10086"), started[0].getData());

        // An http link on the home server is loaded in the same WebView, and the screen stays
        // open.
        shadowOf(EV123Activity.wv).getWebViewClient().shouldOverrideUrlLoading(EV123Activity.wv, HOME + "/list");
        waitUntil(() -> (HOME + "/list").equals(lastUrl()));
        assertFalse(activity.isFinishing());
    }
}
