// Stand-in for the old WeChat SDK's BaseReq (small working replacement, own code written from the callers).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
