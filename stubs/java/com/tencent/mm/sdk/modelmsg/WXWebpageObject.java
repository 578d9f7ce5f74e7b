// Stand-in for the old WeChat SDK's WXWebpageObject (small working replacement, own code written from the callers).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
