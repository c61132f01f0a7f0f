/*
 * Handles the callback that the WeChat SDK delivers after a share or login request. The SDK status
 * is reduced to a message code plus a string, and that Message is sent to AppActivity's static
 * handler. Afterwards this activity closes and AppActivity is reordered to the front. The event
 * handler is wired up in onCreate.
 */
package com.synelia.pdk.huawei.wxapi;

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
		// 10700 is kept for success without authorization, cancel, denial and unknown codes. Only
		// an ERR_OK SendAuth.Resp changes it to 10708.
		int errCode = 10700;
		String result;
		switch (resp.errCode) {
			// 正常返回
			case BaseResp.ErrCode.ERR_OK:
				// 获取access_token的code
				if (resp instanceof SendAuth.Resp) {
					errCode = 10708;
					// The receiver can tell this token apart from the status strings only by what
					// being 10708.
					result = ((SendAuth.Resp) resp).token;
				} else {
					result = "errcode_success";
				}
				break;
			// 用户取消
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "errcode_cancel";
				break;
			// 授权失败
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "errcode_deny";
				break;
			default:
				result = "errcode_unknown";
				break;
		}
		Message msg = new Message();
		msg.what = errCode;
		msg.obj = result;
		AppActivity.myHandler.sendMessage(msg);
		// The Message is already sent before closing, so the result is delivered even though the
		// activity goes away.
		this.finish();
		Intent intent = new Intent(this, AppActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
