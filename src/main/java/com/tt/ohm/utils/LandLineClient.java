package com.tt.ohm.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FormParameter;
import unnamed.UrlStore;

/**
 * Form posts of the home-phone view models and helpers that run without a screen (no progress or
 * error dialog): the path is relative to the land-line base URL, the reply body goes to the callback
 * on the main thread, null when the request failed.
 */
public final class LandLineClient {

    public interface Callback {
        void onResult(String body);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 30000;

    private LandLineClient() {
    }

    public static void post(String path, List<FormParameter> params, Callback callback) {
        EXECUTOR.execute(() -> {
            String body = postNow(path, params);
            MAIN.post(() -> callback.onResult(body));
        });
    }

    /** Sends the form and returns the reply body, or null on a network error or a non-2xx status. */
    static String postNow(String path, List<FormParameter> params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UrlStore.landLineUrl + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] form = encode(params).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(List<FormParameter> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (FormParameter param : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }
}
