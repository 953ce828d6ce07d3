/*
 * Receives WeChat SDK callbacks: onCreate builds the API with the configured "APPID" and hands the
 * launching intent to handleIntent, which dispatches to onReq or onResp. Share results become a
 * toast; a successful login forwards its auth code in a package-local broadcast using wxAction and
 * wxCodeKEY. Both handled cases then finish the activity.
 */
package com.prinerio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import xt.crm.mobi.c.base.Ctrler;

/**
 * 微信分享及登录回调界面
 * */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI mWxapi;

	/**
	 * Extra key under which the login code is broadcast; receivers must read the same key.
	 */
	public static final String wxCodeKEY = "code";
	/**
	 * Broadcast action receivers must filter on to get the login code.
	 */
	public static final String wxAction = "com.ev123.wxLogin";
	
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Response types other than a share or a SendAuth result fall through without finishing
		// the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			String result;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = "分享成功";
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "取消分享";
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				result = "分享失败";
				break;
			// Any other error code is reported the same way as a send failure.
			default:
				result = "分享失败";
				break;
			}
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			finish();
		} else if (resp instanceof SendAuth.Resp) {
			//微信登录处理
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(this, "取消微信登录", Toast.LENGTH_LONG).show();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(this, "授权取消", Toast.LENGTH_LONG).show();
				break;
			case BaseResp.ErrCode.ERR_OK:
				String code = ((SendAuth.Resp) resp).code;
				Intent intent = new Intent();
				intent.setAction(wxAction);
				intent.putExtra(wxCodeKEY, code);
				// Limits delivery to receivers inside this app's own package.
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				break;
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWxapi = WXAPIFactory.createWXAPI(this, Ctrler.getInstance(this).getSystemProperty("APPID"));
		mWxapi.handleIntent(this.getIntent(), this);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
