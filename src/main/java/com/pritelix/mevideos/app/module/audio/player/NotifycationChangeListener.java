/*
 * Callback contract for a notification-style view: show or hide it, report visibility, refresh its
 * favorite and play buttons.
 */
package com.pritelix.mevideos.app.module.audio.player;

public interface NotifycationChangeListener {

    public void show();
    public void hide();
    public void updataFavoriteBtn(boolean isFavorite);
    public void updataPlayBtn(boolean isPlaying);
    public boolean visible();
}
