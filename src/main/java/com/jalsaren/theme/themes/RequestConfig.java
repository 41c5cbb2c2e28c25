/*
 * An immutable timeout and retry count that ThemeListRequest reads. The timeout applies separately
 * to connecting and to reading.
 */
package com.jalsaren.theme.themes;

/**
 * Timeout and retries of a request.
 */
class RequestConfig {

    final int timeoutMs;
    final int retries;

    private RequestConfig(int timeoutMs, int retries) {
        this.timeoutMs = timeoutMs;
        this.retries = retries;
    }

    static RequestConfig defaultPolicy() {
        // 10000 ms per timeout and one retry, which allows up to two attempts.
        return new RequestConfig(10000, 1);
    }
}
