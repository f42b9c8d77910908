/*
 * Plain stand-in for the Mob SMSSDK SMS verification service, which no registry serves: it keeps
 * the registered handlers, and a verification code request completes at once (event 2, result
 * -1) through them. No SMS is sent.
 */
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        for (EventHandler handler : HANDLERS) {
            handler.afterEvent(2, -1, null);
        }
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }
}
