// Stand-in for okhttputils (com.zhy.http.okhttp): a small working replacement written from the callers, handing on to OkHttp.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's outcome. parseNetworkResponse runs on OkHttp's thread; onResponse and
 * onError run on the main thread. Ids are those of the request (0 here).
 */
public abstract class Callback<T> {

    /** Download progress, for callbacks that read the body themselves. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
