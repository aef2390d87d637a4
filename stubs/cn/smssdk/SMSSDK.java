/*
 * Stand-in for the MobSDK SMSSDK 3.x (an SMS verification service; not rebuilt, a plain
 * stand-in). It sends no SMS: asking for a code or checking one reports RESULT_ERROR to every
 * registered EventHandler, with a Throwable saying the service is not available, on the main
 * thread.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;

    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static Handler mainHandler;

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE, new Object[]{country, phone});
    }

    private static void fail(final int event, final Object request) {
        synchronized (SMSSDK.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Throwable error = new Throwable("SMS verification service is not available in this build");
                for (EventHandler handler : HANDLERS) {
                    handler.beforeEvent(event, request);
                    handler.afterEvent(event, RESULT_ERROR, error);
                }
            }
        });
    }
}
