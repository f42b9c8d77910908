package com.gartavio.www.uav;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.File;

import standin.AccountServer;

/**
 * Base of the test classes that talk to the account server: its stand-in runs on this machine for
 * the whole class, offering the installed app version, and each test starts with the app's
 * settings pointed at it.
 */
public abstract class ServerOnThisMachine {
    protected static AccountServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AccountServer(ThisMachine.SERVER_PORT, new File("target"), "v1.0.0");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointSettingsHere() throws Exception {
        ThisMachine.pointSettingsHere();
    }
}
