/*
 * Starts the app process: stores the application context before anything else, then configures the
 * shared OkGo client and Umeng push once. The OkHttp client gets 60 s timeouts and, only when
 * MEVIDEOS_SERVER holds a valid URL, an interceptor that sends every request to that server. The
 * push agent and the user_update flag are static so any screen can reach them without a reference
 * to this object.
 */
package com.pritelix.mevideos.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: keeps the application context for the many static helpers (DbUtils, the DAOs,
 * LoginManager, PrefUtils ...), builds the OkHttp client OkGo runs on and starts Umeng push.
 * (The audio player singletons are set up by FTBaseActivity, the base of the screens that play.)
 */
public class VideoApplication extends Application {

    private static final String TAG = "VideoApplication";

    /**
     * Name of the one setting the app reads: a Java system property or an environment variable
     * holding a base URL such as http://127.0.0.1:8080. When it is set, every OkGo request is
     * sent to that scheme, host and port, keeping its own path and query.
     */
    public static final String SERVER_SETTING = "MEVIDEOS_SERVER";

    /** Connect, read and write timeout of the OkHttp client, in milliseconds. */
    private static final long TIMEOUT_MILLIS = 60000;

    /**
     * getAppContext returns null until onCreate has run.
     */
    private static Context appContext;

    /**
     * Set when the signed-in user's profile changed (login, logout, edits), so the "me" screens
     * reload it from the local database on their next resume.
     */
    public static boolean user_update;

    /**
     * Umeng push agent, set when the app starts. MessageSetActivity switches push on and off
     * through it.
     */
    public static PushAgent mPushAgent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: DbUtils opens the LiteOrm database "mevideos.db" lazily with this context,
        // and LoginManager, PrefUtils and the DAOs read it from their first call on.
        appContext = getApplicationContext();
        initOkGo();
        initUmeng();
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        HttpUrl server = readServer();
        if (server != null) {
            Log.i(TAG, "requests go to " + server.scheme() + "://" + server.host() + ":" + server.port());
            // An application interceptor runs before OkHttp opens a connection, so the connection
            // itself goes to the new host.
            builder.addInterceptor(new ServerInterceptor(server));
        }
        // init ties OkGo to this application and setOkHttpClient gives it the client built here,
        // so the timeouts and the interceptor apply to all OkGo requests.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
    }

    /**
     * Reads MEVIDEOS_SERVER, the system property first, then the environment. Returns null when
     * it is unset or not a valid http(s) URL, and then the code's own URLs stand.
     */
    private static HttpUrl readServer() {
        // The system property wins when both are set; an empty value counts as unset.
        String value = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(value)) {
            value = System.getenv(SERVER_SETTING);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Surrounding spaces are trimmed; HttpUrl.parse returns null for anything that is not an
        // http or https URL, so a bad value is logged and then ignored.
        HttpUrl url = HttpUrl.parse(value.trim());
        if (url == null) {
            Log.w(TAG, SERVER_SETTING + " is not an http(s) URL, ignored: " + value);
        }
        return url;
    }

    /**
     * Rewrites the scheme, host and port of every request to the configured server; path, query
     * and body are kept.
     */
    static final class ServerInterceptor implements Interceptor {
        private final HttpUrl server;

        ServerInterceptor(HttpUrl server) {
            this.server = server;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only scheme, host and port change: a request for /api/list?page=2 on any host goes
            // to the configured host and port with /api/list?page=2 unchanged.
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            // Method, headers and body come from the original request; only the URL is swapped.
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * Umeng analytics and push read their keys from the manifest meta-data. Where push cannot
     * register (no keys, no vendor services, the stand-ins of this build) the callback only logs
     * the failure; mPushAgent holds the agent either way.
     */
    private void initUmeng() {
        // Initialised as a phone device; the last argument, the push secret, is left null.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent agent = PushAgent.getInstance(this);
        // The callback only logs, so nothing in the app waits on or reacts to the outcome.
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.w(TAG, "push register failed: " + errCode + " " + errDesc);
            }
        });
        mPushAgent = agent;
    }
}
