/*
 * String keys shared by the audio player: a system volume-change broadcast action, extra and
 * argument names, and a stop-command action.
 */
package com.pritelix.mevideos.app.module.audio.player;

public interface Actions {
    String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    String EXTRA_NOTIFICATION = "me.wcy.music.notification";

    String MUSIC = "music";

     String MUSIC_LIST_TYPE = "music_list_type";

     String TING_UID = "ting_uid";

    String ACTION_STOP = "com.pritelix.mevideo.ACTION_STOP";
}
