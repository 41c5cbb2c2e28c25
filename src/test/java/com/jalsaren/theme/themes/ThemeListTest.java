/*
 * Checks ThemeList against a local HTTP server on port 80 that answers only the German list path
 * with LIST and every other path with 404. Fetch tests switch the default locale to pick the
 * requested path, then poll while idling the main looper so the callback posted there can run; the
 * locale is restored after each test. Load tests put JSON straight into AppLockPref and check the
 * parsed themes, the stored version and the new theme count.
 */
package com.jalsaren.theme.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalsaren.applocklib.settings.AppLockPref;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {

    /**
     * Four entries: two full themes, one with the id ::classic and one without an id.
     */
    private static final String LIST = "{\"v\":3,\"t\":[{\"id\":\"a\",\"v\":1,\"title\":\"A\"},"
            + "{\"id\":\"b\",\"v\":2,\"title\":\"B\",\"color\":\"#ff0000\"},{\"id\":\"::classic\"},{\"v\":4}]}";

    private HttpServer server;
    /**
     * Counts every request, so the failure test can check how many were made.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private final Locale locale = Locale.getDefault();

    @Before
    public void serveList() throws Exception {
        // the hosts file of the test JVM points cdn.content.example at 127.0.0.1
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/applock/themes/list-de.json");
            byte[] body = (found ? LIST : "not found").getBytes(StandardCharsets.UTF_8);
            // Asks the client not to reuse the connection, so each request gets a fresh one.
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
        Locale.setDefault(locale);
    }

    @Test
    public void fetchStoresTheListForADay() throws Exception {
        Locale.setDefault(Locale.GERMAN);
        AtomicBoolean called = new AtomicBoolean();
        ThemeList.fetch(() -> called.set(true));
        // Polls for up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round
        // so the callback can run.
        for (int i = 0; i < 500 && !called.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(called.get());
        assertEquals(LIST, AppLockPref.getInstance().getThemeListJson());
        long inADay = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        // The stored expiry must be within one minute (60,000 ms) of now plus one day (86,400,000
        // ms).
        assertTrue(Math.abs(inADay - AppLockPref.getInstance().getThemeListExpireTime()) < 60_000);
        assertFalse(ThemeList.isCacheExpired());
    }

    @Test
    public void failedFetchStoresNothing() throws Exception {
        // French asks for list-fr.json, which the server answers with 404.
        Locale.setDefault(Locale.FRENCH);
        AtomicBoolean called = new AtomicBoolean();
        ThemeList.fetch(() -> called.set(true));
        // the request and its one retry, then time for the error to reach the main thread
        for (int i = 0; i < 500 && requests.get() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, requests.get());
        // About 300 ms more of idling gives a callback the chance to run, so the false check below
        // means something.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(called.get());
        // Nothing was stored, so the list stays empty and the cache counts as expired.
        assertEquals("", AppLockPref.getInstance().getThemeListJson());
        assertTrue(ThemeList.isCacheExpired());
    }

    @Test
    public void loadGivesTheListThenTheClassicThemeOnce() {
        // Marks theme a as already viewed before the list is loaded.
        RuntimeEnvironment.getApplication().getSharedPreferences("applock_pref", Context.MODE_PRIVATE)
                .edit().putString("viewed_theme_ids", "a").commit();
        AppLockPref.getInstance().setThemeListJson(LIST);

        List<?> themes = new ThemeList().getThemes();

        // The four entries give three themes with the classic one once: A, then B with #ff0000
        // read as opaque 0xffff0000, then the shared classic theme.
        assertEquals(3, themes.size());
        assertEquals("A", ((ThemeItem) themes.get(0)).getTitle());
        assertEquals(0xffff0000, ((ThemeItem) themes.get(1)).getBackgroundColor());
        assertSame(ThemeItem.defaultTheme, themes.get(2));
        // The list's top-level v of 3 is stored as the theme list version; with a already viewed,
        // two themes count as new.
        assertEquals(3, AppLockPref.getInstance().getThemeListVersion());
        assertEquals(2, RuntimeEnvironment.getApplication()
                .getSharedPreferences("applock_pref", Context.MODE_PRIVATE).getInt("new_theme_count", -1));
    }

    @Test
    public void brokenListGivesTheClassicThemeAlone() {
        // Truncated JSON still yields the built-in classic theme alone.
        AppLockPref.getInstance().setThemeListJson("{\"v\":");
        List<?> themes = new ThemeList().getThemes();
        assertEquals(1, themes.size());
        assertSame(ThemeItem.defaultTheme, themes.get(0));
        assertEquals("Classic", ((ThemeItem) themes.get(0)).getTitle());
    }
}
