package com.ev123.broadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ev123.activity.AppTest;
import com.ev123.activity.EV123Activity;
import com.ev123.activity.WelcomeActivity;
import com.ev123.service.MainService;
import com.prinerio.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import xt.crm.mobi.c.base.Ctrler;

public class BackgroundTest extends AppTest {

    @Test
    public void messagePollPostsANotificationThatOpensTheMessage() throws Exception {
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(60_000, alarms.get(0).getTriggerAtMs());
        assertEquals(180_000, alarms.get(0).getIntervalMs());
        PendingIntent poll = alarms.get(0).operation;

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        reply("/message", "{\"title\":\"新消息\",\"content\":\"您有一条订单\",\"url\":\"" + HOME + "/order/1\"}");
        poll.send();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).getNotification(1) != null);
        assertEquals("/message?app=prinerio&imei=860000000000001", server.takeRequest().getPath());
        Notification notification = shadowOf(nm).getNotification(1);
        assertEquals("新消息", shadowOf(notification).getContentTitle());
        assertEquals("您有一条订单", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(HOME + "/order/1", open.getStringExtra("url"));

        nm.cancelAll();
        reply("/message", "{}");
        poll.send();
        shadowOf(Looper.getMainLooper()).idle();
        server.takeRequest();
        settle();
        assertNull(shadowOf(nm).getNotification(1));

        service.destroy();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        reply("/version", "{\"versionCode\":1,\"versionName\":\"1.0\",\"apkUrl\":\"" + HOME + "/app.apk\"}");
        launch("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/version", server.takeRequest().getPath());
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        byte[] apk = "PK\u0003\u0004 an apk".getBytes("ISO-8859-1");
        replies.put("/app.apk", new MockResponse().setBody(new Buffer().write(apk)));
        reply("/version", "{\"versionCode\":2,\"versionName\":\"1.1\",\"apkUrl\":\"" + HOME + "/app.apk\"}");
        EV123Activity activity = launch("");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("1.1"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(progress.findViewById(R.id.progressWithoutBg));

        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertFalse(progress.isShowing());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(Environment.getExternalStorageDirectory() + "/ev123/apk", "prinerio.apk");
        assertEquals(file.getPath(), install[0].getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void namedActionsDeliverTheServersJsonOrAnEmptyObject() throws Exception {
        reply("/newversion", "{\"versionCode\":3}");
        reply("/message", "{\"title\":\"t\"}");
        Ctrler ctrler = Ctrler.getInstance(app);
        BlockingQueue<Object> replies = new LinkedBlockingQueue<>();
        ctrler.mHandler = new Handler(Looper.getMainLooper(), msg -> replies.add(msg.obj));

        ctrler.doAction("action.doGetNewVersion");
        waitUntil(() -> !replies.isEmpty());
        assertEquals(3, ((JSONObject) replies.poll()).getInt("versionCode"));
        ctrler.doAction("action.doUpLocation");
        waitUntil(() -> !replies.isEmpty());
        assertEquals("t", ((JSONObject) replies.poll()).getString("title"));

        reply("/newversion", "<html>busy</html>");
        ctrler.doAction("action.doGetNewVersion");
        waitUntil(() -> !replies.isEmpty());
        assertEquals(0, ((JSONObject) replies.poll()).length());
    }
}
