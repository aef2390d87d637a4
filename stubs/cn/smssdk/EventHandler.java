/*
 * Stand-in for the MobSDK SMSSDK 3.x (an SMS verification service; not rebuilt, a plain
 * stand-in): the receiver of the service's events. result is SMSSDK.RESULT_ERROR (the stand-in
 * never completes), and data is a Throwable.
 */
package cn.smssdk;

public class EventHandler {

    public void beforeEvent(int event, Object data) {
    }

    public void afterEvent(int event, int result, Object data) {
    }
}
