/*
 * Stores the sleep-timer choice and the playback-speed choice as integer indexes in app
 * preferences, and maps a speed index to a player rate and to a button image. AudioPlayer reads
 * the timer index when a track completes, and reads the speed rate each time playback starts.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.support.v7.widget.AppCompatImageView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.utils.PrefUtils;

public class AudioConstantsManager {
    private static final AudioConstantsManager ourInstance = new AudioConstantsManager();

    public static AudioConstantsManager getInstance() {
        return ourInstance;
    }

    private AudioConstantsManager() {
    }

    /**
     * 定时关闭的定时 index
     */
    public int getTimeCloseIndex(){
        // Defaults to 0. AudioPlayer only tests for 1, which stops on the finished track instead
        // of moving on to the next part.
        return PrefUtils.getInt(VideoApplication.getAppContext(),"timer_index",0);
    }
    public void setTimeCloseIndex(int index){
        PrefUtils.setInt(VideoApplication.getAppContext(),"timer_index",index);
    }

    public int getSpeedIndex(){
        // Defaults to 1, which getAudioSpeedValue maps to normal speed, 1.0x.
        return PrefUtils.getInt(VideoApplication.getAppContext(),"speed_index",1);
    }
    public float getSpeedValue(){
       return getAudioSpeedValue(getSpeedIndex());
    }
    public void setSpeedIndex(int index){
         PrefUtils.setInt(VideoApplication.getAppContext(),"speed_index",index);
    }
    //默认试听的1/5
    public static final float AUDIO_DEFAULT_SEE = 0.2F;

    /**
     * 获取当前速度
     */
    public float getAudioSpeedValue(){
        return getAudioSpeedValue(getSpeedIndex());
    }

    /**
     * 设置背景
     */
    public void setSpeedBg(int speedIndex, AppCompatImageView speed){
        // Indexes outside 0 to 3 leave the current image as it is.
        if(speedIndex < 0 ){
            return;
        }
        if(speedIndex== 0){
            speed.setImageResource(R.drawable.abc_speed_one);
        }else if(speedIndex == 1){
            speed.setImageResource(R.drawable.abc_speed_twee);
        }else if(speedIndex == 2){
            speed.setImageResource(R.drawable.abc_speed_three);
        }else if(speedIndex == 3){
            speed.setImageResource(R.drawable.abc_speed_four);
        }
    }

    /**
     * Maps index to rate: 0 gives 0.75, 1 gives 1.0, 2 gives 1.25 and 3 gives 1.5. Negative
     * indexes and indexes above 3 fall back to 1.0, so a stale stored index still yields a usable
     * rate.
     */
    public float getAudioSpeedValue(int speed){
        if(speed < 0 ){
            return 1.0f;
        }
        if(speed== 0){
            return 0.75f;
        }else if(speed == 1){
            return 1.0f;
        }else if(speed == 2){
            return 1.25f;
        }else if(speed == 3){
            return 1.5f;
        }
        return 1.0f;
    }
}
