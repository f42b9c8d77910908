/*
 * Plays one sound effect from a shared SoundPool. loadSound builds the pool once and loads the
 * single_shot clip, and playSound must come after it because the pool is null until then.
 */
package com.gartavio.www.uav.support;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.R;

public class SoundUtils {

    private static SoundPool soundPool;
    public static void  playSound(final int loop){

        AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        float currentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Raises the volume to at least half of the music stream's maximum; e.g. a max of 15 and a
        // current volume of 4 give 7.5.
        if(currentVolumn < maxVolume / 2f){
            currentVolumn = maxVolume / 2f;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // Plays sample ID 1 at priority 1 and normal rate; loop is passed through, where 0
            // plays once and -1 repeats until stopped.
            soundPool.play(1, 1, 1, 1, loop, 1);
        } else {
            soundPool.play(1, currentVolumn, currentVolumn, 1, loop, 1);
        }
    }
   public static void loadSound(Context context) {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(4);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
            }
        }
        soundPool.load(context, R.raw.single_shot, 1);
    }
}
