// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): a request that WeChat sends to the app.
package com.tencent.mm.sdk.openapi;

public class BaseReq {
}
