// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi). WeChat's answer travels in the intent's
// extras EXTRA_ERR_CODE (int) and, for a login response, EXTRA_TOKEN (String).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {

	public static final String EXTRA_ERR_CODE = "wx_err_code";
	public static final String EXTRA_TOKEN = "wx_token";

	private WXAPIFactory() {
	}

	/**
	 * This stub ignores context, appId and checkSignature, unlike the WeChat SDK, which uses them.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResp resp;
				if (intent.hasExtra(EXTRA_TOKEN)) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.token = intent.getStringExtra(EXTRA_TOKEN);
					resp = auth;
				} else {
					resp = new BaseResp();
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
