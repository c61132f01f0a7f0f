// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): the login (auth) exchange.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Resp extends BaseResp {
		public String token;
	}
}
