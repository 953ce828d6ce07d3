/*
 * Requests the newest version info from the configured "getNewVersion" URL and posts it as a
 * JSONObject to the controller's mHandler.
 */
package com.ev123.action;

import android.os.Message;
import android.util.Log;

import com.ev123.s.VersionService;

import org.json.JSONException;
import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseAction;

/**
 * 检查新版本APK包
 */
public class doGetNewVersion extends BaseAction{

	@Override
	public void actionRun(Object... params) {
		Log.i("##doGetNewVersion", "获取新版本APK");
		Message msg = ctrler.mHandler.obtainMessage();
		// Stays an empty object when parsing fails, so the handler still receives a message.
		JSONObject jo = new JSONObject() ;
		try {
			jo = new JSONObject(VersionService.getNewVersion(ctrler.getSystemProperty("getNewVersion")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		msg.obj = jo;
		msg.sendToTarget();
	}
}
