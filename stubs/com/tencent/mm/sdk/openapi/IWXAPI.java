// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): the app's side of talking to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	/** Hands the response that WeChat put into the intent to the handler; false when it holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
