/*
 * Static helpers for the platform code: logcat output with debug lines switchable at run time, and
 * typed get/set over one SharedPreferences file. It also opens store pages and answers questions
 * about the device, app version, memory, advertising id and network. Every preference call reopens
 * the same named file through platform.mActivity, so that must be set first.
 */
package me;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import common.platform;

/**
 * Logging, the game's key-value store (the "Cocos2dxPrefsFile" prefs file) and device facts, for
 * the platform bridge.
 */
public class DebugLogger {
    /**
     * Off by default, so logDebug prints nothing until setLogEnabled(true) is called. logInfo and
     * logWarning ignore this flag.
     */
    private static boolean sLogEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (sLogEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, msg);
    }

    private static SharedPreferences prefs() {
        return platform.mActivity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as false, just as getLongForKey(key) gives 0 and getStringForKey gives
     * "". Callers cannot tell an absent value from a stored default.
     */
    public static boolean getBoolForKey(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void setBoolForKey(String key, boolean value) {
        // apply writes to disk in the background. A read made right after still sees the new
        // value, because the in-memory copy is updated at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getIntForKey(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setIntForKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLongForKey(String key) {
        return getLongForKey(key, 0L);
    }

    public static long getLongForKey(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void setLongForKey(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getStringForKey(String key) {
        return prefs().getString(key, "");
    }

    public static void setStringForKey(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Flags 0 asks for the least package information. Only whether the lookup throws matters.
     */
    public static boolean isInstalledApp(String packageName) {
        try {
            platform.mActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A target with "://" is opened as it is; a package name opens its store page, on the web when
     * no app takes the market link.
     */
    public static void showMarket(Activity activity, String target) {
        // A target such as "a.b" becomes the query "details?id=a.b".
        if (target.contains("://")) {
            // There is no fallback here. A scheme no app handles throws ActivityNotFoundException
            // to the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } else {
            openStorePage(activity, "details?id=" + target);
        }
    }

    /**
     * The store page of a sister game, with a referrer that names this game.
     */
    public static void showMarketForBulldog(Activity activity, String packageName) {
        // %3D is the URL-encoded '=', so the store receives referrer=utm_source=<this package>.
        // That is the form ReferrerHelper.getReferrerChannel reads back as utm_source.
        openStorePage(activity, "details?id=" + packageName + "&referrer=utm_source%3D" + activity.getPackageName());
    }

    private static void openStorePage(Activity activity, String query) {
        try {
            // The market scheme needs a store app. Without one, the same query is opened as a web
            // store page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + query)));
        }
    }

    public static String getDeviceResolution(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the system bars, so this is the full panel size, such as
        // "1080x2400", in the current orientation.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static int getVersionCode(Activity activity) {
        try {
            // A lookup failure gives 0, which no installed build reports.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) platform.mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** In MB. */
    public static int getAvailableMemory() {
        // Dividing bytes by 1048576 truncates: 4187593113 free bytes (about 3.9 GiB) gives 3993.
        return (int) (memoryInfo().availMem / (1024 * 1024));
    }

    /** In MB. */
    public static int getTotalMemory() {
        return (int) (memoryInfo().totalMem / (1024 * 1024));
    }

    /**
     * This blocks, so it is called off the UI thread. It gives "" when the id cannot be had or ad
     * tracking is limited.
     */
    public static String getGoogleAdId(Activity activity) {
        // Any failure, such as missing Play services or a call on the main thread, yields "". The
        // failure is logged only when debug logging is on.
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            // When the user has limited ad tracking the result is "" even if an id exists, so
            // callers treat "" as no id.
            if (info.isLimitAdTrackingEnabled() || info.getId() == null) {
                return "";
            }
            return info.getId();
        } catch (Exception e) {
            logDebug("GoogleAdId", e.toString());
            return "";
        }
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, and that case reads as
        // false.
        return network != null && network.isConnected();
    }
}
