/*
 * Runs a version check against the configured "updateUrl" and posts the returned JSON object to
 * the controller's mHandler as the message payload.
 */
package com.ev123.action;

import android.os.Message;

import com.ev123.s.VersionService;

import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseAction;

public class doCheckVersion extends BaseAction{
	
	/**
     * 检查新版本
     */
	@Override
	public void actionRun(Object... params) {
		Message msg = ctrler.mHandler.obtainMessage();
		JSONObject jo = VersionService.chkVer(ctrler.getSystemProperty("updateUrl")) ;
		msg.obj = jo;
		msg.sendToTarget();
	}
}
