/*
 * Receives a WeChat pay result and finishes straight away without showing anything. onCreate
 * passes its starting intent to the WeChat API, which reports the result through onResp. On ERR_OK
 * it broadcasts the PAY_SUCCESS action with the extra action set to 2; any other result sends
 * nothing.
 */
package com.torvefen.qiqicai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的结果页：支付成功时通知刷新账户
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Cancelled or failed payments fall through without any broadcast.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			Intent intent = new Intent("com.torvefen.msclient.action.PAY_SUCCESS");
			intent.putExtra("action", 2);
			sendBroadcast(intent);
		}
	}
}
