/*
 * Stand-in for the cocos2d-x engine's helper: keeps the engine's activity, the multi-touch flag the
 * engine's view would apply, and asks the AudioManager whether another app plays music.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class Cocos2dxHelper {
    private static Activity sActivity;
    private static boolean sMultipleTouchEnabled = true;

    /**
     * Only keeps the activity; the engine's init also sets up its asset manager and sound players.
     */
    static void init(Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void setMultipleTouchEnabled(boolean enabled) {
        sMultipleTouchEnabled = enabled;
    }

    public static boolean isMultipleTouchEnabled() {
        return sMultipleTouchEnabled;
    }

    public static boolean is3rdAppMusicPlaying() {
        AudioManager audioManager = (AudioManager) sActivity.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }
}
