/*
 * Sends HTTP GET and POST requests through one shared Volley queue or through a newly built OkHttp
 * client, and uploads or downloads files through OkHttpUtils. Volley requests come in two styles:
 * a GeneralRequest that reports a GeneralResponse, or a URL and parameter map that report plain
 * strings to a NetworkResponseOld. Every path first passes the parameter map through packParams,
 * which adds the logged-in user's token. Each path logs the request with the token entries and URL
 * query removed. Failed responses become one message string, and some server codes also broadcast
 * logout intents. init must be called before the first Volley request or upload, because both read
 * the stored Context.
 */
package com.ant.health.util.network;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.util.TipsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求工具类;GET/POST:带参请求,{封装token},{无返回}
 */
public class NetworkRequest {

    /**
     * Set only by init and read by getRequestQueue and by the empty placeholder file in upload, so
     * both fail without an earlier init call.
     */
    private static Context context;
    /**
     * In milliseconds: 10 * 1000 = 10000 ms, i.e. 10 s. Like the two values below, it is read only
     * by the OkHttp client built in newCall, not by the Volley paths.
     */
    private static final long CONNECT_TIMEOUT = 10 * 1000;//设置连接超时时间
    /**
     * 20 * 1000 = 20000 ms, i.e. 20 s, applied per request to the OkHttp client in newCall.
     */
    private static final long READ_TIMEOUT = 20 * 1000;//设置读取超时时间
    private static final long WRITE_TIMEOUT = 20 * 1000;//设置写入超时时间
    /**
     * Prefix used where the VolleyError itself is null; the other failure branches write the same
     * text as a literal.
     */
    private static final String ON_FAILURE = "请求失败：";
    private static SSLSocketClient sslSocketClient = new SSLSocketClient();
    /**
     * Built lazily by getRequestQueue and then kept for the life of the process, so a later init
     * with another Context does not change the queue.
     */
    private static RequestQueue requestQueue;

    /**
     * 使用下面的请求方式，需要先调用这个方法
     *
     * @param context
     */
    public static void init(Context context) {
        // Only stores the reference; no queue is built here, and a second call simply replaces the
        // stored Context.
        NetworkRequest.context = context;
    }

    /**
     * Synchronized so that two threads making their first request at the same moment still create
     * a single queue. The queue keeps the Context that was current when it was built.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, new OkHttp3Stack());
        }
        return requestQueue;
    }

    // -------------------------- GET POST ↓↓↓ --------------------------

    /**
     * get
     *
     * @param mGeneralRequest
     */
    public synchronized static void get(GeneralRequest mGeneralRequest) {
        // mGeneralRequest returns true for a null request or an empty URL. Such a request is only
        // logged: nothing is queued and no callback is made.
        if (!mGeneralRequest(mGeneralRequest)) {
            // Appends "?" and the HashMap2String form of the packed parameters to the URL. Because
            // packParams writes into the same map it gets, the query already holds the
            // Authorization and access_token entries.
            mGeneralRequest.setUrl(new StringBuilder(mGeneralRequest.getUrl()).append("?").append(StringRequestUtil.HashMap2String(packParams(mGeneralRequest.getParams()))).toString());
            // With GET, newRequestQueue passes a null body, so the parameters travel only in the
            // query built above.
            mGeneralRequest.setMethod(com.android.volley.Request.Method.GET);
            // Packing again only overwrites the token entries with the same values, so the stored
            // map matches the one written into the query.
            mGeneralRequest.setParams(packParams(mGeneralRequest.getParams()));
            // Unlike the URL-and-map overloads, this path does not run check, so an offline device
            // only shows up as a Volley error in the failure callback.
            newRequestQueue(mGeneralRequest);
        }
    }

    /**
     * Post
     *
     * @param mGeneralRequest
     */
    public synchronized static void post(GeneralRequest mGeneralRequest) {
        // No null check is made on the request here, unlike get; the parameter map itself may be
        // null.
        HashMap<String, String> params = mGeneralRequest.getParams();
        if (params != null) {
            String hospital_id = params.get("hospital_id");
            if (!TextUtils.isEmpty(hospital_id)) {
                // Only hospital_id is copied into the query, and it is appended as is. For example
                // ".../save" with hospital_id "12" becomes ".../save?hospital_id=12". The entry
                // also stays in the map, so it is sent in the body too.
                mGeneralRequest.setUrl(new StringBuilder(mGeneralRequest.getUrl()).append("?").append("hospital_id=").append(hospital_id).toString());
            }
        }
        mGeneralRequest.setMethod(com.android.volley.Request.Method.POST);
        // packParams turns a null map into a new map holding only the token entries, so the body
        // built later is never made from null.
        mGeneralRequest.setParams(packParams(mGeneralRequest.getParams()));
        newRequestQueue(mGeneralRequest);
    }

