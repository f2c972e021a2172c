package com.open.whatsappchatstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays Android's part for the tests: the stand-in ad server, the main looper and screen starts. */
final class AppDriver {
    /**
     * The server writes its request log here. serverLog reads it.
     */
    static final Path LOG = Paths.get("target/adserver.log");
    /** The data that the server answers from: a copy of stubs/adserver's files. */
    static final Path DATA = Paths.get("target/adserver-data");
    private static String url;
    /** The screens that the app brought to the front, in order: its task. */
    static final List<Activity> TASK = new ArrayList<>();

    private AppDriver() {
    }

    /** Starts stubs/adserver once per JVM, points the app at it and clears the app's statics. */
    static void start() throws Exception {
        // url is null only on the first call, so the server is launched once per JVM.
        if (url == null) {
            Files.deleteIfExists(LOG);
            Files.createDirectories(DATA.resolve("icons"));
            for (String file : new String[]{"apps.json", "icons/red.png", "icons/green.png", "icons/blue.png"}) {
                Files.copy(Paths.get("stubs/adserver").resolve(file), DATA.resolve(file), StandardCopyOption.REPLACE_EXISTING);
            }
            Process server = new ProcessBuilder("java", "-Dadserver.data=" + DATA, "stubs/adserver/AdServer.java", "0", LOG.toString())
                    .redirectErrorStream(true).start();
            // Kills the server when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            // The first output line has to hold the address. A null line throws
            // NullPointerException, and a line without "http" throws
            // StringIndexOutOfBoundsException.
            String line = out.readLine();
            url = line.substring(line.indexOf("http"));
            // Keeps reading the server's output so a full pipe never blocks it. The thread is a
            // daemon, so it does not keep the JVM alive.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
        }
        // Set on every call because errorPageServer repoints the property.
        System.setProperty("adserver.url", url);
        TASK.clear();
        // "fb" leaves the config file as it is.
        serveMode("fb");
        // These statics outlast a single test, so each test starts with no config, no exit ads and
        // ads off.
        Snaptube_SplashScreen.xnsvideo_data.clear();
        Snaptube_MyApplication.xnsvideo_data.clear();
        Snaptube_Start_Activity.AdData.setExitAds(new ArrayList<>());
        AdConfig.isActive_adMob = false;
        AdConfig.ADMOB_FETCH_IDS = false;
        CS_BubbleActivity.canDrawOverlays = false;
    }

    /** Serves the stand-in's config with every ad mode set to the given one. */
    static void serveMode(String mode) throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/adserver/config.json")), StandardCharsets.UTF_8);
        // Replaces every quoted "fb", including any other value equal to it. For example, with
        // mode "admob", "splashmode":"fb" becomes "splashmode":"admob".
        Files.write(DATA.resolve("config.json"), config.replace("\"fb\"", "\"" + mode + "\"").getBytes(StandardCharsets.UTF_8));
    }

    /** A new user's way in: grants storage, opens the launcher screen and follows it to the start screen. */
    static Snaptube_Start_Activity toStartScreen() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(Snaptube_SplashScreen.class).setup();
        return follow(Snaptube_Start_Activity.class);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, in step with real time, until done answers true. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" after 20 s of real time.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the looper clock 50 ms and sleeps 20 ms so background threads can
            // progress. A 2000 ms post therefore fires after about 40 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Waits for the next activity that the app starts. */
    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent. The array carries it out of the lambda.
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next started activity, checks its class and brings it to the front. */
    static <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
        Intent intent = nextStarted();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume before the screen is returned.
        T front = Robolectric.buildActivity(screen, intent).setup().get();
        TASK.add(front);
        return front;
    }

    /** A server on this machine that answers every request with a 500 error page; the app is pointed at it by adserver.url. */
    static com.sun.net.httpserver.HttpServer errorPageServer() throws java.io.IOException {
        com.sun.net.httpserver.HttpServer broken = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] page = "<html>Server error</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        broken.start();
        System.setProperty("adserver.url", "http://127.0.0.1:" + broken.getAddress().getPort());
        return broken;
    }

    static List<String> serverLog() {
        try {
            // A missing log file gives an empty list.
            return Files.exists(LOG) ? Files.readAllLines(LOG) : new ArrayList<>();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
