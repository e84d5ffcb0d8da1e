/*
 * Answers where the player is, how the game was installed, and which device id to use. The country
 * comes from telephony, falling back to the locale. The channels come from the app's manifest
 * meta-data. Device ids are kept in DebugLogger's key-value store so they survive restarts. Every
 * method reads platform.mActivity, which must be set first.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

import common.platform;
import me.DebugLogger;

/**
 * Where the player is and which channel installed the game, and the device ids kept for it.
 */
public class ChannelInfo {
    /**
     * These are keys in DebugLogger's store. Renaming them loses ids already saved under the old
     * names.
     */
    private static final String KEY_DEVICE_ID = "channel_device_id";
    private static final String KEY_FALLBACK_DEVICE_ID = "channel_fallback_device_id";

    /** The SIM's country, else the network's, else the default locale's, upper case. */
    public static String getCountryCode() {
        TelephonyManager telephony = (TelephonyManager) platform.mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM and network ISO codes are lower case, e.g. "us". An empty result means no SIM or no
        // registered network, so the next source is tried.
        String country = telephony.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = telephony.getNetworkCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing independent of the device language; under a Turkish
        // locale "i" would not become "I". The locale's country can itself be "", and it is then
        // returned as "".
        return country.toUpperCase(Locale.US);
    }

    public static String getUserChannel() {
        return metaData("channel");
    }

    public static String getSubChannel() {
        return metaData("sub_channel");
    }

    /** The application's manifest meta-data value, "" when absent. */
    private static String metaData(String name) {
        try {
            ApplicationInfo info = platform.mActivity.getPackageManager()
                    .getApplicationInfo(platform.mActivity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // getString with a default also returns "" when the entry is stored under a non-string
            // type, such as a numeric meta-data value.
            return metaData != null ? metaData.getString(name, "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSavedDeviceId() {
        return DebugLogger.getStringForKey(KEY_DEVICE_ID);
    }

    public static void saveDeviceId(String deviceId) {
        DebugLogger.setStringForKey(KEY_DEVICE_ID, deviceId);
    }

    /** ANDROID_ID, or else a random id that is kept so that it stays the same. */
    public static String getFallbackDeviceId() {
        String androidId = Settings.Secure.getString(platform.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        // getStringForKey returns "" for a missing key, so an empty value means no id has been
        // made yet. Once generated, the same UUID is returned on every later call and launch.
        String kept = DebugLogger.getStringForKey(KEY_FALLBACK_DEVICE_ID);
        if (kept.isEmpty()) {
            kept = UUID.randomUUID().toString();
            DebugLogger.setStringForKey(KEY_FALLBACK_DEVICE_ID, kept);
        }
        return kept;
    }
}
