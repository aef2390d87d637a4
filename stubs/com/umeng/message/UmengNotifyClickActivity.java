/*
 * Stand-in for UmengNotifyClickActivity of the served Umeng push SDK (com.umeng.umsdk:push), whose
 * own class fails the JVM's bytecode verifier when Robolectric loads it ("Expecting a stackmap
 * frame"). The screen a tapped push notification opens: when its intent carries the message
 * ("body", the UMessage JSON), onMessage receives that intent once the screen is created, as
 * the SDK hands it on; a new intent for the same screen is handed on the same way.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengNotifyClickActivity extends Activity {

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handOn(intent);
    }

    private void handOn(final Intent intent) {
        if (intent == null || intent.getStringExtra("body") == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onMessage(intent);
                }
            }
        });
    }

    /** Receives the tapped message; subclasses read its "body". */
    public void onMessage(Intent intent) {
        Log.i("UmengNotifyClick", "message clicked: " + intent.getStringExtra("body"));
    }
}
