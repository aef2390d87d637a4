/*
 * Commands for a floating window: show or hide it, pass it a Music item, toggle playback, change
 * progress.
 */
package com.pritelix.mevideos.app.module.floatwindow;

import com.pritelix.mevideos.app.module.audio.bean.Music;

public interface FloatCallBack {

    void show();

    void hide();

    void setWindowDate(Music dateBean);

    void playPause();

    void changeProgress(int position);
}
