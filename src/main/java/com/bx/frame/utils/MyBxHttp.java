/*
 * Keeps one shared sender whose cached thread pool runs each post on a worker thread. The worker
 * opens the connection and picks form or multipart encoding by whether any file part exists. It
 * writes the body, then reads the reply from the normal or the error stream. The code and text go
 * to a main-looper handler, which calls onSuccess only for status 200 and onFailure otherwise,
 * then onFinish either way.
 */
package com.bx.frame.utils;

import android.os.Handler;
import android.os.Looper;

import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends POST requests off the main thread and reports to the callback on the main thread:
 * form-encoded, or multipart when the parameters hold a file.
 */
public class MyBxHttp {

    private static final MyBxHttp BX_HTTP = new MyBxHttp();
    /**
     * A fixed boundary, so no part's bytes may contain this line, or the server will split the
     * body there.
     */
    private static final String BOUNDARY = "----BxHttpBoundary7MA4YWxk";

    /**
     * Creates threads on demand and reuses idle ones, so concurrent posts do not queue behind each
     * other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MyBxHttp getBXhttp() {
        return BX_HTTP;
    }

    public void post(final String url, final HttpParams params, final HttpCallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when an IOException stops the request before a status is read.
                int code = -1;
                String body;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(60000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    if (params.getFileParams().isEmpty()) {
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        writeForm(conn.getOutputStream(), params);
                    } else {
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                        writeMultipart(conn.getOutputStream(), params);
                    }
                    // Both writers close the output stream before this point, so the body is
                    // complete when the status is read.
                    code = conn.getResponseCode();
                    // From 400 up, getInputStream throws, so the error stream is read instead; a
                    // null error stream reads as an empty body.
                    body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    conn.disconnect();
                } catch (IOException e) {
                    // String.valueOf turns a missing exception message into the text "null" rather
                    // than a null body.
                    body = String.valueOf(e.getMessage());
                }
                final int errorNo = code;
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only exactly 200 counts as success; 201, 204 and any redirect that was
                        // not followed reach onFailure with their code.
                        if (errorNo == HttpURLConnection.HTTP_OK) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFailure(errorNo, result);
                        }
                        callBack.onFinish();
                    }
                });
            }
        });
    }

    private static void writeForm(OutputStream out, HttpParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys and values are URL-encoded in insertion order: {a=1, b=x y} becomes a=1&b=x+y,
            // and a null value is sent as the text null.
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        out.write(sb.toString().getBytes("UTF-8"));
        out.close();
    }

    /**
     * Text parts come first, then file parts. Each part opens with the boundary line and its
     * headers, then a blank line, its content and CRLF; the boundary with two trailing dashes ends
     * the body.
     */
    private static void writeMultipart(OutputStream os, HttpParams params) throws IOException {
        DataOutputStream out = new DataOutputStream(os);
        for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
            out.write(String.valueOf(e.getValue()).getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
            File file = e.getValue();
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            // read returns -1 at end of file, which ends the 8 KiB copy loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        // The whole reply is buffered in memory, then decoded as UTF-8.
        return bytes.toString("UTF-8");
    }
}
