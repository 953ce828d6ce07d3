/*
 * Fetches messages for this device by appending its IMEI to the configured "MessUrl" and posts the
 * parsed JSON to the controller's mHandler.
 */
package com.ev123.action;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.ev123.activity.MainApplication;
import com.ev123.s.GetMessageService;

import org.json.JSONException;
import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseAction;

/**
 * 获取消息
 * 
 */
public class doGetMessage extends BaseAction {
    
	@Override
	public void actionRun(Object... params) {
		Message msg = ctrler.mHandler.obtainMessage();
		JSONObject jo = new JSONObject();
		// On a JSONException the trace is printed and the empty JSONObject created above is still
		// posted, so the handler gets a message either way.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			jo = new JSONObject(GetMessageService.getMessage(ctrler.getSystemProperty("MessUrl")+"&imei="+imei)) ;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		msg.obj = jo;
		msg.sendToTarget();
	}
}
