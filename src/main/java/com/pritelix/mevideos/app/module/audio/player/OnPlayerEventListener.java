/*
 * Callbacks a player raises: start, pause, progress and buffering ticks, a track change, and the
 * end of an audition.
 */
package com.pritelix.mevideos.app.module.audio.player;

import com.pritelix.mevideos.app.module.audio.bean.Music;

public interface OnPlayerEventListener {

    void onPlayerStart();

    void onPlayerPause();

    void onPublish(int progress);
    void onBufferingUpdate(int percent);

    void onChange(Music music);
    void auditionFinished();
}
