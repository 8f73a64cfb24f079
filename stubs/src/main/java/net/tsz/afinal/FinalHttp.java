// Stand-in for afinal's FinalHttp (afinal is served by no registry): posts on a background thread and calls
// the AjaxCallBack on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FinalHttp {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * This stub never calls onLoading, which afinal's FinalHttp uses to report upload and download
     * progress.
     */
    public void post(final String url, final HttpEntity entity, final String contentType, final AjaxCallBack callBack) {
        final Map<String, String> sent = new LinkedHashMap<String, String>(headers);
        new Thread("FinalHttp") {
            @Override
            public void run() {
                int code = 0;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    con.setConnectTimeout(15000);
                    con.setReadTimeout(30000);
                    con.setRequestMethod("POST");
                    con.setDoOutput(true);
                    for (Map.Entry<String, String> h : sent.entrySet()) con.setRequestProperty(h.getKey(), h.getValue());
                    if (contentType != null) con.setRequestProperty("Content-Type", contentType);
                    try (OutputStream out = con.getOutputStream()) {
                        if (entity != null) entity.writeTo(out);
                    }
                    code = con.getResponseCode();
                    InputStream in = code < 400 ? con.getInputStream() : con.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    if (in != null) {
                        try (InputStream is = in) {
                            byte[] buf = new byte[4096];
                            for (int n; (n = is.read(buf)) > 0; ) body.write(buf, 0, n);
                        }
                    }
                    final String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    final int status = code;
                    if (code / 100 == 2) {
                        deliver(callBack, null, status, text);
                    } else {
                        deliver(callBack, new IOException("HTTP " + code), status, text);
                    }
                } catch (IOException e) {
                    deliver(callBack, e, code, String.valueOf(e.getMessage()));
                }
            }
        }.start();
    }

    private void deliver(final AjaxCallBack callBack, final Throwable error, final int code, final String text) {
        if (callBack == null) return;
        main.post(new Runnable() {
            public void run() {
                if (error == null) callBack.onSuccess(text);
                else callBack.onFailure(error, code, text);
            }
        });
    }
}
