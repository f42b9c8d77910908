/*
 * Plain stand-in for the Mob SMSSDK SMS verification service, which no registry serves: the
 * handler the app registers to hear how a request ended.
 */
package cn.smssdk;

public abstract class EventHandler {
    /**
     * event: 1 country list, 2 code requested, 3 code submitted; result: -1 complete, else error
     * (data then holds the Throwable).
     */
    public abstract void afterEvent(int event, int result, Object data);
}
