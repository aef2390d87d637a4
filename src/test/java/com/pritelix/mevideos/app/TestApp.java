package com.pritelix.mevideos.app;

import java.io.File;
import java.io.IOException;

import standin.server.StandInServer;

/**
 * The app's Application for tests: before VideoApplication reads its setting, starts the stand-in
 * server once (per sandbox) and points MEVIDEOS_SERVER at it; each test starts from the seed.
 */
public class TestApp extends VideoApplication {

    static StandInServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                // Port 0 lets the server choose a free port, and the seed file path is resolved
                // from the test run's working directory.
                server = StandInServer.start(0, new File("stubs/standin/server/seed.json"));
            } else {
                server.reset();
            }
        } catch (IOException e) {
            // A server that cannot start fails the app's creation, and with it the test.
            throw new IllegalStateException(e);
        }
        System.setProperty(SERVER_SETTING, server.url());
        super.onCreate();
    }
}
