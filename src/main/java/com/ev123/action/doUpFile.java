/*
 * Uploads the file path given in params[0] to the configured "upcamerafile" URL and posts a
 * {"name":"upfile","result":...} object on ctrler.handler rather than mHandler.
 */
package com.ev123.action;

import android.os.Message;

import com.ev123.s.UpFileService;

import org.json.JSONException;
import org.json.JSONObject;

import xt.crm.mobi.c.base.BaseAction;

/**
 * 上传照片
 *
 */
public class doUpFile extends BaseAction{

	@Override
	public void actionRun(Object... params) {
		Message msg = ctrler.handler.obtainMessage();
		JSONObject json = new JSONObject();
		try {
			// The "name" tag is put first, so it is present even if the result fails to parse.
			json.put("name", "upfile");
			json.put("result", new JSONObject(UpFileService.upFile(ctrler.getSystemProperty("upcamerafile"), (String)params[0])));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		msg.obj = json;
		msg.sendToTarget();
	}
}
