/*
 * Volley string request that sends a UTF-8 text body, decodes every response as UTF-8 and adds the
 * user's token to its headers. The constructor sets a 10-second initial timeout with Volley's
 * default retry count and backoff. getHeaders merges three layers in order: Volley's own headers,
 * then the map from setExpandHeaders, then the access token. A later layer overwrites an earlier
 * key of the same name.
 */
package com.ant.health.util.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CustomStringRequest extends StringRequest {

    private final int initialTimeoutMs = 10 * 1000;
    private String mRequestBody;
    /**
     * Starts empty so getHeaders can iterate it even when setExpandHeaders is never called.
     */
    private HashMap<String, String> mExpandHeaders = new HashMap<>();

    public CustomStringRequest(int method, String url, String requestBody,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        mRequestBody = requestBody;

        setRetryPolicy(new DefaultRetryPolicy(initialTimeoutMs,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        try {
            if (mRequestBody != null) {
                body = mRequestBody.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf(
                "Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody,
                "utf-8");
        }

        return body;
    }

    @Override
    protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<String> mResponse;
        try {
          // The response's declared charset is ignored; any decoding failure becomes a ParseError
          // for the error listener.
          String jsonString = new String(response.data, "utf-8");
          mResponse = Response.success(jsonString,
                HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            mResponse = Response.error(new ParseError(e));
        }
        return mResponse;
    }

    /**
     * 设置headers内容
     */
    public void setExpandHeaders(HashMap<String, String> headers) {
        // A null map is ignored; otherwise the given map itself is kept, so later changes by the
        // caller still show up in getHeaders.
        if (headers != null) {
            mExpandHeaders = headers;
        }
    }

	@Override
   /**
	 * 获取headers
	 */
   public Map<String, String> getHeaders() throws AuthFailureError {

    // 获取原始headers
    Map<String, String> temp = super.getHeaders();
    // 依次填充headers
    Map<String, String> headers = new HashMap<>();
    // 加入原始数据
    for (Map.Entry<String, String> mEntry : temp.entrySet()) {
      headers.put(mEntry.getKey(), mEntry.getValue());
    }
    // 加入扩展数据
    for (Map.Entry<String, String> mEntry : mExpandHeaders.entrySet()) {
      headers.put(mEntry.getKey(), mEntry.getValue());
    }
    // 加入个性化数据
    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
    if(mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())){
      headers.put("Authorization", "bearer " + mUserInfo.getAccess_token());
      headers.put("access_token", mUserInfo.getAccess_token());
    }
    // 只记录header名称，不记录令牌
    LogUtil.print("headers", headers.keySet());
    return headers;
   }	
}
