/*
 * Compares the server's version reply with the installed versionCode. When the reply is newer and
 * a screen is in front, it asks the user; on yes it downloads the APK through the controller and
 * opens the package installer on the file. Both replies come back on handlers built on the main
 * thread: the check through mHandler, the download through a handler passed along with apkUrl as
 * the action's parameters.
 */
package com.ev123.broadcast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ev123.s.VersionService;
import com.ev123.util.DialogUtil;

import java.io.File;

import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseActivity;
import xt.crm.mobi.c.base.Ctrler;

/**
 * Sent by EV123Activity: asks the server for the newest version and, when it is newer than the
 * installed one, offers to download and install it over the screen in front.
 */
public class VersionCheckReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final Ctrler ctrler = Ctrler.getInstance(context);
		// Without the app's own package info there is nothing to compare against, so no check is
		// made.
		final int installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		ctrler.mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				final JSONObject jo = (JSONObject) msg.obj;
				final Activity activity = BaseActivity.current;
				// A reply versionCode of 12 over an installed 11 shows the dialog. A reply lacking
				// versionCode reads as 0 and is ignored, as is any reply when no BaseActivity is
				// resumed.
				if (jo == null || jo.optInt("versionCode") <= installed || activity == null) {
					return;
				}
				new AlertDialog.Builder(activity).setTitle("提示")
						.setMessage("发现新版本 " + jo.optString("versionName") + "，更新?")
						.setPositiveButton("更新", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								download(activity, ctrler, jo.optString("apkUrl"));
							}
						})
						.setNegativeButton("取消", null).show();
			}
		};
		ctrler.doAction("action.doCheckVersion");
	}

	private void download(final Activity activity, Ctrler ctrler, String apkUrl) {
		final AlertDialog progress = DialogUtil.showDialog(activity);
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The progress dialog closes on either outcome; DOWN_DONE carries the downloaded
				// File as obj.
				progress.dismiss();
				if (msg.what == VersionService.DOWN_DONE) {
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
					activity.startActivity(install);
				} else {
					Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show();
				}
			}
		};
		ctrler.doAction("action.doDownApk", handler, apkUrl);
	}
}
