/*
 * Fetches one server message on each broadcast and turns a non-empty reply into a notification. It
 * gives a reply handler to the shared controller, then starts the named action, which answers on
 * that handler.
 */
package com.ev123.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ev123.activity.WelcomeActivity;
import com.prinerio.R;

import org.json.JSONObject;

import xt.crm.mobi.c.base.Ctrler;

/**
 * Woken by MainService's alarm: asks the server for a message and posts it as notification 1,
 * whose tap opens WelcomeActivity with the message's url.
 */
public class GetMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final Context app = context.getApplicationContext();
		Ctrler ctrler = Ctrler.getInstance(app);
		// This replaces any handler the controller held, so it must be set before doAction starts.
		// The Handler binds to the looper of the thread running onReceive.
		ctrler.mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				JSONObject jo = (JSONObject) msg.obj;
				// A null or empty JSON reply posts nothing.
				if (jo == null || jo.length() == 0) {
					return;
				}
				Intent open = new Intent(app, WelcomeActivity.class);
				open.putExtra("url", jo.optString("url")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in
				// the newest url, matching the fixed notification id that replaces the previous
				// message.
				PendingIntent pi = PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification.Builder(app)
						.setSmallIcon(R.drawable.icon)
						.setContentTitle(jo.optString("title"))
						.setContentText(jo.optString("content"))
						.setContentIntent(pi)
						.setAutoCancel(true)
						.build();
				((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
			}
		};
		ctrler.doAction("action.doGetMessage");
	}
}
