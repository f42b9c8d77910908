package com.gartavio.www.uav;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import standin.DroneStandIn;

/**
 * Base of the test classes that talk to the drone: its stand-in runs on this machine (SFTP on
 * port 22) for the whole class, and each test starts with the app's settings pointed at it.
 */
public abstract class DroneOnThisMachine {
    protected static DroneStandIn drone;

    @BeforeClass
    public static void startDrone() throws Exception {
        drone = new DroneStandIn("127.0.0.1", 22, null);
        drone.start();
    }

    @AfterClass
    public static void stopDrone() {
        drone.stop();
    }

    @Before
    public void pointSettingsHere() throws Exception {
        ThisMachine.pointSettingsHere();
    }
}
