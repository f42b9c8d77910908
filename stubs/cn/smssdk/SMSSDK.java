/*
 * Plain stand-in for the Mob SMSSDK SMS verification service, which no registry serves: it keeps
 * the registered handlers, and a verification code request completes at once (event 2, result
 * -1) through them. No SMS is sent; the last request is kept for a look.
 */
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static volatile String lastRequest;

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        lastRequest = country + " " + phone;
        for (EventHandler handler : HANDLERS) {
            handler.afterEvent(2, -1, null);
        }
    }

    /**
     * "country phone" of the last code request, or null.
     */
    public static String getLastRequest() {
        return lastRequest;
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }
}
