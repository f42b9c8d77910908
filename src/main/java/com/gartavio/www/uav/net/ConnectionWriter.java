/*
 * Two-priority outbound queue over a Transport. enqueue puts a message on the high- or
 * low-priority queue and releases queueSignal, and a SenderThread started by start drains the
 * queues through sendNext, preferring the high queue. start binds a transport only when none is
 * set. stop joins the threads and then clears the transport, after which enqueue returns false.
 */
package com.gartavio.www.uav.net;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

public class ConnectionWriter {
    static String TAG = ConnectionWriter.class.getSimpleName();
    private Transport transport;
    private StoppableThread receiveThread;
    private StoppableThread senderThread;
    /**
     * The semaphore starts with one permit, so the sender's first wait succeeds at once even with
     * nothing queued; each enqueue adds another permit.
     */
    Semaphore queueSignal = new Semaphore(1);
    private ConcurrentLinkedQueue<byte[]> highPriorityQueue = new ConcurrentLinkedQueue<byte[]>();
    private ConcurrentLinkedQueue<byte[]> lowPriorityQueue = new ConcurrentLinkedQueue<byte[]>();
    private ConcurrentHashMap<Integer, Object> pending = new ConcurrentHashMap<Integer, Object>();


    public ConnectionWriter() {
    }


    private void startSenderThread() {
        if (senderThread == null) {
            senderThread = new SenderThread(this);
            senderThread.start();
        }
    }

    /**
     * Returns without sending when both queues are empty. Otherwise high priority wins: with low
     * [L1] and high [H1, H2], the next three sends are H1, H2, then L1.
     */
    final void sendNext() {
        byte[] raw = null;
        if (!highPriorityQueue.isEmpty()) {
            raw = highPriorityQueue.poll();
        } else if (!lowPriorityQueue.isEmpty()) {
            raw = lowPriorityQueue.poll();
        } else {
            return;
        }
        // The transport is read at send time. stop only clears it after the sender thread has been
        // joined.
        transport.send(raw);
    }

    private void stopThreads() {
        if (receiveThread != null) {
            // Threads are stopped and joined before the transport is cleared, so the sender never
            // sees a missing transport while it is running.
            receiveThread.stopAndJoin();
            receiveThread = null;
        }
        if (senderThread != null) {
            senderThread.stopAndJoin();
            senderThread = null;
        }
    }

    public void stop() {
        stopThreads();
        transport = null;
    }

    /**
     * Returns false if already started, leaving the first transport and thread in place. After
     * stop, a new start creates a fresh SenderThread because stopThreads cleared the old one.
     */
    public boolean start(Transport transport) {
        boolean started = false;
        if (this.transport == null) {
            this.transport = transport;
            startSenderThread();
            started = true;
        }
        return started;
    }

    public boolean enqueue(byte[] rawMessage, boolean highPriority) {
        boolean submitted = false;
        // Messages offered before start or after stop are not queued, and false is returned.
        if (transport != null) {
            if (highPriority) {
                // ConcurrentLinkedQueue rejects a null element with a NullPointerException.
                if (!highPriorityQueue.add(rawMessage)) {
                    Log.e(TAG, "Failed to enqueue hi pri byte array message");
                }
            } else if (!lowPriorityQueue.add(rawMessage)) {
                Log.e(TAG, "Failed to enqueue lo pri byte array message");
            }
            queueSignal.release();
            submitted = true;
        }
        return submitted;
    }

}
