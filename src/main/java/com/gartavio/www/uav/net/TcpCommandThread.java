/*
 * A thread that owns one TCP connection and runs queued text commands through it one at a time.
 * run connects, posts the connection state to RxBus, starts a 10-second heartbeat timer that feeds
 * the queue through HeartbeatAction, and then polls the queue every 20 ms. Each command goes out
 * as a 4-byte big-endian length followed by its bytes; one reply with the same framing is read
 * back and posted as a CommandReturnEvent. Any IOException ends the loop, and disconnect then
 * cancels the timer and closes the streams and socket. setHost and setPort must be called before
 * start.
 */
package com.gartavio.www.uav.net;

import com.gartavio.www.uav.rx.event.CommandReturnEvent;
import com.gartavio.www.uav.rx.event.TcpConnectStatusEvent;
import com.gartavio.www.uav.support.LogUtils;
import com.hwangjr.rxbus.RxBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class TcpCommandThread extends Thread {

    /**
     * Starts true; connect sets it to true or false, and a failed exchange clears it.
     */
    boolean running = true;
    /**
     * The command being exchanged; it stays at the head of the queue until its exchange succeeds.
     */
    String currentCommand = "";
    /**
     * Synchronized because the heartbeat timer thread adds to it while this thread reads and
     * removes entries.
     */
    List<String> commandQueue = Collections.synchronizedList(new ArrayList<String>());

    Socket socket;
    DataInputStream inputStream;
    DataOutputStream outputStream;
    String logTag = "TcpTask";
    byte[] readBuffer;
    private String host;
    private int port;
    Subscription heartbeatSubscription;
    /**
     * Counted for logging only; each EOF also ends the loop.
     */
    private int eofCount;

    private void postConnectState(boolean state,int port) {
        TcpConnectStatusEvent statusEvent = new TcpConnectStatusEvent();
        statusEvent.setStatus(state);
        statusEvent.setPort(port);
        RxBus.get().post("tcp_connect_state_update", statusEvent);
    }

    /**
     * Reuses an existing socket and replaces any old streams. If connect fails, running becomes
     * false, so run posts a failed state and skips the loop.
     */
    public void connect() {
        try {
            running=true;
            LogUtils.logErrorMessage("port = " + port + "  running");
            if (socket == null) {
                // Blocks until connected or failed; host and port must already be set.
                socket = new Socket(host, port);
            }
            if (inputStream != null) {
                inputStream.close();
            }
            inputStream = new DataInputStream(socket.getInputStream());

            if (outputStream != null) {
                outputStream.close();
            }
            outputStream = new DataOutputStream(socket.getOutputStream());

            // 512 bytes, so only replies shorter than 512 bytes are kept.
            if (readBuffer == null) {
                readBuffer = new byte[512];
            }
        } catch (IOException e) {
            running=false;
            e.printStackTrace();
        }
    }

    public void setPort(int port) {
        this.port = port;
    }
    public void setHost(String host) {
        this.host = host;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Sends the current command as a length-prefixed frame and reads one length-prefixed reply.
     */
    public void exchangeCommand() throws IOException {

        byte[] bytes = currentCommand.getBytes();
        // The length is written big-endian, e.g. "heartbeat" goes out as 00 00 00 09 followed by
        // its nine bytes.
        outputStream.writeInt(bytes.length);
        outputStream.write(bytes);
        outputStream.flush();

        LogUtils.logErrorWithTag(logTag, "port = " + port + "  length == " + currentCommand.length() + "  send===" + currentCommand+"   thread = "+Thread.currentThread());

        try {
            // A fixed 100 ms pause before the reply is read.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // Blocks until four bytes arrive; a closed stream throws EOFException.
            int dataLen = inputStream.readInt();
            String data="";
            // Accepts lengths 1 to 511. For a zero or negative length, no event is posted and
            // nothing past the header is read.
            if (dataLen > 0 && dataLen < readBuffer.length) {
                // Waits until all dataLen bytes have arrived.
                inputStream.readFully(readBuffer, 0, dataLen);
                // trim removes surrounding whitespace and control characters.
                data = new String(readBuffer, 0, dataLen).trim();
                CommandReturnEvent returnEvent = new CommandReturnEvent();
                returnEvent.setData(data);
                RxBus.get().post("udp_commond_return", returnEvent);
            } else if (dataLen > 0) {
                // Too long for readBuffer; the payload is discarded so the next reply starts aligned.
                int remaining = dataLen;
                while (remaining > 0) {
                    // skipBytes may skip fewer bytes than asked, so the loop repeats. A zero
                    // return falls back to readByte, which throws EOFException at the end of the
                    // stream.
                    int skipped = inputStream.skipBytes(remaining);
                    if (skipped <= 0) {
                        inputStream.readByte();
                        skipped = 1;
                    }
                    remaining -= skipped;
                }
            }
            LogUtils.logErrorWithTag(logTag, "port = " + port + "  length == " + dataLen + "  received===" + data+"   thread = "+Thread.currentThread());
        } catch (EOFException e) {
            eofCount++;
            LogUtils.logErrorWithTag(logTag, "port = " + port + "  EOFException count == " + eofCount+"   thread = "+Thread.currentThread());
            e.printStackTrace();
            // Rethrown so run stops the loop and disconnects.
            throw e;
        }
    }

    public void disconnect() {
        // Assumes run has already subscribed the heartbeat timer; run calls this after its loop
        // ends.
        if (!heartbeatSubscription.isUnsubscribed()) {
            heartbeatSubscription.unsubscribe();
        }
        LogUtils.logErrorMessage("port = " + port + " disconnect");
        try {
            // Each stream is closed here and again in finally, so that if one close throws, the
            // finally block still closes and nulls every reference.
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                inputStream = null;
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outputStream = null;
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // With socket null, a later connect opens a new one.
                socket = null;
            }
        }
    }

    @Override
    public void run() {
        // Thread.run does nothing here, because this thread was created without a Runnable.
        super.run();

        connect();

        // Posts the result of connect together with the port.
        postConnectState(running,port);

        // The first tick comes after 10 s and then every 10 s, on an Rx scheduler thread rather
        // than this one.
        heartbeatSubscription = Observable.interval(10L, 10L, TimeUnit.SECONDS).subscribe(new HeartbeatAction(this));

        while (running) {
            try {
                // The head is read but not removed, so the heartbeat action still sees a non-empty
                // queue and the command is kept if the exchange fails.
                if (commandQueue.size() > 0) {
                    currentCommand = commandQueue.get(0);
                    exchangeCommand();
                    // Removed only after a successful exchange.
                    commandQueue.remove(0);

                }
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                // Any IOException, including EOF, stops the loop and leads to disconnect().
                running = false;
                e.printStackTrace();
            }

        }
        disconnect();

    }
}
