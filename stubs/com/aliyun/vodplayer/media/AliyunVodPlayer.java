/*
 * Stand-in for the Aliyun VOD player 3.x (AliyunVodPlayer; not rebuilt, a plain stand-in with no
 * decoding). It keeps the player's state and clock:
 * prepareAsync reads the source's duration with MediaMetadataRetriever, taking the vid as a file
 * path or http(s) URL; a bare video id is looked up with the VOD service's GetPlayInfo, sent through
 * the app's OkGo client (so the MEVIDEOS_SERVER setting takes it to the stand-in server), and one
 * that isn't known ends in onError;
 * start/pause/resume/seekTo move a position that advances with time while Started; reaching the
 * duration reports onCompletion. Listeners are called on the main thread.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.alivc.player.AliyunErrorCode;
import com.lzy.okgo.OkGo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Only the player's state machine and clock are imitated here. The real player decodes the stream
 * and renders frames to the given surface. This one never decodes anything, so every callback
 * comes from timers and from the duration lookup alone.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** The VOD service's play info for a video id; OkGo's client takes it to the server the setting names. */
    private static final String PLAY_INFO = "https://vod.cn-shanghai.aliyuncs.com/GetPlayInfo";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PlayerState state = PlayerState.Idle;
    private AliyunVidSts source;
    private long durationMs;
    private long basePositionMs;
    private long startedAtMs;
    private boolean firstFrameShown;
    private int generation;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.Started) {
                return;
            }
            basePositionMs = durationMs;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    // ---- listeners ----

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    /** Playback never loops here, so this listener is never called. */
    public void setOnCircleStartListener(OnCircleStartListener listener) {
    }

    // ---- display ----

    /** Nothing is drawn, so the surface and the scaling mode are not kept. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
        // nothing is drawn, so there is nothing to re-lay out
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    // ---- playback ----

    public void prepareAsync(AliyunVidSts sts) {
        if (state == PlayerState.Released) {
            return;
        }
        mainHandler.removeCallbacks(completion);
        final int token = ++generation;
        source = sts;
        durationMs = 0;
        basePositionMs = 0;
        firstFrameShown = false;
        state = PlayerState.Idle;
        // The real player takes the vid only as a VOD video id and resolves it with the STS
        // credentials. Here a file path or URL is also accepted, and the credentials play no part.
        final String vid = sts == null ? null : sts.getVid();
        if (TextUtils.isEmpty(vid)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (token == generation) {
                        fail(AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE, "no video id");
                    }
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = readDuration(vid);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token != generation) {
                            return;
                        }
                        if (duration <= 0) {
                            fail(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR, "cannot get play info for " + vid);
                            return;
                        }
                        durationMs = duration;
                        state = PlayerState.Prepared;
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared();
                        }
                    }
                });
            }
        }, "AliyunVodPlayer-prepare").start();
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            if (state == PlayerState.Completed || basePositionMs >= durationMs) {
                basePositionMs = 0;
            }
            play();
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) {
            play();
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            basePositionMs = getCurrentPosition();
            mainHandler.removeCallbacks(completion);
            state = PlayerState.Paused;
        }
    }

    public void replay() {
        if (source == null || durationMs <= 0 || state == PlayerState.Released || state == PlayerState.Error) {
            return;
        }
        basePositionMs = 0;
        firstFrameShown = false;
        play();
    }

    public void stop() {
        boolean wasPlaying = state == PlayerState.Prepared || state == PlayerState.Started
                || state == PlayerState.Paused || state == PlayerState.Completed || state == PlayerState.Replay;
        if (wasPlaying) {
            basePositionMs = getCurrentPosition();
            mainHandler.removeCallbacks(completion);
            state = PlayerState.Stopped;
            if (onStoppedListener != null) {
                final OnStoppedListener listener = onStoppedListener;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStopped();
                    }
                });
            }
        } else if (state == PlayerState.Idle) {
            // drops a prepare still under way
            generation++;
        }
    }

    public void reset() {
        if (state == PlayerState.Released) {
            return;
        }
        generation++;
        mainHandler.removeCallbacks(completion);
        state = PlayerState.Idle;
        source = null;
        durationMs = 0;
        basePositionMs = 0;
        firstFrameShown = false;
    }

    /**
     * Only the state changes here, while the real player also frees its decoder and native
     * resources.
     */
    public void release() {
        generation++;
        mainHandler.removeCallbacks(completion);
        state = PlayerState.Released;
    }

    public void seekTo(int positionMs) {
        if (durationMs <= 0 || state == PlayerState.Released || state == PlayerState.Error) {
            return;
        }
        basePositionMs = Math.max(0, Math.min(durationMs, positionMs));
        if (state == PlayerState.Started) {
            startedAtMs = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        // Seek completion is posted at once here, but the real player reports it only once the
        // decoder has reached the new position.
        if (onSeekCompleteListener != null) {
            final OnSeekCompleteListener listener = onSeekCompleteListener;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSeekComplete();
                }
            });
        }
    }

    // ---- state ----

    public PlayerState getPlayerState() {
        return state;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (state == PlayerState.Started) {
            return Math.min(durationMs, basePositionMs + (SystemClock.uptimeMillis() - startedAtMs));
        }
        return basePositionMs;
    }

    /** Nothing streams, so once prepared the whole source counts as buffered. */
    public int getBufferingPosition() {
        return state == PlayerState.Idle || state == PlayerState.Error || state == PlayerState.Released
                ? 0 : (int) durationMs;
    }

    // ---- internals ----

    private void play() {
        state = PlayerState.Started;
        startedAtMs = SystemClock.uptimeMillis();
        scheduleCompletion();
        // The first-frame callback is posted as soon as playback starts here, whereas the real
        // player calls it when the first decoded frame is rendered.
        if (!firstFrameShown) {
            firstFrameShown = true;
            final int token = generation;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (token == generation && onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    private void scheduleCompletion() {
        mainHandler.removeCallbacks(completion);
        mainHandler.postDelayed(completion, Math.max(0, durationMs - basePositionMs));
    }

    private void fail(AliyunErrorCode code, String message) {
        mainHandler.removeCallbacks(completion);
        state = PlayerState.Error;
        if (onErrorListener != null) {
            onErrorListener.onError(code.getCode(), 0, message);
        }
    }

    /** The source's length in ms, or 0 when it cannot be read. */
    private static long readDuration(String vid) {
        if (!vid.contains("/")) {
            HttpUrl url = HttpUrl.parse(PLAY_INFO).newBuilder().addQueryParameter("VideoId", vid).build();
            try (okhttp3.Response r = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                JSONObject info = new JSONObject(r.body().string());
                if (!"0".equals(info.optString("code"))) {
                    return 0;
                }
                long seconds = info.optLong("duration");
                return seconds > 0 ? seconds * 1000 : readDuration(info.optString("playURL"));
            } catch (IOException | JSONException e) {
                return 0;
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (vid.startsWith("http://") || vid.startsWith("https://")) {
                retriever.setDataSource(vid, new HashMap<String, String>());
            } else {
                retriever.setDataSource(vid);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
