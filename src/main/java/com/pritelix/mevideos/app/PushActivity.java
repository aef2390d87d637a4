/*
 * Opens when a push notification is tapped and routes to the screen the push points to. onMessage
 * parses the message body, keeps its extra map and, via showView, copies title, aps_id, push_id
 * and content into fields before posting 0 or 1 to the handler. The handler calls openApp, which
 * opens MainActivity for 0. For 1 it starts the launcher intent and then a screen chosen by
 * aps_id, and it finishes in both cases.
 */
package com.pritelix.mevideos.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushActivity extends UmengNotifyClickActivity {


    /**
     * Replaced by the extra map of each parsed message; showView only runs when that map is
     * non-null.
     */
    private Map<String, String> map = new HashMap<>();
    private String title;
    private String aps_id;
    private String push_id;
    private String url;

    /**
     * A message whose what is 0 opens the main screen; any other value opens the pushed target.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                openApp(0);
            } else {
                openApp(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            String body = intent.getStringExtra("body");
            // A missing or empty body skips parsing and goes straight to the main screen. If
            // parsing throws, the exception is only logged, no screen is opened and the activity
            // is not finished.
            if (!TextUtils.isEmpty(body)) {
                UMessage msg = new UMessage(new JSONObject(body));
                Log.i("PUSH_MSG", body);
                map = msg.extra;
                if (map != null) {
                    showView();
                } else {
                    handler.sendEmptyMessage(0);
                }
            } else {
                handler.sendEmptyMessage(0);
            }

        } catch (Exception e) {
            Log.e("PUSH_MSG", e.getMessage());
        }

    }


    private void showView() {
        // title falls back to a single space when the key is absent or its value is empty, so
        // PushUrlActivity always receives a non-empty title.
        if (map.containsKey("title")) {
            title = map.get("title");
            if (TextUtils.isEmpty(title)) {
                title = " ";
            }
        } else {
            title = " ";
        }
        // Routing needs a non-empty aps_id; without it the main screen opens. push_id and content
        // are read only under this key, so extras with aps_id "3" and push_id "42" post 1 and
        // later open CourseDetailActivity with "42".
        if (map.containsKey("aps_id")) {
            aps_id = map.get("aps_id");
            if (map.containsKey("push_id")) {
                push_id = map.get("push_id");
            }
            if (TextUtils.isEmpty(aps_id)) {
                handler.sendEmptyMessage(0);
            } else {
                if (map.containsKey("content")) {
                    url = map.get("content");
                }
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(0);
        }

    }


    private void openApp(int isMain) {
        if (isMain == 0) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
        } else {
            PackageManager pm = getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.pritelix.mevideos.app");
            startActivity(intent);
            // The launcher intent is started first and the target screen on top of it. aps_id "1"
            // opens the content URL in PushUrlActivity with type 1, so its back button relaunches
            // the app. Values "2" to "5" pass push_id to ArticleDetailActivity,
            // CourseDetailActivity, PlayVideoActivity and OthersMessageActivity respectively, and
            // any other value opens only the launcher screen.
            if (TextUtils.equals("1", aps_id)) {
                Intent  mIntent = new Intent(this, PushUrlActivity.class);
                mIntent.putExtra("PUSH_URL", url);
                mIntent.putExtra("PUSH_TYPE", 1);
                mIntent.putExtra("PUSH_TITLE", title);
                startActivity(mIntent);
            } else if (TextUtils.equals("2", aps_id)) {
                ArticleDetailActivity.start(this, push_id);
            } else if (TextUtils.equals("3", aps_id)) {
                CourseDetailActivity.start(this, push_id, 0, 0);
            } else if (TextUtils.equals("4", aps_id)) {
                PlayVideoActivity.startPlayActivity(this, push_id);
            } else if (TextUtils.equals("5", aps_id)) {
                Intent mIntent = new Intent(this, OthersMessageActivity.class);
                mIntent.putExtra("userId", push_id);
                startActivity(mIntent);
            }
        }
        // finish runs on both paths, so this relay screen does not stay behind the screens it
        // started.
        finish();

    }


}
