/*
 * Requests the configured "MessUrl" as-is and posts the parsed response as a JSONObject to the
 * controller's mHandler.
 */
package com.ev123.action;

import android.os.Message;

import com.ev123.s.GetMessageService;

import org.json.JSONException;
import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseAction;

/**
 * 上报位置
 * 
 */
public class doUpLocation extends BaseAction {

	@Override
	public void actionRun(Object... params) {
		Message msg = ctrler.mHandler.obtainMessage();
		// On a JSONException this empty object is posted instead.
		JSONObject jo = new JSONObject();
		try {
			jo = new JSONObject(GetMessageService.getMessage(ctrler.getSystemProperty("MessUrl"))) ;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		msg.obj = jo;
		msg.sendToTarget();
	}
}
