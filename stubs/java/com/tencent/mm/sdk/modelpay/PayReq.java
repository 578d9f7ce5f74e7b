// Stand-in for the old WeChat SDK's PayReq (small working replacement, own code written from the callers).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
