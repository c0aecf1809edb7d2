/*
 * Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk, billing, not served): a request to the WeChat app.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
