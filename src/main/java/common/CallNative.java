/*
 * Declares the entry points through which Java hands results back to the game. These cover
 * permission answers, notification queries, old key-value entries, dialog presses, messages,
 * notification taps, sign-in and snapshot outcomes. Calling any of them before the native library
 * is loaded throws UnsatisfiedLinkError.
 */
package common;

import java.util.Map;

/**
 * The callbacks into the native (C++) game. The game implements each of these methods through
 * JNI; the Java side only calls them.
 */
public class CallNative {

    /**
     * One scheduled notification, as handed to nativeQueryAllNotificationsResult.
     */
    public static class NotificationData {
        public final String id, title, body;
        public final long triggerTime, repeatInterval;
        public final int status;

        /**
         * The six values match, in order, the arguments of nativeQueryNotificationResult that
         * follow its found flag.
         */
        public NotificationData(String id, String title, String body, long triggerTime, long repeatInterval, int status) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.triggerTime = triggerTime;
            this.repeatInterval = repeatInterval;
            this.status = status;
        }
    }

    public static native void nativeNotificationPermissionResult(boolean granted);

    public static native void nativeQueryNotificationResult(boolean found, String id, String title, String body,
                                                            long triggerTime, long repeatInterval, int status);

    public static native void nativeQueryAllNotificationsResult(NotificationData[] notifications);

    /**
     * There is one method per value type, so each old entry reaches the game with its type intact.
     */
    public static native void nativeConvertOldKVDataInt(String key, int value);

    public static native void nativeConvertOldKVDataString(String key, String value);

    public static native void nativeConvertOldKVDataFloat(String key, float value);

    public static native void nativeConvertOldKVDataBool(String key, boolean value);

    public static native void nativeDialogCallBack(int index);

    public static native void nativeSendMessage2Cpp(String name, String msg);

    public static native void nativeOnNotificationClicked(String notificationId, Map<String, String> userData);

    public static native void nativeBulldogRequestInterstitialAdMapCallback(String deviceId);

    public static native void nativeGameServiceLoginResult(boolean signedIn);

    /**
     * The arguments are every field of SnapshotHelper.SaveResult, in declaration order from
     * success to coverImageUrl. Adding a field to one means changing both.
     */
    public static native void nativeSaveSnapshotResult(boolean success, String filename, String description,
                                                       String sdkErrorMessage, String errorMessage,
                                                       String snapshotDescription, long durationInMillis,
                                                       long progressValue, String coverImageUrl);

    /**
     * The arguments are every field of SnapshotHelper.LoadResult, in declaration order. data is
     * the whole snapshot decoded as UTF-8.
     */
    public static native void nativeLoadSnapshotResult(boolean success, String filename, String snapshotDescription,
                                                       String errorMessage, String data, String coverImageUrl,
                                                       long durationInMillis);
}
