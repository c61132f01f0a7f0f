/*
 * Relays a WeChat SDK response to AppActivity by sending a Message to its static handler, then
 * closes and brings AppActivity to the front. The response arrives in onResp after onCreate hands
 * the intent to the SDK, and onReq is empty.
 */
package com.synelia.scmj.huawei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.synelia.doudizhu.HUAWEI.AppActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	// IWXAPI 是第三方app和微信通信的openApi接口
	private IWXAPI api;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * The activity exists only to receive the SDK callback, so no layout is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// what defaults to 10700 and becomes 10708 only for a successful SendAuth response. In
		// that case obj carries the token rather than a status string.
		int errCode = 10700;
		String result;
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if (resp instanceof SendAuth.Resp) {
					errCode = 10708;
					result = ((SendAuth.Resp) resp).token;
				} else {
					result = "errcode_success";
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "errcode_cancel";
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "errcode_deny";
				break;
			// Any status other than OK, cancel or denial ends up here, for example a send failure
			// code.
			default:
				result = "errcode_unknown";
				break;
		}
		Message msg = new Message();
		msg.what = errCode;
		msg.obj = result;
		AppActivity.myHandler.sendMessage(msg);

		finish();
		Intent intent = new Intent(this, AppActivity.class);
		// These flags reuse an existing AppActivity rather than creating a second copy on the back
		// stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
