/*
 * Holds a theme list URL, its two listeners and a RequestConfig. HttpRequestManager calls perform
 * on its worker thread and hands the result to one of the listeners. perform retries get, which
 * opens an HttpURLConnection with the policy's timeout, reads the whole body into memory and
 * decodes it as UTF-8. The policy is read only when perform runs.
 */
package com.jalsaren.theme.themes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET of the theme list; HttpRequestManager runs it.
 */
public class ThemeListRequest {

    private final String url;
    private final ThemeListSuccessListener successListener;
    private final ThemeListErrorListener errorListener;
    /**
     * Uses 10 s and one retry until setPolicy replaces it.
     */
    private RequestConfig policy = RequestConfig.defaultPolicy();

    ThemeListRequest(String url, ThemeListSuccessListener successListener,
            ThemeListErrorListener errorListener) {
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    void setPolicy(RequestConfig policy) {
        this.policy = policy;
    }

    public ThemeListSuccessListener getSuccessListener() {
        return successListener;
    }

    public ThemeListErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * Reads the body, trying again up to the policy's retries; the last failure is thrown.
     */
    public String perform() throws IOException {
        IOException failure = null;
        // There is one first attempt plus `retries` more, so retries 1 runs attempts 0 and 1.
        for (int attempt = 0; attempt <= policy.retries; attempt++) {
            try {
                // The first success returns at once, and the remaining attempts are skipped.
                return get();
            } catch (IOException e) {
                // Only IOExceptions are retried, and each one replaces the last. Any other
                // exception leaves the loop immediately.
                failure = e;
            }
        }
        throw failure;
    }

    private String get() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(policy.timeoutMs);
        // The connect and read limits are separate, and the read limit applies to each read, so
        // one attempt can take longer than timeoutMs.
        connection.setReadTimeout(policy.timeoutMs);
        // getInputStream throws an IOException for HTTP error statuses, so an error response
        // counts as a failed attempt and is retried.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream. Only the n bytes actually read are copied.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // The connection is released in every case, after try-with-resources has closed the
            // stream.
            connection.disconnect();
        }
    }
}
