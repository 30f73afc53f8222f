/*
 * One shared client runs each request on a cached thread pool and posts the outcome back through a
 * main-looper handler, so callbacks run on the UI thread. get sends no body and post sends the
 * parameter string; request uses POST only when a body is present, requires a 2xx status and reads
 * the whole reply into memory. Any IOException, including a non-2xx status, reaches onError. When
 * set, the server.url system property sends every request to another host.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.QueryParams;
import http.ResponseCallback;

/**
 * Sends requests off the main thread and hands each reply to its callback on the main thread.
 */
public final class NetworkClient {
    public static NetworkClient instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized lazy creation, so callers on two threads cannot end up with two clients and two
     * pools.
     */
    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /**
     * With the system property server.url set (say http://127.0.0.1:8085), the URL's scheme and
     * host are replaced by it; path and query stay.
     */
    public static String resolve(String url) {
        String server = System.getProperty("server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    public void get(Context context, String url, ResponseCallback callback) {
        send(url, null, callback);
    }

    /**
     * Sends the parameters as a form-encoded body.
     */
    public void post(Context context, String url, QueryParams params, ResponseCallback callback) {
        send(url, params.toString(), callback);
    }

    public void send(String url, String body, ResponseCallback callback) {
        executor.execute(() -> {
            try {
                byte[] reply = request(url, body);
                // The reply array is effectively final, so the posted lambda can hand it over
                // unchanged.
                mainHandler.post(() -> callback.onSuccess(reply));
            } catch (IOException e) {
                // A malformed URL, a connect failure and the non-2xx exception below all arrive
                // here as IOException.
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    public static byte[] request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        try {
            // With no body, the connection keeps its default GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // The status is checked before reading, so the error names the code and the requested
            // URL rather than failing inside getInputStream.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                in.transferTo(reply);
                return reply.toByteArray();
            }
        } finally {
            // Runs on success and on every thrown exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
