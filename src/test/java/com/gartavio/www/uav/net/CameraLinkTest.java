package com.gartavio.www.uav.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartavio.www.uav.ThisMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DroneStandIn;

/**
 * The camera link is written by its heartbeat thread and by a new thread for every command; the
 * frames must not mix, or the drone drops the link.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLinkTest {

    @Test
    public void commandsSentAtOnceArriveWholeAndKeepTheLink() throws Exception {
        DroneStandIn drone = new DroneStandIn("127.0.0.1", 22, null);
        drone.start();
        try {
            ThisMachine.pointSettingsHere();
            final CameraTcpClient camera = CameraTcpClient.getInstance();
            camera.connect();
            assertTrue(ThisMachine.waitFor(() -> camera.getStatus() == 2));
            for (int i = 0; i < 40; i++) {
                camera.sendAsync("sd" + i % 2);
            }
            assertTrue(ThisMachine.waitFor(() -> drone.getCommands().stream()
                    .filter(c -> c.startsWith(DroneStandIn.CAMERA + " sd")).count() == 40));
            assertEquals(2, camera.getStatus());
            drone.dropTcp(DroneStandIn.CAMERA);
            camera.disconnect();
        } finally {
            drone.stop();
        }
    }
}
