/*
 * Static wrappers over the default FirebaseRemoteConfig instance. The getters read whichever
 * values were last activated, so until an activation finishes they return the defaults.
 */
package analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The game's remote config: fetched and activated on request, read by key.
 */
public class RemoteConfig {

    public static void fetchAndActivate() {
        // The returned Task is dropped, so callers are never told when new values become active.
        // Getters called in the meantime still see the old values.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public static Boolean getBool(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static Long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static Double getDouble(String key) {
        return FirebaseRemoteConfig.getInstance().getDouble(key);
    }

    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
