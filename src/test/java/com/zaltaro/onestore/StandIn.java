package com.zaltaro.onestore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/** Test helpers: the stand-in server's app config, and waiting on the app's fetch threads. */
public final class StandIn {
    private static final Path CONFIG = Paths.get(System.getProperty("standin.dir"), "app_config.json");

    private StandIn() {
    }

    /** Serves this app config until reset() (the stand-in otherwise serves stubs/data's). */
    public static void config(String theme, String edition, String... banner) throws IOException {
        String images = banner.length == 0 ? "" : "\"" + String.join("\",\"", banner) + "\"";
        Files.write(CONFIG, ("{\"app_theme\":\"" + theme + "\",\"app_edition\":\"" + edition
                + "\",\"app_new\":\"3.2.0 新功能\",\"app_download\":\"https://config.example/d.apk\","
                + "\"app_banner\":[" + images + "]}").getBytes(StandardCharsets.UTF_8));
    }

    public static void reset() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    /** What the stand-in answers at url, as the app reads it. */
    public static JSONObject get(String url) throws IOException, JSONException {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Steps that a test takes. */
    public interface Steps {
        void run() throws Exception;
    }

    /**
     * Takes the steps with the stand-in out of reach, as on a device without network, then runs
     * the main looper for a second; returns what the app's threads threw uncaught meanwhile.
     */
    public static List<Throwable> offline(Steps steps) throws Exception {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        String port = System.getProperty("http.proxyPort");
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
        try {
            steps.run();
            long end = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > end);
        } finally {
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return thrown;
    }

    /** The shown view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
