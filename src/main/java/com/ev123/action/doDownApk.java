/*
 * Starts an APK download into external storage under the configured "apkpath" and "apkname".
 */
package com.ev123.action;

import android.os.Environment;
import android.os.Handler;

import com.ev123.s.VersionService;

import xt.crm.mobi.c.base.BaseAction;

/**
 * 下载APK包
 */
public class doDownApk extends BaseAction{
	@Override
	public void actionRun(Object... params) {
		// Expects params[0] as a Handler and params[1] as a String; other types fail the casts.
		VersionService.downapk((Handler)params[0],(String)params[1],Environment.getExternalStorageDirectory()+
				ctrler.getSystemProperty("apkpath"),ctrler.getSystemProperty("apkname"));
	}
}
