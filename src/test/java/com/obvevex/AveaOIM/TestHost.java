package com.obvevex.AveaOIM;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import unnamed.CardioWarningPrefs;
import unnamed.NetworkInitializer;

/**
 * The host's part in tests and the start command: the stand-in server (started once, on 127.0.0.1 and a
 * free port), the app's base URL settings pointed at it, and waiting for the app's background requests
 * under Robolectric's paused main looper.
 */
public final class TestHost {

    private static StandInServer server;

    private TestHost() {
    }

    /** The stand-in server, started on first use. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /**
     * Writes the four base URL settings (mobile_url, broad_band_url, land_line_url, oim_url) to point at the
     * stand-in server and loads them into the request layer, as the app does at its start.
     */
    public static StandInServer pointAppAtServer(Context context) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("base_url_shared_preference", Context.MODE_PRIVATE).edit();
        server().baseUrls().forEach(editor::putString);
        editor.commit();
        NetworkInitializer.init(context);
        return server();
    }

    /**
     * Runs the main looper, moving its clock on (so that frames are drawn and windows attached) in step
     * with short sleeps while background requests are on their way, until the condition holds (true) or
     * the timeout passes (false).
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Lets the next test's Application set URL's stream handler factory again: AveaOIMApplication.onCreate sets
     * it, which a JVM allows only once, and Robolectric runs onCreate for every test (needs
     * --add-opens java.base/java.net=ALL-UNNAMED).
     */
    public static void resetUrlStreamHandlerFactory() {
        try {
            Field factory = URL.class.getDeclaredField("factory");
            factory.setAccessible(true);
            factory.set(null, null);
            Field handlers = URL.class.getDeclaredField("handlers");
            handlers.setAccessible(true);
            ((Map<?, ?>) handlers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * JUnit rule: before each test the stand-in server is back at its data file's state and the app points at
     * it; after each test the app's requests come to rest, the URL factory is reset, and the accepted card reading
     * warning, which the app keeps in a process-wide instance, is forgotten.
     */
    public static final class Rule extends ExternalResource {

        @Override
        protected void before() {
            server().reset();
            pointAppAtServer(RuntimeEnvironment.getApplication());
        }

        @Override
        protected void after() {
            // the screens take the answers still on their way (and those of the requests these start) while the
            // test's line is signed in, not in the next test
            int[] received = {-1};
            long[] since = {0};
            waitUntil(() -> {
                int count = server().requests().size();
                if (count != received[0] || server().answering() > 0) {
                    received[0] = count;
                    since[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - since[0] >= 300;
            }, 5_000);
            resetUrlStreamHandlerFactory();
            ReflectionHelpers.setStaticField(CardioWarningPrefs.class, "instance", null);
            // the file provider keeps each authority's paths for the process; each test's app has a cache directory of its own
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        }

        public StandInServer server() {
            return TestHost.server();
        }
    }
}
