/*
 * Wraps HttpURLConnection for GET, form POST and file download, each to a path joined to the base
 * address in resources. Every call queues its work on one shared thread pool. fetch reads the
 * whole body into memory, request parses it as UTF-8 JSON into the given Type, and download writes
 * it to a file. execute then posts either the result or the thrown exception to a main-looper
 * handler, so callbacks never run on the worker thread.
 */
package com.melnetec.shoppingguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's client of its server, at the address of the setting api_base_url. Requests run off the
 * main thread; their answer, parsed with Gson, or their error comes back on the main thread.
 */
public class ApiClient {

    public interface Callback<T> {
        void onSuccess(T data);

        void onError(Exception e);
    }

    /**
     * A cached pool starts a new thread whenever none is idle, so the number of requests running
     * at once has no cap here.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * One Gson instance serves all worker threads.
     */
    private static final Gson GSON = new Gson();

    public static String url(Context context, String path) {
        // The two strings are joined as they are, with no separator added between the base and the
        // path.
        return context.getString(R.string.api_base_url) + path;
    }

    public static String encode(String value) {
        try {
            // Encodes in form style: a space becomes "+", and the "," in "1,2" becomes "%2C".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static <T> void get(Context context, String path, Type type, Callback<T> callback) {
        // A null form makes fetch send a plain GET.
        request(url(context, path), null, type, callback);
    }

    /**
     * Sends form as the body of a POST, e.g. "name=a&amp;ids=1,2" with encoded values.
     */
    public static <T> void post(Context context, String path, String form, Type type, Callback<T> callback) {
        request(url(context, path), form, type, callback);
    }

    /**
     * Saves the file at the server's path as target.
     */
    public static void download(Context context, String path, final File target, Callback<File> callback) {
        final String address = url(context, path);
        // Opening the stream creates or truncates target before fetch runs; the finally block
        // closes it even when fetch throws.
        execute(new Callable<File>() {
            @Override
            public File call() throws IOException {
                FileOutputStream out = new FileOutputStream(target);
                try {
                    out.write(fetch(address, null));
                } finally {
                    out.close();
                }
                return target;
            }
        }, callback);
    }

    private static <T> void request(final String address, final String form, final Type type, Callback<T> callback) {
        execute(new Callable<T>() {
            @Override
            public T call() throws IOException {
                // An IOException or a Gson parse exception thrown here reaches the caller's
                // onError through execute.
                return GSON.fromJson(new String(fetch(address, form), "UTF-8"), type);
            }
        }, callback);
    }

    private static <T> void execute(final Callable<T> work, final Callback<T> callback) {
        // Bound to the main looper, so both callbacks run on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Catching Exception also covers Gson's unchecked JsonSyntaxException.
                    final T data = work.call();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    private static byte[] fetch(String address, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // The connect limit is 5 s and the read limit 10 s; a timeout throws an IOException that
        // ends in onError.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (form != null) {
                // Enabling output makes HttpURLConnection send the request as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // For codes of 400 and up the body comes from the error stream, which can be null; the
            // loop's null check covers that case.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The error body is read first so it appears in the message, e.g. "HTTP 404: "
            // followed by the server's text.
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + body.toString("UTF-8"));
            }
            return body.toByteArray();
        } finally {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }
}
