/*
 * Streams an HTTP response body to disk in 8 KB chunks, first creating the target directory if
 * needed, and calls inProgress after each chunk once the body length is known.
 */
package com.ant.health.util.AppUpdateUtils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Download callback that saves the body as savePath/fileName and reports progress as a whole
 * percentage, 0 to 100. The saved File is the response passed to onResponse.
 */
public abstract class AppUpdateDownloadCallback extends Callback<Object> {

    private final String fileName;
    private final String savePath;

    public AppUpdateDownloadCallback(String fileName, String savePath) {
        this.fileName = fileName;
        this.savePath = savePath;
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // contentLength() is -1 when the length is unknown; then total > 0 fails, and the file is
        // still written but no progress is reported.
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buffer = new byte[8 * 1024];
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                sum += len;
                if (total > 0) {
                    // Whole percentage by integer division, e.g. 3 MB of 12 MB gives 300 MB / 12
                    // MB = 25. Multiplying before dividing keeps the result from truncating to 0
                    // until the download ends.
                    inProgress(sum * 100 / total, total, id);
                }
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }
}