    /**
     * Returns true when the request must be dropped, i.e. when the request object is null or its
     * URL is empty; the offending value is logged.
     */
    private synchronized static boolean mGeneralRequest(GeneralRequest mGeneralRequest) {
        boolean flag = false;
        if (mGeneralRequest == null) {
            flag = true;
            LogUtil.print("mGeneralRequest", mGeneralRequest);
        } else {
            String url = mGeneralRequest.getUrl();
            if (TextUtils.isEmpty(url)) {
                flag = true;
                LogUtil.print("url", url);
            }
        }
        return flag;
    }

    /**
     * volly 请求方法
     *
     * @param mGeneralRequest
     */
    private static void newRequestQueue(GeneralRequest mGeneralRequest) {
        int method = mGeneralRequest.getMethod();
        String url = mGeneralRequest.getUrl();
        HashMap<String, String> params = mGeneralRequest.getParams();
        final NetworkResponse mNetworkResponse = mGeneralRequest.getNetworkResponse();
        // The log tag holds only the method and the URL without its query, so the token entries
        // that get puts into the query do not reach the log.
        final String TAG = new StringBuilder(method == com.android.volley.Request.Method.GET ? " ---GET--- " : " ---POST--- ").append(withoutQuery(url)).toString();
        try {
            // The logged copy has the token entries removed and is URL-decoded for reading. If
            // decoding throws, for example on a malformed % escape, the catch logs the encoded
            // form instead.
            LogUtil.print(new StringBuilder(TAG).append(" ---params--- ").toString(), URLDecoder.decode(StringRequestUtil.HashMap2String(withoutTokens(packParams(params))), "utf-8"));
        } catch (Exception e) {
            LogUtil.print(new StringBuilder(TAG).append(" ---params--- ").toString(), StringRequestUtil.HashMap2String(withoutTokens(packParams(params))));
        }
        // GET requests get a null body; POST requests get the HashMap2String form of the packed
        // map, tokens included.
        CustomStringRequest mCustomStringRequest = new CustomStringRequest(method, url, method == com.android.volley.Request.Method.GET ? null : StringRequestUtil.HashMap2String(packParams(params)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.print(new StringBuilder(TAG).append(" ---response--- ").toString(), response);
                // Parsing as a JSONObject, then as a JSONArray, only feeds the log. Parse failures
                // are ignored, and the callback always gets the raw string.
                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    LogUtil.print(new StringBuilder(TAG).append(" ---mJSONObject--- ").toString(), mJSONObject);
                } catch (Exception e) {
                    try {
                        JSONArray mJSONArray = new JSONArray(response);
                        LogUtil.print(new StringBuilder(TAG).append(" ---mJSONArray--- ").toString(), mJSONArray);
                    } catch (Exception ee) {
                    }
                }
                // The callback is optional in this style: with none, a successful response is
                // dropped after logging.
                if (mNetworkResponse != null) {
                    GeneralResponse mGeneralResponse = new GeneralResponse();
                    mGeneralResponse.setReponse(response);
                    mNetworkResponse.onSuccess(mGeneralResponse);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A single GeneralResponse is filled by whichever branch applies and delivered
                // once at the end. Only branches that parsed a server body also set a code.
                GeneralResponse mGeneralResponse = new GeneralResponse();
                if (error == null) {
                    // Reached only when error is null, so appending it yields the text "null"
                    // after the prefix.
                    mGeneralResponse.setMessage(new StringBuilder(ON_FAILURE).append(error).toString());
                } else {
                    if (error instanceof TimeoutError) {
                        mGeneralResponse.setMessage("请求超时");
                    } else if (error instanceof ServerError) {
                        LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), "ServerError");
                        // A ServerError without a response or a body gets a fixed message;
                        // otherwise the body is read for a server code.
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            mGeneralResponse.setMessage("服务器出错");
                        } else {
                            int statusCode = error.networkResponse.statusCode;
                            LogUtil.print(new StringBuilder(TAG).append(" ---status--- ").toString(), String.valueOf(statusCode));
                            ByteArrayOutputStream baos = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                baos.write(error.networkResponse.data, 0, error.networkResponse.data.length);
                                // ByteArrayOutputStream.toString decodes the bytes with the
                                // platform default charset, which is UTF-8 on Android.
                                String json = baos.toString();
                                LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), json);
                                if (TextUtils.isEmpty(json)) {
                                    // An empty body leaves only the HTTP status to report; for
                                    // example, status 500 gives "服务器出错：500".
                                    mGeneralResponse.setMessage(new StringBuilder("服务器出错：").append(statusCode).toString());
                                } else {
                                    String code = GsonUtil.fromJson(json, "code", String.class);
                                    String message = GsonUtil.fromJson(json, "message", String.class);
                                    // Either of these two codes sends LOGOUT_ACTIVITY and then
                                    // NOT_LOGIN_ACTIVITY through BroadcastUtil. It then replaces
                                    // the server's message with fixed text, so the failure
                                    // callback runs after both broadcasts were sent.
                                    if ("40001".equals(code) || "User.401.01".equals(code)) {//{操作用户未登陆}
                                        Intent mLogoutIntent = new Intent("LOGOUT_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mLogoutIntent);
                                        Intent mNotLoginIntent = new Intent("NOT_LOGIN_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mNotLoginIntent);
                                        message = "用户未登录";
                                    } else if ("MSUser.02".equals(code)) {
                                        message = "用户名或密码不正确";
                                    } else if ("MSUser.04".equals(code)) {
                                        message = "用户已存在";
                                    } else if ("MSUser.14".equals(code)) {
                                        message = "用户不存在";
                                    } else if ("MSUser.15".equals(code)) {
                                        message = "欢迎使用，请先重置密码";
                                    }
                                    // Known codes get fixed text, and otherwise the server's
                                    // message is kept. For example, code "MSUser.04" gives
                                    // "MSUser.04：用户已存在", while an unknown code "X" with an empty
                                    // message gives "请求失败：X".
                                    mGeneralResponse.setMessage(TextUtils.isEmpty(message) ? new StringBuilder("请求失败：").append(code).toString() : new StringBuilder(code).append("：").append(message).toString());
                                    mGeneralResponse.setCode(code);
                                }
                            } catch (Exception e) {
                                // Any exception while reading or parsing the body replaces the
                                // message with the prefix plus the exception's toString text.
                                mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(e).toString());
                            } finally {
                                if (baos != null) {
                                    try {
                                        baos.close();
                                    } catch (Exception e) {
                                        // A failure while closing the stream overwrites any
                                        // message set above.
                                        mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(e).toString());
                                    }
                                }
                            }
                        }
                    } else {
                        // A non-timeout, non-server error with no response, such as a connection
                        // failure, reports the error's own text.
                        if (error.networkResponse == null) {
                            mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(error).toString());
                        } else if (error.networkResponse.data == null) {
                            mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(error).toString());
                        } else {
                            int statusCode = error.networkResponse.statusCode;
                            LogUtil.print(new StringBuilder(TAG).append(" ---status--- ").toString(), String.valueOf(statusCode));
                            ByteArrayOutputStream baos = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                baos.write(error.networkResponse.data, 0, error.networkResponse.data.length);
                                String json = baos.toString();
                                LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), json);
                                // Same parsing as the ServerError branch, except that an empty
                                // body reports the error's text instead of the status code.
                                if (TextUtils.isEmpty(json)) {
                                    mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(error).toString());
                                } else {
                                    String code = GsonUtil.fromJson(json, "code", String.class);
                                    String message = GsonUtil.fromJson(json, "message", String.class);
                                    if ("40001".equals(code) || "User.401.01".equals(code)) {//{操作用户未登陆}
                                        Intent mLogoutIntent = new Intent("LOGOUT_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mLogoutIntent);
                                        Intent mNotLoginIntent = new Intent("NOT_LOGIN_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mNotLoginIntent);
                                        message = "用户未登录";
                                    } else if ("MSUser.02".equals(code)) {
                                        message = "用户名或密码不正确";
                                    } else if ("MSUser.04".equals(code)) {
                                        message = "用户已存在";
                                    } else if ("MSUser.14".equals(code)) {
                                        message = "用户不存在";
                                    } else if ("MSUser.15".equals(code)) {
                                        message = "欢迎使用，请先重置密码";
                                    }
                                    mGeneralResponse.setMessage(TextUtils.isEmpty(message) ? new StringBuilder("请求失败：").append(code).toString() : new StringBuilder(code).append("：").append(message).toString());
                                    mGeneralResponse.setCode(code);
                                }
                            } catch (Exception e) {
                                mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(e).toString());
                            } finally {
                                if (baos != null) {
                                    try {
                                        baos.close();
                                    } catch (Exception e) {
                                        mGeneralResponse.setMessage(new StringBuilder("请求失败：").append(e).toString());
                                    }
                                }
                            }
                        }
                    }
                }
                // The callback is called once for each error, after all broadcasts; with no
                // callback the failure is only logged.
                if (mNetworkResponse != null) {
                    mNetworkResponse.onFailure(mGeneralResponse);
                }
            }
        });
        // Not a parameter check: params is the packed map from get or post, so it is never null
        // here. Only the camel-case hospitalId key is copied into extra headers through
        // setExpandHeaders. The entry also stays in the query or body.
        String hospitalId = params.get("hospitalId");
        if (!TextUtils.isEmpty(hospitalId)) {
            HashMap<String, String> mExpandHeaders = new HashMap<>();
            mExpandHeaders.put("hospitalId", hospitalId);
            mCustomStringRequest.setExpandHeaders(mExpandHeaders);
        }
        // A single shared RequestQueue backed by OkHttp3Stack is created on first use. The context
        // must have been set by init beforehand.
        getRequestQueue().add(mCustomStringRequest);
    }

    // -------------------------- GET POST ↓↓↓ --------------------------

    /**
     * GET请求
     *
     * @param url
     * @param params
     * @param mNetworkResponse
     */
    public synchronized static void get(String url, HashMap<String, String> params, NetworkResponseOld mNetworkResponse) {
        // Same URL building as the GeneralRequest get. The caller's map, when not null, gains the
        // token entries from packParams as a side effect.
        url = new StringBuilder(url).append("?").append(StringRequestUtil.HashMap2String(packParams(params))).toString();
        // The Volley Request.Method value serves only to choose GET handling (no body) or POST
        // handling (form body) further on.
        newRequestQueue(com.android.volley.Request.Method.GET, url, packParams(params), mNetworkResponse);
    }

    /**
     * Post请求
     *
     * @param url
     * @param params
     * @param mNetworkResponse
     */
    public synchronized static void post(String url, HashMap<String, String> params, NetworkResponseOld mNetworkResponse) {
        if (params != null) {
            String hospital_id = params.get("hospital_id");
            if (!TextUtils.isEmpty(hospital_id)) {
                // As in the other post, only hospital_id moves into the query, unencoded. For
                // example ".../list" with "5" becomes ".../list?hospital_id=5".
                url = new StringBuilder(url).append("?").append("hospital_id=").append(hospital_id).toString();
            }
        }
        newRequestQueue(com.android.volley.Request.Method.POST, url, packParams(params), mNetworkResponse);
    }

    /**
     * @param method
     * @param url
     * @param params
     * @param mNetworkResponse
     */
    private static void newRequestQueue(int method, String url, HashMap<String, String> params, NetworkResponseOld mNetworkResponse) {
        // Built before check so that it is ready for all later logging. withoutQuery keeps the
        // token-bearing GET query out of the tag.
        String TAG = new StringBuilder(method == com.android.volley.Request.Method.GET ? " ---GET--- " : " ---POST--- ").append(withoutQuery(url)).toString();
        // check reports a failure through the callback, and the request is then not queued.
        // Without a callback the request is not queued either.
        if (!check(url, mNetworkResponse)) {
            return;
        }
        try {
            LogUtil.print(new StringBuilder(TAG).append(" ---params--- ").toString(), URLDecoder.decode(StringRequestUtil.HashMap2String(withoutTokens(packParams(params))), "utf-8"));
        } catch (Exception e) {
            LogUtil.print(new StringBuilder(TAG).append(" ---params--- ").toString(), StringRequestUtil.HashMap2String(withoutTokens(packParams(params))));
        }
        // Body rules match the GeneralRequest path: null for GET, and the packed map as a
        // HashMap2String string for POST.
        CustomStringRequest mCustomStringRequest = new CustomStringRequest(method, url, method == com.android.volley.Request.Method.GET ? null : StringRequestUtil.HashMap2String(packParams(params)), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.print(new StringBuilder(TAG).append(" ---response--- ").toString(), response);
                try {
                    JSONObject mJSONObject = new JSONObject(response);
                    LogUtil.print(new StringBuilder(TAG).append(" ---mJSONObject--- ").toString(), mJSONObject);
                } catch (Exception e) {
                    try {
                        JSONArray mJSONArray = new JSONArray(response);
                        LogUtil.print(new StringBuilder(TAG).append(" ---mJSONArray--- ").toString(), mJSONArray);
                    } catch (Exception ee) {
                    }
                }
                // mNetworkResponse cannot be null here, because check already returned false for a
                // null callback and stopped the request.
                mNetworkResponse.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error == null) {
                    // In this style every failure is a plain string. Branches without a parsed
                    // server message send a fixed numbered text instead of the exception or error
                    // text.
                    mNetworkResponse.onFailure(new StringBuilder(ON_FAILURE).append("011").toString());
                } else {
                    if (error instanceof TimeoutError) {
                        mNetworkResponse.onFailure("请求超时");
                    } else if (error instanceof ServerError) {
                        LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), "ServerError");
                        // A ServerError with no response or body gets a fixed message; otherwise
                        // the body is read for a server code.
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            mNetworkResponse.onFailure("服务器出错");
                        } else {
                            int statusCode = error.networkResponse.statusCode;
                            LogUtil.print(new StringBuilder(TAG).append(" ---status--- ").toString(), String.valueOf(statusCode));
                            ByteArrayOutputStream baos = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                baos.write(error.networkResponse.data, 0, error.networkResponse.data.length);
                                String json = baos.toString();
                                LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), json);
                                if (TextUtils.isEmpty(json)) {
                                    mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("012").toString());
                                } else {
                                    String code = GsonUtil.fromJson(json, "code", String.class);
                                    String message = GsonUtil.fromJson(json, "message", String.class);
                                    // Same code handling as the GeneralRequest path: the two
                                    // logout broadcasts go out before onFailure, and the known
                                    // MSUser codes get fixed texts.
                                    if ("40001".equals(code) || "User.401.01".equals(code)) {//{操作用户未登陆}
                                        Intent mLogoutIntent = new Intent("LOGOUT_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mLogoutIntent);
                                        Intent mNotLoginIntent = new Intent("NOT_LOGIN_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mNotLoginIntent);
                                        message = "用户未登录";
                                    } else if ("MSUser.02".equals(code)) {
                                        message = "用户名或密码不正确";
                                    } else if ("MSUser.04".equals(code)) {
                                        message = "用户已存在";
                                    } else if ("MSUser.14".equals(code)) {
                                        message = "用户不存在";
                                    } else if ("MSUser.15".equals(code)) {
                                        message = "欢迎使用，请先重置密码";
                                    }
                                    // Known codes give "code：text", for example "MSUser.14：用户不存在".
                                    // An empty message gives "请求失败：" plus the code.
                                    mNetworkResponse.onFailure(TextUtils.isEmpty(message) ? new StringBuilder("请求失败：").append(code).toString() : new StringBuilder(code).append("：").append(message).toString());
                                }
                            } catch (Exception e) {
                                mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("014").toString());
                            } finally {
                                if (baos != null) {
                                    try {
                                        baos.close();
                                    } catch (Exception e) {
                                        mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("015").toString());
                                    }
                                }
                            }
                        }
                    } else {
                        LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), error);
                        // Only this branch, for errors other than timeouts and server errors, also
                        // passes the error's text to TipsUtil.showToast before reporting it.
                        TipsUtil.showToast(String.valueOf(error));
                        if (error.networkResponse == null) {
                            mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("016").toString());
                        } else if (error.networkResponse.data == null) {
                            mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("017").toString());
                        } else {
                            int statusCode = error.networkResponse.statusCode;
                            LogUtil.print(new StringBuilder(TAG).append(" ---status--- ").toString(), String.valueOf(statusCode));
                            ByteArrayOutputStream baos = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                baos.write(error.networkResponse.data, 0, error.networkResponse.data.length);
                                String json = baos.toString();
                                LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), json);
                                if (TextUtils.isEmpty(json)) {
                                    // Unlike the ServerError branch, an empty body here does not
                                    // report the status code, only a fixed numbered text.
                                    mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("018").toString());
                                } else {
                                    String code = GsonUtil.fromJson(json, "code", String.class);
                                    String message = GsonUtil.fromJson(json, "message", String.class);
                                    if ("40001".equals(code) || "User.401.01".equals(code)) {//{操作用户未登陆}
                                        Intent mLogoutIntent = new Intent("LOGOUT_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mLogoutIntent);
                                        Intent mNotLoginIntent = new Intent("NOT_LOGIN_ACTIVITY");
                                        BroadcastUtil.sendBroadcast(mNotLoginIntent);
                                        message = "用户未登录";
                                    } else if ("MSUser.02".equals(code)) {
                                        message = "用户名或密码不正确";
                                    } else if ("MSUser.04".equals(code)) {
                                        message = "用户已存在";
                                    } else if ("MSUser.14".equals(code)) {
                                        message = "用户不存在";
                                    } else if ("MSUser.15".equals(code)) {
                                        message = "欢迎使用，请先重置密码";
                                    }
                                    mNetworkResponse.onFailure(TextUtils.isEmpty(message) ? new StringBuilder("请求失败：").append(code).toString() : new StringBuilder(code).append("：").append(message).toString());
                                }
                            } catch (Exception e) {
                                mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("020").toString());
                            } finally {
                                if (baos != null) {
                                    try {
                                        baos.close();
                                    } catch (Exception e) {
                                        mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("021").toString());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // params is the packed, non-null map, so this lookup is never on null. A non-empty
        // hospitalId is copied into the extra headers, and the value is still sent as a parameter
        // too.
        String hospitalId = params.get("hospitalId");
        if (!TextUtils.isEmpty(hospitalId)) {
            HashMap<String, String> mExpandHeaders = new HashMap<>();
            mExpandHeaders.put("hospitalId", hospitalId);
            mCustomStringRequest.setExpandHeaders(mExpandHeaders);
        }
        getRequestQueue().add(mCustomStringRequest);
    }

    /**
     * okhttp3 get请求
     *
     * @param url
     * @param params
     * @param mNetworkResponse
     */
    public synchronized static void getOnOkhttp(String url, HashMap<String, String> params, NetworkResponseOld mNetworkResponse) {
        // Same query building as get, including the token entries that packParams adds to the
        // caller's map.
        url = new StringBuilder(url).append("?").append(StringRequestUtil.HashMap2String(packParams(params))).toString();
        // Goes straight to newCall, which does not run check, so an empty URL or a missing network
        // is never reported before the call is made.
        newCall(com.android.volley.Request.Method.GET, url, packParams(params), mNetworkResponse);
    }

    /**
     * okhttp3 post请求
     *
     * @param url
     * @param params
     * @param mNetworkResponse
     */
    public synchronized static void postOnOkhttp(String url, HashMap<String, String> params, NetworkResponseOld mNetworkResponse) {
        if (params != null) {
            String hospital_id = params.get("hospital_id");
            if (!TextUtils.isEmpty(hospital_id)) {
                // Same unencoded hospital_id query handling as post, after which the full map is
                // still sent as the form body.
                url = new StringBuilder(url).append("?").append("hospital_id=").append(hospital_id).toString();
            }
        }
        newCall(com.android.volley.Request.Method.POST, url, packParams(params), mNetworkResponse);
    }

    /**
     * okhttp3 请求方法
     *
     * @param method
     * @param url
     * @param params
     * @param mNetworkResponse
     */
    private synchronized static void newCall(int method, final String url, HashMap<String, String> params, final NetworkResponseOld mNetworkResponse) {
        // The Volley method constants serve only as a GET/POST switch here; the request itself is
        // built with OkHttp.
        final String TAG = new StringBuilder(method == com.android.volley.Request.Method.GET ? " ---GET--- " : " ---POST--- ").append(withoutQuery(url)).toString();
        try {
            LogUtil.print(new StringBuilder(TAG).append(" ---params--- ").toString(), URLDecoder.decode(StringRequestUtil.HashMap2String(withoutTokens(packParams(params))), "utf-8"));
        } catch (Exception e) {
            LogUtil.print(new StringBuilder(TAG).append(" ---params--- ").toString(), StringRequestUtil.HashMap2String(withoutTokens(packParams(params))));
        }
        // The form body skips any entry whose key or value is empty, and it includes the token
        // entries because the map was packed. It is built for GET too but only attached for POST.
        FormBody.Builder mBuilder = new FormBody.Builder();
        // params comes packed from the two public callers, so it is never null at this point.
        for (Map.Entry<String, String> mEntry : params.entrySet()) {
            String key = mEntry.getKey();
            String value = mEntry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                mBuilder.add(mEntry.getKey(), mEntry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder();
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        // The token is read again from UserInfoUtil and, when present, sent as two headers besides
        // the two form or query entries. For example, token "abc" gives "Authorization: bearer
        // abc" and "access_token: abc".
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
            builder.addHeader("Authorization", "bearer " + mUserInfo.getAccess_token());
            builder.addHeader("access_token", mUserInfo.getAccess_token());
        }
        String hospitalId = params.get("hospitalId");
        if (!TextUtils.isEmpty(hospitalId)) {
            // A non-empty hospitalId parameter is also sent as a header of the same name.
            builder.addHeader("hospitalId", hospitalId);
        }
        builder.url(url);
        final Request enqueuedRequest;
        if (method == com.android.volley.Request.Method.GET) {
            enqueuedRequest = builder.build();
        } else {
            // Only POST gets a body. A GET request built without one defaults to GET, and its
            // parameters travel only in the query built by getOnOkhttp.
            enqueuedRequest = builder.post(mBuilder.build()).build();
        }
        // Header names are copied with the two token headers masked as "***", so the logged map
        // never holds the token itself.
        HashMap<String, String> headers = new HashMap<>();
        for (String name : enqueuedRequest.headers().names()) {
            // 授权信息不打印到日志中
            headers.put(name, "Authorization".equalsIgnoreCase(name) || "access_token".equalsIgnoreCase(name) ? "***" : enqueuedRequest.header(name));
        }
        LogUtil.print(new StringBuilder(TAG).append(" ---headers--- ").toString(), headers);

        // The client is built and the call enqueued inside a Runnable passed to
        // ThreadUtil.schedule with a delay of 0 ms, not in the calling method itself.
        ThreadUtil.schedule(new Runnable() {
            @Override
            public void run() {
                // A new client is built for each call with a 10 s connect timeout and 20 s read
                // and write timeouts; these settings apply only to this call.
                OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
                newBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);//设置连接超时时间
                newBuilder.readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS);//设置读取超时时间
                newBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);//设置写入超时时间
                OkHttpClient build = newBuilder.build();
                // enqueue runs asynchronously, and OkHttp calls onFailure and onResponse on its
                // own background threads. So unlike the Volley paths, the callbacks here do not
                // arrive on the main thread.
                build.newCall(enqueuedRequest).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Only the Call is logged, not the exception. The callback, when present,
                        // gets a fixed numbered text whatever the IOException was.
                        LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), String.valueOf(call));
                        if (mNetworkResponse != null) {
                            mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("022").toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // With a null response the method only logs and returns, so no callback is
                        // made.
                        if (response == null) {
                            LogUtil.print(new StringBuilder(TAG).append(" ---response--- ").toString(), response);
                            return;
                        } else {
                            final int CODE = response.code();
                            // Only status 200 counts as success. Any other code, for example 201
                            // or 500, goes to the 400/401 branch or to the default branch.
                            switch (CODE) {
                                case 200:
                                    ResponseBody mResponseBody = response.body();
                                    // A missing body or callback is only logged; no success or
                                    // failure is reported.
                                    if (mResponseBody == null || mNetworkResponse == null) {
                                        LogUtil.print(new StringBuilder(TAG).append(" ---response--- ").toString(), response);
                                    } else {
                                        // ResponseBody.string reads the whole body and closes it,
                                        // so it can be read only once; the same string is reused
                                        // for the log and the callback.
                                        String string = mResponseBody.string();
                                        LogUtil.print(new StringBuilder(TAG).append(" ---response--- ").toString(), string);
                                        // As in the Volley paths, the JSON parse only feeds the
                                        // log, and parse errors are ignored.
                                        try {
                                            JSONObject mJSONObject = new JSONObject(string);
                                            LogUtil.print(new StringBuilder(TAG).append(" ---mJSONObject--- ").toString(), mJSONObject);
                                        } catch (Exception e) {
                                            try {
                                                JSONArray mJSONArray = new JSONArray(string);
                                                LogUtil.print(new StringBuilder(TAG).append(" ---mJSONArray--- ").toString(), mJSONArray);
                                            } catch (Exception ee) {
                                            }
                                        }
                                        mNetworkResponse.onSuccess(string);
                                    }
                                    break;
                                // Only 400 and 401 go through the server-code handling used by the
                                // Volley paths, including the logout broadcasts.
                                case 400:
                                case 401:
                                    LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), String.valueOf(response));
                                    LogUtil.print(new StringBuilder(TAG).append(" ---status--- ").toString(), String.valueOf(CODE));
                                    if (response != null) {
                                        if (mNetworkResponse != null) {
                                            ResponseBody mResponseBody1 = response.body();
                                            if (mResponseBody1 == null) {
                                                // A missing body gives a fixed numbered message; an
                                                // empty body gives a different one just below.
                                                mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("023").toString());
                                            } else {
                                                String errorBody = mResponseBody1.string();
                                                LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), errorBody);
                                                if (TextUtils.isEmpty(errorBody)) {
                                                    mNetworkResponse.onFailure(new StringBuilder("请求失败：").append("024").toString());
                                                } else {
                                                    String code = GsonUtil.fromJson(errorBody, "code", String.class);
                                                    String message = GsonUtil.fromJson(errorBody, "message", String.class);
                                                    if ("40001".equals(code) || "User.401.01".equals(code)) {//{操作用户未登陆}
                                                        Intent mLogoutIntent = new Intent("LOGOUT_ACTIVITY");
                                                        BroadcastUtil.sendBroadcast(mLogoutIntent);
                                                        Intent mNotLoginIntent = new Intent("NOT_LOGIN_ACTIVITY");
                                                        BroadcastUtil.sendBroadcast(mNotLoginIntent);
                                                        message = "用户未登录";
                                                    } else if ("MSUser.02".equals(code)) {
                                                        message = "用户名或密码不正确";
                                                    } else if ("MSUser.04".equals(code)) {
                                                        message = "用户已存在";
                                                    } else if ("MSUser.14".equals(code)) {
                                                        message = "用户不存在";
                                                    } else if ("MSUser.15".equals(code)) {
                                                        message = "欢迎使用，请先重置密码";
                                                    }
                                                    // Same message rules as elsewhere: "code：text" when
                                                    // a message exists, otherwise "请求失败：" plus the code.
                                                    mNetworkResponse.onFailure(TextUtils.isEmpty(message) ? new StringBuilder("请求失败：").append(code).toString() : new StringBuilder(code).append("：").append(message).toString());
                                                }
                                            }

                                        }
                                    }
                                    break;
                                default:
                                    LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), String.valueOf(response));
                                    LogUtil.print(new StringBuilder(TAG).append(" ---status--- ").toString(), String.valueOf(CODE));
                                    // Starts as "请求失败：<status>", for example "请求失败：500". Once a
                                    // body exists, it is replaced by a non-empty "message" read by
                                    // GsonUtil.
                                    String message = new StringBuilder("请求失败：").append(CODE).toString();
                                    ResponseBody mResponseBody2 = response.body();
                                    if (mResponseBody2 != null) {
                                        String errorBody = mResponseBody2.string();
                                        LogUtil.print(new StringBuilder(TAG).append(" ---error--- ").toString(), errorBody);
                                        // Only the "message" field is read here. The server's code
                                        // is ignored, so no logout broadcast is sent for statuses
                                        // outside 400 and 401.
                                        String bodyMessage = GsonUtil.fromJson(errorBody, "message", String.class);
                                        if (!TextUtils.isEmpty(bodyMessage)) {
                                            message = bodyMessage;
                                        }
                                    }
                                    if (mNetworkResponse != null) {
                                        // The default branch reports only when a callback exists;
                                        // the body has already been read and logged either way.
                                        mNetworkResponse.onFailure(message);
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        }, 0L, TimeUnit.MILLISECONDS);
    }

    // -------------------------- GET POST ↑↑↑ --------------------------
    // -------------------------- 本地文件通用 ↓↓↓ --------------------------

    /**
     * 本地文件类
     * 下载
     *
     * @param url       要下载的文件的地址
     * @param mCallback 下载回调
     */
    public synchronized static void download(String url, com.zhy.http.okhttp.callback.Callback mCallback) {
        // check reports a failure through onResponse(null, -1), and the download is then not
        // started.
        if (!check(url, mCallback)) {
            return;
        }
        // The library's Callback gets the downloaded result or the error. This method only checks
        // the input and starts the GET.
        OkHttpUtils.get().url(url).build().execute(mCallback);
    }

    /**
     * 本地文件类
     * 上传
     *
     * @param url      上传URL
     * @param hm       普通参数
     * @param files    要上传的文件
     * @param callback 上传回调
     */
    public synchronized static void upload(String url, HashMap<String, String> hm, HashMap<String, File> files, com.zhy.http.okhttp.callback.Callback callback) {
        // As in download, a failed check stops the upload.
        if (!check(url, callback)) {
            return;
        }
        // The normal fields are packed, so the token entries are sent as form fields alongside the
        // caller's parameters; a null map becomes a token-only map.
        PostFormBuilder mPostFormBuilder = OkHttpUtils.post().url(url);
        mPostFormBuilder.params(packParams(hm));
        boolean isEmpty = true;
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, File> mEntry : files.entrySet()) {
                File file = mEntry.getValue();
                // Only non-null files that exist are attached. The map key is the form field name
                // and the file's own name is the file name, while missing files are skipped
                // silently.
                if (file != null && file.exists()) {
                    isEmpty = false;
                    mPostFormBuilder.addFile(mEntry.getKey(), mEntry.getValue().getName(), mEntry.getValue());
                }
            }
        }
        // isEmpty stays true when no file was attached, including when the map is null, empty, or
        // names only missing files.
        if (isEmpty) {
            // 没有可上传的文件时附带一个空文件
            String path = new StringBuilder(context.getFilesDir().getAbsolutePath()).append("/").append(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()).append(".empty").toString();
            File file = new File(path);
            if (!file.exists()) {
                try {
                    // A failed create is ignored, so the file may still be missing when it is
                    // attached below.
                    file.createNewFile();
                } catch (Exception e) {
                }
            }
            // The placeholder's file name serves as both the form field name and the file name,
            // for example "App.empty" for both.
            mPostFormBuilder.addFile(file.getName(), file.getName(), file);
        }
        mPostFormBuilder.build().execute(callback);
    }

    /**
     * 根据网络和空判断是否接着请求
     *
     * @param url
     * @param mNetworkResponse
     * @return true when the request may go on; false after the failure is reported
     */
    private static boolean check(String url, NetworkResponseOld mNetworkResponse) {
        // Tests run in a fixed order: callback, then network, then URL. So an empty URL on a
        // device without network is reported as "网络未连接", not as a request error.
        if (mNetworkResponse == null) {
            // 没有回调时不请求，也无处报告
        } else if (!NetWorkUtil.isNetWorkConnected()) {
            mNetworkResponse.onFailure("网络未连接");
        } else if (TextUtils.isEmpty(url)) {
            mNetworkResponse.onFailure("数据请求出错");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 根据网络和空判断是否接着请求
     *
     * @param url
     * @param callback
     * @return true when the request may go on; false after the failure is reported
     */
    private static boolean check(String url, com.zhy.http.okhttp.callback.Callback callback) {
        // Both the network failure and the empty URL report onResponse(null, -1), so the caller
        // cannot tell them apart from the arguments.
        if (callback == null) {
            // 没有回调时不请求，也无处报告
        } else if (!NetWorkUtil.isNetWorkConnected()) {
            callback.onResponse(null, -1);
        } else if (TextUtils.isEmpty(url)) {
            callback.onResponse(null, -1);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 判断是否授权参数,添加到请求参数中
     *
     * @param params
     * @return
     */
    private static HashMap<String, String> packParams(HashMap<String, String> params) {
        // A null map is replaced by a new one. Otherwise the caller's own map is changed and
        // returned, so the token entries stay in it after the request.
        if (params == null) {
            params = new HashMap<>();
        }
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        // With no user or an empty token nothing is added, but entries written by an earlier call
        // are not removed. Calling it twice with the same token gives the same map. For example,
        // token "abc" gives Authorization = "bearer abc" and access_token = "abc".
        if (mUserInfo != null) {
            String access_token = mUserInfo.getAccess_token();
            if (!TextUtils.isEmpty(access_token)) {
                params.put("Authorization", "bearer " + access_token);
                params.put("access_token", access_token);
            }
        }
        return params;
    }

    /**
     * 去掉授权参数后的副本,用于打印日志
     *
     * @param params
     * @return
     */
    private static HashMap<String, String> withoutTokens(HashMap<String, String> params) {
        // Copying keeps the token entries in the map that is sent, and only the logged copy loses
        // them.
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("Authorization");
        logParams.remove("access_token");
        return logParams;
    }

    /**
     * 去掉地址中的查询参数,用于打印日志
     *
     * @param url
     * @return
     */
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * 使用https请求时的SSLSocket配置(系统默认证书校验)
     */
    public static class SSLSocketClient {

        /**
         * 获取这个SSLSocketFactory
         *
         * @return
         */
        public SSLSocketFactory getSSLSocketFactory() {
            try {
                // Each call builds a new SSLContext with the trust managers below and a new
                // SecureRandom. Checked exceptions are rethrown as unchecked RuntimeException.
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, getTrustManager(), new SecureRandom());
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * 获取TrustManager
         *
         * @return
         */
        private TrustManager[] getTrustManager() throws Exception {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        }

        /**
         * 获取HostnameVerifier
         *
         * @return
         */
        public HostnameVerifier getHostnameVerifier() {
            // Returns the platform's default HostnameVerifier unchanged, with no host rules added
            // here.
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

            return hostnameVerifier;
        }
    }
}
