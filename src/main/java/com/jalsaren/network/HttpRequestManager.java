/*
 * Runs each added ThemeListRequest's blocking perform on one background thread, one request at a
 * time in the order they were added. The outcome is posted to the main looper: the body goes to
 * the success listener, and any exception goes to the error listener.
 */
package com.jalsaren.network;

import android.os.Handler;
import android.os.Looper;

import com.jalsaren.theme.themes.ThemeListRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests off the main thread and hands their results to their listeners on the main
 * thread.
 */
public class HttpRequestManager {

    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    /**
     * With a single thread, requests queue up and never run at the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The handler is bound to the main looper, so listeners run on the UI thread whichever thread
     * called add.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    public void add(final ThemeListRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocks the worker for the whole request, including any retries.
                    final String body = request.perform();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.getSuccessListener().onResponse(body);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.getErrorListener().onErrorResponse(e);
                        }
                    });
                }
            }
        });
    }
}
