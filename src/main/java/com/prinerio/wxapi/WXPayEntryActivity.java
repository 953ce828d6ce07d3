/*
 * Opened by WeChat with a payment result. onCreate builds the SDK client with APPID from
 * system.properties and gives it the launching intent, which calls onResp. A successful payment
 * becomes a broadcast and a failed one a toast.
 */
package com.prinerio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import xt.crm.mobi.c.base.Ctrler;

/**
 * 微信支付回调界面
 * */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	IWXAPI mWxapi;

	/** Broadcast on a paid order; EV123Activity then loads the order's notify_url. */
	public static final String wxPayAction = "wx_pay_success";

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other types are ignored. For a payment, any code other than ERR_OK, a
		// cancel included, shows the failure toast.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				sendBroadcast(new Intent(wxPayAction));
			} else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}
		}
		// The screen closes after every response, whatever its type or code.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWxapi = WXAPIFactory.createWXAPI(this, Ctrler.getInstance(this).getSystemProperty("APPID"));
		mWxapi.handleIntent(this.getIntent(), this);
	}
}
