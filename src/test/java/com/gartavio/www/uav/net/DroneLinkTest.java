package com.gartavio.www.uav.net;

import static org.junit.Assert.assertTrue;

import com.gartavio.www.uav.DroneOnThisMachine;
import com.gartavio.www.uav.ThisMachine;
import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Commands reach the drone stand-in and its replies come back on the bus tags the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class DroneLinkTest extends DroneOnThisMachine {
    private final Replies replies = new Replies();

    public static class Replies {
        /**
         * Copy-on-write lists let has() iterate while more replies are being added.
         */
        final List<String> udp = new CopyOnWriteArrayList<>();
        final List<String> follow = new CopyOnWriteArrayList<>();
        final List<String> tcp = new CopyOnWriteArrayList<>();

        @Subscribe(tags = {@Tag("udp_commond_return")})
        public void udp(CommandReturnEvent event) {
            udp.add(event.getData());
        }

        @Subscribe(tags = {@Tag("follow_udp_commond_return")})
        public void follow(CommandReturnEvent event) {
            follow.add(event.getData());
        }

        @Subscribe(tags = {@Tag("tcp_commond_return")})
        public void tcp(CommandReturnEvent event) {
            tcp.add(event.getData());
        }

        /**
         * Matches by prefix because replies carry more fields after their code. The Callable
         * rereads the list on every waitFor poll, so replies that arrive later still count.
         */
        Callable<Boolean> has(final List<String> list, final String prefix) {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (String reply : list) {
                        if (reply.startsWith(prefix)) {
                            return true;
                        }
                    }
                    return false;
                }
            };
        }
    }

    /**
     * JUnit makes a fresh Replies for each test; registering here and unregistering after keeps
     * earlier collectors off the bus.
     */
    @Before
    public void setUp() throws Exception {
        RxBus.get().register(replies);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(replies);
    }

    @Test
    public void aCommandReachesTheDroneAndItsReplyIsPosted() throws Exception {
        // The receive loop must be running for the 2001 reply to 1001 to be posted; it is stopped
        // again afterwards so later tests start without it.
        DroneUdpClient.getInstance().startReceiveLoop();
        DroneUdpClient.getInstance().sendCommand("1001");
        assertTrue(ThisMachine.waitFor(replies.has(replies.udp, "2001")));
        DroneUdpClient.getInstance().stopReceiveLoop();
    }

    @Test
    public void aFollowPickGetsCandidateBoxes() throws Exception {
        CommandSender.getInstance().sendTextAsync("4102,100,80,120,160,1");
        assertTrue(ThisMachine.waitFor(replies.has(replies.follow, "4001,")));
    }

    @Test
    public void aCameraCommandOverTcpIsAnswered() throws Exception {
        final CameraTcpClient camera = CameraTcpClient.getInstance();
        // connect() returns before the link is up, so sending waits for status 2.
        camera.connect();
        assertTrue(ThisMachine.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return camera.getStatus() == 2;
            }
        }));
        camera.sendAsync("cont1");
        assertTrue(ThisMachine.waitFor(replies.has(replies.tcp, "cont1:0")));
        camera.disconnect();
    }
}
