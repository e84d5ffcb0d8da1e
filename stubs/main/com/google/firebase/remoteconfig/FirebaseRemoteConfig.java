/*
 * Stand-in for Firebase Remote Config (not served here, and its server can't be reached). The
 * server's values are a map that only a test's own call fills; fetchAndActivate makes them the
 * active values. Before that, and for unknown keys, the getters give false, 0, 0.0 and "".
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** The values on the server, as strings. Empty unless a test puts some there. */
    public static final Map<String, String> serverValues = new HashMap<>();
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Completes with true when the fetched values changed the active ones. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (active) {
            boolean changed = !active.equals(serverValues);
            active.clear();
            active.putAll(serverValues);
            return Tasks.forResult(changed);
        }
    }

    private String value(String key) {
        synchronized (active) {
            String value = active.get(key);
            return value != null ? value : "";
        }
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here; Firebase also takes values such as "1", "yes"
        // and "on".
        return Boolean.parseBoolean(value(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(value(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public String getString(String key) {
        return value(key);
    }
}
