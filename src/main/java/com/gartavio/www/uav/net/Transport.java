/*
 * Byte-level send abstraction that ConnectionWriter drains its queues into; it returns whether the
 * send went through.
 */
package com.gartavio.www.uav.net;

public interface Transport {

    boolean send(byte[] buffer);

}
