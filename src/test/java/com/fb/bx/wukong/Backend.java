package com.fb.bx.wukong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * The backend replacement for the tests: started once on a free port, which the app's server
 * setting then names.
 */
public final class Backend {

    public static final BackendServer SERVER = start();
    private static final int PORT = SERVER.port();

    private static BackendServer start() {
        try {
            BackendServer server = new BackendServer(new File("stubs/server/seed.json"));
            server.start(0);
            System.setProperty("feiba.server", "http://localhost:" + server.port() + "/");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's state as the seed gives it. */
    public static void reset() {
        try {
            SERVER.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server stops listening: requests fail as with no network, until online(). */
    public static void offline() {
        SERVER.stop();
    }

    public static void online() {
        try {
            SERVER.start(PORT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, as replies come back; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
