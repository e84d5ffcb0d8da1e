/*
 * Bridges the Cocos2d-x game's native layer and Android: native code calls these static methods,
 * and results go back through CallNative callbacks. init stores the Activity that nearly every
 * method relies on. setGameLaunchFinished opens the gate that lets messages and notification
 * clicks reach native code. Key-value storage, store and review flows, device and locale info,
 * remote config, analytics and ad-revenue events, notifications, saved games and device ids are
 * handed to helper classes, with UI work posted to the Activity's UI thread. Preference files can
 * be backed up, cleared and restored around a native rewrite through prepareReloadUserDefault and
 * its success or failure call.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import events.AdWorthEvents;
import analytics.AnalyticsEvents;
import analytics.RemoteConfig;
import channel.ChannelInfo;
import tiktok.TiktokEventSender;
import referrer.ReferrerHelper;
import sdk.AppUtils;
import sdk.SdkControl;
import gameservice.GameServiceLogin;
import gameservice.SnapshotHelper;
import utils.Aes;
import me.AdPromptStrings;
import utils.AutoStart;
import me.DebugLogger;
import me.NotificationScheduler;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * All members are static, so the process shares one copy of this state: the Activity, the launch
 * flag, the pending notification click and the lazily created helpers.
 */
public class platform {
    /**
     * Maps the network name passed to sendAdjustAdRevenue to the source string the AdjustAdRevenue
     * is built with. Keys match exactly, case included. A name not listed falls back to the
     * literal "publisher" there, which differs from the "publisher_sdk" value this map holds for
     * the key "publisher".
     */
    private static final Map<String, String> AD_NETWORK_SOURCE_MAP = new HashMap<String, String>() {{
        put("applovin", "applovin_max_sdk");
        put("admob", "admob_sdk");
        put("ironsource", "ironsource_sdk");
        put("admost", "admost_sdk");
        put("unity", "unity_sdk");
        put("helium_chartboost", "helium_chartboost_sdk");
        put("adx", "adx_sdk");
        put("publisher", "publisher_sdk");
        put("tradplus", "tradplus_sdk");
        put("topon", "topon_sdk");
        put("mopub", "mopub");
    }};
    /**
     * Preference key read as an int in getLocalSharedDeviceId. While it holds 0, which is also the
     * default when absent, a missing storage permission leads to a permission request and an empty
     * id instead of a fresh random one.
     */
    public static final String SP_KEY_UserPermission_WriteExternalStorage = "diu_did_up_293";
    /**
     * Set only by init. Most methods dereference it without a null check, so init has to run
     * before them.
     */
    public static Activity mActivity = null;
    /**
     * Created by getStringForAES on first use and reused afterwards.
     */
    public static Aes mAes = null;
    /**
     * Starts false and is set true by setGameLaunchFinished. Until then SendMessage2Cpp drops
     * messages and handleNotificationIntent stores a click instead of delivering it.
     */
    public static boolean mIsGameLaunchFinished = false;
    private static final String cocos2dxPrefsFile = "Cocos2dxPrefsFile";
    /**
     * Latched by forceUpdateGame so that only its first call sends the update request.
     */
    public static boolean isForceUpdateGame = false;

    /**
     * Preference file names that prepareReloadUserDefault, wroteToUserDefaultFileSuccess and
     * wroteToUserDefaultFileFailed back up, delete and restore. Each name maps to
     * shared_prefs/<name>.xml. As a HashSet it has no fixed iteration order.
     */
    static final Set<String> sUsedSPs = new HashSet<String>() {{
        add(cocos2dxPrefsFile);
        add("Cocos2dxPrefsFiles");
        add("Cocos2dxPrefsFileIAP");
    }};

    /**
     * Holds at most one notification click that arrived before launch finished. A later click
     * before launch overwrites it, and processPendingNotificationIfNeeded clears it when
     * delivering.
     */
    private static String mPendingNotificationId = null;
    private static Map<String, String> mPendingNotificationUserData = null;
    /**
     * Stays null until the UI-thread task posted by initTiktokSDK runs. sendTiktokEvent drops
     * events while it is null.
     */
    private static TiktokEventSender tiktokEventSender;

    /**
     * Needs the game Activity before the other methods run, because this is the only place
     * mActivity is set.
     */
    public static void init(Activity activity) {

        mActivity = activity;
    }

    /**
     * The key-value accessors from here to setStringForKey all delegate to DebugLogger, so where
     * and how values persist is decided there.
     */
    public static boolean getBoolForKey(String key) {

        return DebugLogger.getBoolForKey(key);
    }

