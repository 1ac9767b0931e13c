package com.lanretec.appeditor;

import com.google.gson.JsonObject;
import com.lanretec.framework.ui.layout.LayoutEngine;
import org.junit.After;
import org.junit.Before;
import stubserver.StubServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the server replacement on a free port and the program against it, with an empty cache,
 * and drives the console as a user types.
 */
abstract class EditorCase {
    static final String EMAIL = "dana@example.com";
    StubServer server;
    Languages session;
    FormScreen screen;
    LayoutEngine engine;
    int result = 99;

    @Before
    public void startProgram() throws Exception {
        // Resets the engine singleton so no test reuses the previous test's engine.
        Field instance = LayoutEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        engine = LayoutEngine.getInstance();
        // Port 0 makes the server take a free port, read back with port().
        server = StubServer.start(0, "stubs/stubserver/data.json");
        System.setProperty("SERVER_URL", "http://localhost:" + server.port());
        Path cache = Files.createTempFile("cache", ".json");
        // Only the name is kept, so each test starts with no cache file.
        Files.delete(cache);
        System.setProperty("CACHE_FILE", cache.toString());
        // Drops any cache still held in memory from the previous test.
        Cache.entries = null;
        session = new Languages();
        screen = new FormScreen(session);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("LATEST_CUST_VERSION");
    }

    void type(String... lines) {
        for (String line : lines) {
            // Each line and everything it posts is handled before the next line.
            engine.command(line);
            engine.drain();
        }
    }

    String shown() { return engine.screen(); }

    String said() { return String.join("\n", engine.said); }

    /** What the server printed (its mails) while the lines were typed. */
    String serverPrints(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush, so all printed text is in the buffer before System.out is restored.
        System.setOut(new PrintStream(printed, true));
        try {
            type(lines);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Logs in as the login screen does on a Facebook sign-in, then starts home. */
    void home() {
        // result starts at 99, so a callback that never ran still shows.
        session.customerLogin(1, "fb-dana", null, null, r -> result = r);
        engine.drain();
        screen.startScreen(FormScreen.HOME_SCREEN, null);
        engine.drain();
    }

    ResultCallback keep() { return r -> result = r; }

    JsonObject app() { return server.app("app-1"); }

    void sleep(long ms) throws InterruptedException {
        Thread.sleep(ms);
        engine.drain();
    }
}