    public static void setBoolForKey(String key, boolean value) {
        DebugLogger.setBoolForKey(key, value);
    }

    public static int getIntForKey(String key, int defaultValue) {

        return DebugLogger.getIntForKey(key, defaultValue);
    }
    /**
     * Passes 0 as the default value.
     */
    public static int getIntForKey(String key) {
        return getIntForKey(key, 0);
    }

    /**
     * Logs every write with its key and value before storing it.
     */
    public static void  setIntForKey(String key, int value) {
        DebugLogger.logDebug("setIntForKey_bug", "key:"+key+",value:"+value);
        DebugLogger.setIntForKey(key, value);
    }

    public static long getLongForKey(String key) {

        return DebugLogger.getLongForKey(key);
    }

    public static int getLongForKey(String key, int def) {

        return (int) DebugLogger.getLongForKey(key, def);
    }

    public static void setLongForKey(String key, long value) {

        DebugLogger.setLongForKey(key, value);
    }

    public static void setLongForKey(String key, int value) {
        DebugLogger.setLongForKey(key, value);
    }

    public static String getStringForKey(String key) {
        return DebugLogger.getStringForKey(key);
    }

    public static void setStringForKey(String key, String value) {
        DebugLogger.setStringForKey(key, value);
    }

    // 将旧的Cocos2dxPrefsFile数据逐项交给原生层转换
    public static void convertOldKVData() {
        // Only Integer, String, Float and Boolean values are forwarded. Long and string-set entries
        // are skipped.
        for (Map.Entry<String, ?> entry : mActivity.getSharedPreferences(cocos2dxPrefsFile, Context.MODE_PRIVATE).getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                CallNative.nativeConvertOldKVDataInt(key, (Integer) value);
            } else if (value instanceof String) {
                CallNative.nativeConvertOldKVDataString(key, (String) value);
            } else if (value instanceof Float) {
                CallNative.nativeConvertOldKVDataFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                CallNative.nativeConvertOldKVDataBool(key, (Boolean) value);
            }
        }
    }

    public static boolean isInstalledApp(String packageName) {

        return DebugLogger.isInstalledApp(packageName);
    }


    public static void showMarket(String packageName) {

        DebugLogger.showMarket(mActivity, packageName);

    }

    public static void showMarketForBulldog(String packageName) {
        DebugLogger.showMarketForBulldog(mActivity, packageName);
    }


    /**
     * Builds and shows the dialog on the UI thread, which Android requires for dialogs, so native
     * code may call this from the game thread. Button names fill the positive, negative and
     * neutral slots in that order. A click reports the slot index 0, 1 or 2 through
     * nativeDialogCallBack. Names past the third are ignored, and an empty array gives a dialog
     * with no buttons.
     */
    public static void showDialog(final String title, final String message , final String[] buttonNames) {

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle(title);
                builder.setMessage(message);

                if(buttonNames.length >= 1) {
                    builder.setPositiveButton(buttonNames[0],new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CallNative.nativeDialogCallBack(0);

                        }
                    });
                }
                if(buttonNames.length >= 2) {
                    builder.setNegativeButton(buttonNames[1],new DialogInterface.OnClickListener() {
                        @Override
                            public void onClick(DialogInterface dialog, int which) {
                            CallNative.nativeDialogCallBack( 1);
                        }
                    });
                }
                if(buttonNames.length >= 3) {
                    builder.setNeutralButton(buttonNames[2], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CallNative.nativeDialogCallBack( 2);

                        }
                    });
                }

                // Closing the dialog without a button, for example with back, makes no callback
                // because no cancel listener is set.
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }

    /**
     * Returns quietly when init has not run. Otherwise it asks the in-app review API for a
     * ReviewInfo and, on success, launches the review flow. If the request fails, it opens the
     * store page for this app's own package instead.
     */
    public static void showEvaluate() {
        if (mActivity == null) {
            return;
        }

        // The review manager is created and used on the UI thread. The completion listener runs
        // later, when the request finishes.
        mActivity.runOnUiThread(() -> {
            ReviewManager manager = ReviewManagerFactory.create(mActivity);
            Task<ReviewInfo> request = manager.requestReviewFlow();

            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();

                    Task<Void> flow = manager.launchReviewFlow(mActivity, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                    });
                } else {
                    showSelfMarket();
                }
            });
        });
    }

    public static void showSelfMarket() {
        showMarket(getPackageName());
    }

    public static void setMultipleTouchEnabled(boolean flag) {
    	
        Cocos2dxHelper.setMultipleTouchEnabled(flag);
    }


    /**
     * AppUtils supplies the UUID. getLocalSharedDeviceId uses this for every freshly generated id.
     */
    public static String getRandomUUID() {

       return AppUtils.generateUuid();
    }

    /**
     * Reads the JVM's http.agent system property, which is null if it is unset.
     */
    public static String getHttpUserAgent() {
    	
    	return System.getProperty("http.agent");
    }

    public static String getDeviceResolution() {

        return DebugLogger.getDeviceResolution(mActivity);
    }

    public static String getDeviceName() {

        return android.os.Build.MODEL;
    }

    public static String getPackageName() {

        return mActivity.getPackageName();
    }

    public static int getAppVersion() {
        return DebugLogger.getVersionCode(mActivity);
    }

    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getAndroidAPIVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getCountryCode() {

        return ChannelInfo.getCountryCode();
    }

    public static String getUserChannel() {
        return ChannelInfo.getUserChannel();
    }

    /**
     * getUserSubChannel and getSubChannel both return ChannelInfo.getSubChannel().
     */
    public static String getUserSubChannel() {
        return ChannelInfo.getSubChannel();
    }

    public static String getSubChannel() {
        return ChannelInfo.getSubChannel();
    }

    public static void remoteConfigFetchAndActivate() {
        RemoteConfig.fetchAndActivate();
    }

    public static Boolean getGoogleRemoteConfigBool(String key) {
        return RemoteConfig.getBool(key);
    }

    public static Long getGoogleRemoteConfigLong(String key) {
        return RemoteConfig.getLong(key);
    }

    public static Double getGoogleRemoteConfigDouble(String key) {
        return RemoteConfig.getDouble(key);
    }

    public static String getGoogleRemoteConfigString(String key) {
        return RemoteConfig.getString(key);
    }

    /**
     * Messages sent before setGameLaunchFinished are dropped, not queued, so native code only
     * receives them once it has signalled that it is ready.
     */
    public static void SendMessage2Cpp(String name, String msg) {
        if (mIsGameLaunchFinished) {
            CallNative.nativeSendMessage2Cpp(name, msg);
        }
    }

    /**
     * Opens the gate for native delivery and then flushes any notification click stored by
     * handleNotificationIntent. The flag is set first so that a click arriving afterwards goes
     * straight to native code.
     */
    public static void setGameLaunchFinished(){
        mIsGameLaunchFinished = true;

        processPendingNotificationIfNeeded();
    }
    /**
     * Copies the pending id and data into locals and clears the fields before calling native code.
     * The stored click is therefore delivered once, even if native code triggers this method again
     * during the call.
     */
    public static void processPendingNotificationIfNeeded() {
        if (mPendingNotificationId != null) {
            // 创建局部变量保存当前值
            String notificationId = mPendingNotificationId;
            Map<String, String> userData = mPendingNotificationUserData;

            // 清空全局变量
            mPendingNotificationId = null;
            mPendingNotificationUserData = null;

            // 调用原生方法
            CallNative.nativeOnNotificationClicked(notificationId, userData);
        }
    }

    public static int getAvailableMemory(){
        return DebugLogger.getAvailableMemory();
    }

    public static int getTotalMemory(){
        return DebugLogger.getTotalMemory();
    }
    /**
     * The analytics and ad-worth methods from here down to logFacebookCustomEvent pass their
     * arguments unchanged to AnalyticsEvents or AdWorthEvents.
     */
    public static void SendGoogleAnalyticsEventLog(String name, String value) {
        AnalyticsEvents.logEvent(name, value);
    }

    public static  void logIAPEventFacebook(double price, String currencyCode){
        AdWorthEvents.logIapEvent(price, currencyCode);
    }
    //facebook发送广告变现收益
    public static  void sendFacebookIAAEvent(float iaaEvent){

        AdWorthEvents.sendIaaEvent(iaaEvent);
    }
    //设置登录用户的id
    public static void SetGoogleAnalyticsUserID(String userID) {
        AnalyticsEvents.setUserId(userID);
    }
    public static void logIAPEventFirebase(double iapEvent){
        AnalyticsEvents.logIapEvent(iapEvent);
    }

    public static void logFacebookCustomEvent(String eventName, float valueToSum, String key) {
        AdWorthEvents.logFacebookCustomEvent(eventName, valueToSum, key);
    }
    /**
     * Uses Cocos2dxHelper's activity rather than mActivity, and returns an empty string when that
     * activity is null.
     */
    public static String getInstallReferrer() {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity != null) {
            return ReferrerHelper.getReferrerChannel(activity);
        }
        return "";
    }
    
    /**
     * Returns -1 when Cocos2dxHelper has no activity.
     */
    public static int getReferrerMaxLevel() {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity != null) {
            return ReferrerHelper.getReferrerMaxLevel(activity);
        }
        return -1;
    }

    /**
     * Language and country come from the JVM default locale, not from the app's resource
     * configuration; for example "en" and "US".
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /**
     * firstInstallTime is in milliseconds, and dividing by 1000.0 gives seconds with a fraction;
     * for example 5500 ms becomes 5.5. A failed lookup of this app's own package yields 0.
     */
    public static double getInstallTime() {
        PackageManager pm = mActivity.getPackageManager();
        long t = 0;
        try {
            PackageInfo info = pm.getPackageInfo(mActivity.getPackageName(), 0);
            t = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return t / 1000.0;
    }

    /**
     * Builds a user-agent string from the OS release, the default locale written as
     * language-country (for example "en" and "US" become "en-US"), the device model and the
     * manufacturer.
     */
    public static String getGoogleS2SAgent() {

        String lan = Locale.getDefault().getLanguage() + '-' + Locale.getDefault().getCountry();
        return "AdMob/7.10.1 (Android " + android.os.Build.VERSION.RELEASE + " ; " + lan + " " + android.os.Build.MODEL + " ; " + android.os.Build.MANUFACTURER + ";)";
    }

    /**
     * Delivers a device id to native code through nativeBulldogRequestInterstitialAdMapCallback.
     * When an id is already saved, the callback runs at once on the calling thread. Otherwise the
     * advertising id is fetched on a new thread and the callback is posted to the UI thread.
     */
    public static void requestDeviceId() {
        String deviceId = ChannelInfo.getSavedDeviceId();
        if (deviceId.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Any exception in the fetch or the save ends the thread without a callback.
                    try {
                        // The fetched value is saved as returned, so an empty result leaves the
                        // saved id empty and the next call fetches again. The fallback id goes
                        // only to this callback.
                        String deviceId = DebugLogger.getGoogleAdId(mActivity);
                        ChannelInfo.saveDeviceId(deviceId);
                        if (deviceId.equals("")) { // 获取不到ADID时使用备用ID
                            DebugLogger.logDebug("GoogleAdId", "GoogleAdId不存在");
                            deviceId = ChannelInfo.getFallbackDeviceId();
                        }
                        final String finalDeviceId = deviceId;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CallNative.nativeBulldogRequestInterstitialAdMapCallback(finalDeviceId);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
        } else {
            CallNative.nativeBulldogRequestInterstitialAdMapCallback(deviceId);
        }
    }

    public static boolean isNetworkAvailable() {
        return DebugLogger.isNetworkAvailable(mActivity);
    }

    /**
     * Shows a prompt whose only button opens the store through DebugLogger.showMarket with the
     * given url and then dismisses it. setCancelable(false) keeps back from closing it.
     */
    public static void showUpdateGameDialog(String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        mActivity);
                builder.setMessage(AdPromptStrings.updateExcitingMessage);
                builder.setTitle(AdPromptStrings.promptTitle);
                builder.setPositiveButton(AdPromptStrings.okButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        DebugLogger.showMarket(mActivity, url);
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    /**
     * Shows the same prompt as the one-argument version, but the click handler does not call
     * dismiss. With exitGame true, it finishes the Activity and ends the process with
     * System.exit(0) right after opening the store.
     */
    public static void showUpdateGameDialog(String url, boolean exitGame) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        mActivity);
                builder.setMessage(AdPromptStrings.updateExcitingMessage);
                builder.setTitle(AdPromptStrings.promptTitle);
                builder.setPositiveButton(AdPromptStrings.okButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        DebugLogger.showMarket(mActivity, url);
                        if (exitGame) {
                            mActivity.finish();
                            System.exit(0);
                        }
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    public static boolean is3rdAppMusicPlaying() {
        return Cocos2dxHelper.is3rdAppMusicPlaying();
    }

    /**
     * First step of a three-call protocol around a native rewrite of the preference files. Each
     * file in sUsedSPs is renamed to <name>.xml_backup, replacing any older backup, and then
     * removed with deleteSharedPreferences. Afterwards wroteToUserDefaultFileSuccess drops the
     * backups or wroteToUserDefaultFileFailed restores them. Below API 24 nothing is touched and
     * false is returned.
     */
    public static boolean prepareReloadUserDefault() {
        boolean result = true;
        // Android 7.0及以上使用这个方法
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            for (String file : sUsedSPs) {
                String filePath = mActivity.getFilesDir().getParent() + "/shared_prefs/" + file + ".xml";
                File oldPref = new File(filePath);
                if (oldPref.exists()) {
                    String targetPath = filePath + "_backup";
                    File target = new File(targetPath);
                    if (target.exists()) target.delete();
                    // A failed rename stops the loop and returns false. This keeps the file from
                    // being deleted without a backup and leaves the files not yet visited
                    // untouched.
                    result = oldPref.renameTo(target);
                }
                if (!result) {
                    break;
                }
                // A completed loop returns the result of the last deletion. For example, if the
                // final file's deletion reports false, the whole call returns false even though
                // earlier files were handled.
                result = mActivity.deleteSharedPreferences(file);
            }
        } else {
            return false;
        }
        return result;
    }


    /**
     * Deletes every <name>.xml_backup left by prepareReloadUserDefault once the new data has been
     * written. It runs on any API level and skips a backup that does not exist.
     */
    public static void wroteToUserDefaultFileSuccess() {
        for (String file : sUsedSPs) {
            String filePath = mActivity.getFilesDir().getParent() + "/shared_prefs/" + file + ".xml_backup";
            File oldPref = new File(filePath);
            if (oldPref.exists()) oldPref.delete();
        }
    }


    /**
     * For each file, clears whatever was written and then moves its backup back to <name>.xml. A
     * file without a backup ends up deleted. Below API 24 it does nothing, matching
     * prepareReloadUserDefault, which made no backups there.
     */
    public static void wroteToUserDefaultFileFailed() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            for (String file : sUsedSPs) {
                String filePath = mActivity.getFilesDir().getParent() + "/shared_prefs/" + file + ".xml";
                String backupPath = filePath + "_backup";
                File target = new File(backupPath);
                // deleteSharedPreferences runs before the rename so that the restored file is not
                // removed along with the failed write.
                mActivity.deleteSharedPreferences(file);
                if (target.exists()) {
                    File oldPref = new File(filePath);
                    if (oldPref.exists()) oldPref.delete();
                    target.renameTo(oldPref);
                }
            }
        }
    }

    /**
     * The path is the parent of the files directory plus shared_prefs, and it ends with a slash so
     * callers can append a file name directly.
     */
    public static String getUserDefaultFilePath() {
        return mActivity.getFilesDir().getParent() + "/shared_prefs/";
    }

    /**
     * Starts a fresh task for the app's launch activity and then ends the current process at once.
     * If the package has no launch intent, getComponent throws, and the catch leaves the process
     * running.
     */
    public static void restartApplication(int delayMillis) {
        try {
            Intent restartIntent = Intent.makeRestartActivityTask(
                    mActivity.getPackageManager()
                            .getLaunchIntentForPackage(mActivity.getPackageName())
                            .getComponent());
            restartIntent.setPackage(mActivity.getPackageName());
            mActivity.startActivity(restartIntent);
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the system details page for this package. FLAG_ACTIVITY_NEW_TASK lets the settings
     * screen start in its own task. Failures are only printed.
     */
    public static void jumpToAppSettings() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isPrivacySettingsButtonEnabled() {
        return true;
    }

    public static void showPrivacySettings() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkControl.openPrivacySettings();
            }
        });
    }

    public static void setLogMode(boolean enable) {
        SdkControl.setLogEnabled(enable);
    }

    public static void setCanShowAdXall() {//不需要使用
    }

    /**
     * Encrypts the UTF-8 bytes of str with the shared Aes instance and returns what encrypt
     * produces. If anything throws, including for a null str, the input is returned unchanged.
     */
    public static String getStringForAES(String str) {
        try {
            if (mAes == null) {
                mAes = new Aes();
            }
            str = mAes.encrypt(str.getBytes("UTF8"));
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Returns "S" for portrait, "H" for landscape and an empty string for any other orientation
     * value, such as undefined.
     */
    public static String getScreenOrientation() {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return "S";
        } else if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return "H";
        }
        return "";
    }

    public static void setBannerShow(boolean show) {
    }

    /**
     * Formats the current time in the default time zone as a two-digit 24-hour value. For example
     * "07" parses to 7, so the result is always 0 to 23.
     */
    public static int getLocalTimeZoneHour() {
        Date nowDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        return Integer.parseInt(sdf.format(nowDate));
    }
    public static void manualShowGDPRBanner(){
    }
    public static void autoShowGDPRBanner(){
    }

    public static void EventUserLogCustomerEvent(String key, String value) {
        AdWorthEvents.logUserCustomEvent(key, value);
    }
    public static void EventUserDay1Mins120(){
        AdWorthEvents.trackDay1Mins120();
    }

    public static void EventUserAdWorthGet0005(){
        AdWorthEvents.trackGet0005();
    }

    public static void EventUserDay0Mins60(){
        AdWorthEvents.trackDay0Mins60();
    }
    public static void EventUserDay0Mins40(){
        AdWorthEvents.trackDay0Mins40();
    }
    public static void EventUserDay0Mins20(){
        AdWorthEvents.trackDay0Mins20();
    }
    public static void EventUserDay1Login(){
        AdWorthEvents.trackDay1Login();
    }
    public static void EventUserEvery10Mins(){
        AdWorthEvents.trackEvery10Mins();
    }
    public static void EventUserAdWorthChanged(float amount) {
        AdWorthEvents.trackAdWorthChanged(amount);
    }
    public static void EventUserAdWorthLogCustomerEvent(String key, String value) {
        AdWorthEvents.logCustomerEvent( key, value);
    }
    public static void EventUserAdWorthEventAllIn1(int type, float valueToSum){
        AdWorthEvents.trackAllIn1( type, valueToSum);
    }
    /**
     * Stores the id under a fixed string key and returns it unchanged, so each path in
     * getLocalSharedDeviceId that uses it both saves and yields the same id.
     */
    private static String _getLocalSharedDeviceIdSaveID(String uuid) {
        platform.setStringForKey("diu_did_21038", uuid);
        return uuid;
    }

    /**
     * Reads or creates an id kept in a text file at the root of external storage. If storage is
     * not mounted, it returns a new random id. If the permission is granted, it reads the file, or
     * creates the file with a new id if it is absent. If the permission is missing, it requests it
     * and returns an empty string while SP_KEY_UserPermission_WriteExternalStorage is 0, and
     * otherwise returns a new random id. Every result except the permission-request path is saved
     * through _getLocalSharedDeviceIdSaveID.
     */
    public static String getLocalSharedDeviceId() {
        String deviceId;
        FileInputStream in = null;
        FileOutputStream out = null;
        String state = Environment.getExternalStorageState();
        // Compares against the literal value of Environment.MEDIA_MOUNTED.
        if(!state.equals("mounted")) {
            deviceId = getRandomUUID();
            return _getLocalSharedDeviceIdSaveID(deviceId);
        }
        if (mActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            String filename = "game_share_info_id.txt";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filename;
            File f = new File(path);
            if (!f.exists()) {
                deviceId = getRandomUUID();
                try {
                    // If createNewFile returns false, the new id is still saved and returned, but
                    // nothing is written to the file.
                    if (f.createNewFile()) {
                        out = new FileOutputStream(path);
                        // 写入数据
                        out.write(deviceId.getBytes());
                        deviceId = _getLocalSharedDeviceIdSaveID(deviceId);
                    } else {
                        deviceId = _getLocalSharedDeviceIdSaveID(deviceId);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    deviceId = _getLocalSharedDeviceIdSaveID(deviceId);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return deviceId;
            }
            else {
                StringBuilder builder = new StringBuilder("");
                try {
                    // 从文件读取数据
                    in = new FileInputStream(path);
                    int len = 0;// 统计长度
                    // 定义字节缓冲区
                    byte[] cacheContent = new byte[1024];
                    // 读取字节到缓冲区
                    while ((len = in.read(cacheContent)) > 0) {
                        builder.append(new String(cacheContent, 0, len));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A read error replaces the stored id with a new random one.
                    deviceId = getRandomUUID();
                    return _getLocalSharedDeviceIdSaveID(deviceId);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                deviceId = builder.toString();
                return _getLocalSharedDeviceIdSaveID(deviceId);
            }
        }
        if (platform.getIntForKey(SP_KEY_UserPermission_WriteExternalStorage, 0) == 0) {
            // Request code 1 identifies this request in the Activity's permission result callback.
            // The id is returned empty because the answer arrives later.
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE" },
                    1);
            return "";
        }
        deviceId = getRandomUUID();
        return _getLocalSharedDeviceIdSaveID(deviceId);
    }

    /**
     * Returns quietly when init has not run. AutoStart shows the dialog itself on the UI thread.
     */
    public static void showAutoStartPermissionDialog() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AutoStart.showPermissionDialog(mActivity);
                }
            });
        }
    }

    public static void openAutoStartSettings() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AutoStart.openSettings(mActivity);
                }
            });
        }
    }

    public static boolean isAutoStartPermissionNeeded() {
        return AutoStart.isPermissionNeeded();
    }

    public static String getAutoStartGuideText() {
        return AutoStart.getGuideText();
    }

    /**
     * Warns and drops the event when the sender has not been created yet. Otherwise the event is
     * sent on the UI thread.
     */
    public static void sendTiktokEvent(String eventName, float amount) {
        if (tiktokEventSender == null) {
            DebugLogger.logWarning("TiktokEvent", "Tiktok SDK 未初始化成功，无法正常发送事件");
            return;
        }
        mActivity.runOnUiThread(() -> {
            tiktokEventSender.sendEvent(eventName, amount);
        });
    }

    /**
     * Creation is posted to the UI thread, so an event sent right after this call may still find
     * tiktokEventSender null and be dropped. Later calls keep the first sender and ignore new
     * credentials.
     */
    public static void initTiktokSDK(String accessToken, String appId) {
        mActivity.runOnUiThread(()->{
            if (tiktokEventSender == null) {
                tiktokEventSender = new TiktokEventSender(mActivity, accessToken, appId);
            }
        });
    }

    public static void requestNotificationPermission() {
        NotificationScheduler.requestNotificationPermission(mActivity);
    }

    public static void checkNotificationPermission() {
        NotificationScheduler.reportPermissionStatus(mActivity);
    }

    /**
     * timeIntervalFromNow is in seconds and becomes an absolute epoch-millisecond time. For
     * example, 60 gives the current time plus 60000 ms.
     */
    public static void scheduleNotification(String notificationId, String title, String body,
                                            long timeIntervalFromNow, long badgeNumber,
                                            Map<String, String> userData) {
        NotificationScheduler.scheduleNotification(mActivity, notificationId, title, body,
                System.currentTimeMillis() + timeIntervalFromNow * 1000, badgeNumber, userData);
    }

    /**
     * Extras prefixed with user_data_ become userData entries with the prefix stripped; for
     * example, user_data_level=5 gives level=5. Extras whose getString value is null are left out,
     * and that includes non-string extras.
     */
    public static void handleNotificationIntent(Intent intent) {
        if (intent != null) {
            String notificationId = intent.getStringExtra("notification_id");
            if (notificationId != null && !notificationId.isEmpty()) {
                // 提取用户数据
                Map<String, String> userData = new HashMap<>();
                android.os.BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    Set<String> keys = extras.keySet();
                    for (String key : keys) {
                        if (key.startsWith("user_data_")) {
                            String realKey = key.substring("user_data_".length());
                            String value = extras.getString(key);
                            if (value != null) {
                                userData.put(realKey, value);
                            }
                        }
                    }
                }

                // Before launch finishes, the click is parked for setGameLaunchFinished to
                // deliver.
                if (mIsGameLaunchFinished) {
                    CallNative.nativeOnNotificationClicked(notificationId, userData);
                } else {
                    mPendingNotificationId = notificationId;
                    mPendingNotificationUserData = userData;
                }
                // Removing the id means that handling the same Intent again finds nothing and does
                // not report the click twice.
                intent.removeExtra("notification_id");
            }
        }
    }

    public static void cancelNotification(String notificationId) {
        NotificationScheduler.cancelNotification(mActivity, notificationId);
    }

    public static void queryNotification(String notificationId) {
        NotificationScheduler.queryNotification(mActivity, notificationId);
    }

    public static void cancelAllNotifications() {
        NotificationScheduler.cancelAllNotifications(mActivity);
    }

    public static void queryAllNotifications() {
        NotificationScheduler.queryAllNotifications(mActivity);
    }

    public static void tryGameServiceLogin() {
        GameServiceLogin.tryLogin(mActivity);
    }
    public static void checkGameServiceLoginStatus() {
        GameServiceLogin.checkLoginStatus(mActivity);
    }
    public static void showSavedGameUI() {
        SnapshotHelper.showSavedGames(mActivity);
    }

    /**
     * The callback forwards every result field to nativeSaveSnapshotResult. SnapshotHelper takes
     * coverImageData before the playtime and progress values, unlike this method's own parameter
     * order.
     */
    public static void saveSnapshot(String filename, String data, long durationInMillis, long totalPlaytimeMillis,
                                    long progressValue, byte[]coverImageData) {
        SnapshotHelper.saveSnapshot(mActivity, filename, data, durationInMillis, coverImageData,
                totalPlaytimeMillis, progressValue, result -> {
            CallNative.nativeSaveSnapshotResult(
                    result.success,
                    result.filename,
                    result.description,
                    result.sdkErrorMessage,
                    result.errorMessage,
                    result.snapshotDescription,
                    result.durationInMillis,
                    result.progressValue,
                    result.coverImageUrl
            );
        });
    }

    /**
     * Works like saveSnapshot but calls SnapshotHelper.forceSaveSnapshot. The result reaches
     * native code through the same kind of callback.
     */
    public static void forceSaveSnapshot(String filename, String data, long durationInMillis, long totalPlaytimeMillis,
                                         long progressValue, byte[]coverImageData) {
        SnapshotHelper.forceSaveSnapshot(mActivity, filename, data, durationInMillis, coverImageData,
                totalPlaytimeMillis, progressValue, result -> {
            CallNative.nativeSaveSnapshotResult(
                    result.success,
                    result.filename,
                    result.description,
                    result.sdkErrorMessage,
                    result.errorMessage,
                    result.snapshotDescription,
                    result.durationInMillis,
                    result.progressValue,
                    result.coverImageUrl
            );
        });
    }

    /**
     * Load results go to nativeLoadSnapshotResult, including the loaded data and the cover image
     * url.
     */
    public static void loadDefaultSnapshot(String filename){
        SnapshotHelper.loadSnapshot(mActivity, filename, result -> {
            CallNative.nativeLoadSnapshotResult(
                    result.success,
                    result.filename,
                    result.snapshotDescription,
                    result.errorMessage,
                    result.data,
                    result.coverImageUrl,
                    result.durationInMillis
            );
        });
    }

    /**
     * The flag is set before the call, so if sendForceUpdate throws, the exception is swallowed
     * and later calls still do nothing.
     */
    public static void forceUpdateGame(String url) {
        try {
            if (!isForceUpdateGame) {
                isForceUpdateGame = true;
                AppUtils.sendForceUpdate("1", url, "1");
            }
        } catch (Exception e) {

        }
    }

    public static void sendOnAdShowEvent(String ad_source, String ad_unit_id, String ad_format, float revenue) {
        AnalyticsEvents.logAdShowEvent(ad_source, ad_unit_id, ad_format, revenue);
    }

    public static void setLoadingFinished() {
        SdkControl.onLoadingFinished();
    }

    public static void sendEventUserAdWorthTest11111() {
        AdWorthEvents.trackTest11111();
    }

    public static void sendEventUserAdWorthTest22222() {
        AdWorthEvents.trackTest22222();
    }

    public static void sendEventUserAdWorthTest33333() {
        AdWorthEvents.trackTest33333();
    }

    public static void sendEventUserAdWorthTest44444() {
        AdWorthEvents.trackTest44444();
    }

    public static void sendEventUserAdWorthTest55555() {
        AdWorthEvents.trackTest55555();
    }

    /**
     * Revenue in USD is attached only when amount is above zero. An amount of 0 or below sends a
     * plain event.
     */
    public static void sendAdjustAWEEvent(String event, float amount) {
        AdjustEvent adEvent = new AdjustEvent(event);
        if (amount > 0) {
            adEvent.setRevenue(amount, "USD");
        }
        Adjust.trackEvent(adEvent);
    }

    /**
     * The revenue source comes from looking up the network name in AD_NETWORK_SOURCE_MAP; for
     * example, "publisher" gives "publisher_sdk" and an unlisted name gives "publisher". The value
     * is reported in USD as a double, and the placement is set only for a non-empty format.
     */
    public static void sendAdjustAdRevenue(float userLifetimeValue, String network, String adUnitID, String format) {
        String source = AD_NETWORK_SOURCE_MAP.getOrDefault(network, "publisher");
        AdjustAdRevenue adRevenue = new AdjustAdRevenue(source);
        adRevenue.setRevenue((double) userLifetimeValue, "USD");
        adRevenue.setAdRevenueNetwork(network);
        adRevenue.setAdRevenueUnit(adUnitID);
        if (format != null && !format.isEmpty()) {
            adRevenue.setAdRevenuePlacement(format);
        }
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Subject and body are percent-encoded into a mailto URI for ACTION_SENDTO and offered through
     * a chooser. The recipient is inserted as given.
     */
    public static void sendMail(String toEmail, String subject, String body) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String uri = "mailto:" + toEmail + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body);
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
                mActivity.startActivity(Intent.createChooser(email, "love"));
            }
        });
    }
}
