/*
 * Stand-in for the C++ game's side of common.CallNative: a Robolectric shadow (registered for every
 * test and run in robolectric.properties) that records each native callback with its arguments and
 * prints it, where the real game would receive it through JNI.
 */
package common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CallNative.class)
public class ShadowCallNative {

    /** One callback as the game received it. */
    public static class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            return name + Arrays.deepToString(args);
        }
    }

    /**
     * Shared by all threads and tests; it only grows until reset clears it, so any count over it
     * includes every callback since the last reset.
     */
    public static final List<Call> calls = new ArrayList<>();

    private static void record(String name, Object... args) {
        Call call = new Call(name, args);
        synchronized (calls) {
            calls.add(call);
        }
        System.out.println("CallNative." + call);
    }

    /** The arguments of each call of the named callback, in order. */
    public static List<Object[]> argsOf(String name) {
        List<Object[]> found = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.name.equals(name)) {
                    found.add(call.args);
                }
            }
        }
        return found;
    }

    public static void reset() {
        synchronized (calls) {
            calls.clear();
        }
    }

    @Implementation
    protected static void nativeNotificationPermissionResult(boolean granted) {
        record("nativeNotificationPermissionResult", granted);
    }

    @Implementation
    protected static void nativeQueryNotificationResult(boolean found, String id, String title, String body,
                                                        long triggerTime, long repeatInterval, int status) {
        record("nativeQueryNotificationResult", found, id, title, body, triggerTime, repeatInterval, status);
    }

    @Implementation
    protected static void nativeQueryAllNotificationsResult(CallNative.NotificationData[] notifications) {
        // Only each notification's id is recorded, not the rest of its data.
        Object[] ids = new Object[notifications.length];
        for (int i = 0; i < notifications.length; i++) {
            ids[i] = notifications[i].id;
        }
        record("nativeQueryAllNotificationsResult", ids);
    }

    @Implementation
    protected static void nativeConvertOldKVDataInt(String key, int value) {
        record("nativeConvertOldKVDataInt", key, value);
    }

    @Implementation
    protected static void nativeConvertOldKVDataString(String key, String value) {
        record("nativeConvertOldKVDataString", key, value);
    }

    @Implementation
    protected static void nativeConvertOldKVDataFloat(String key, float value) {
        record("nativeConvertOldKVDataFloat", key, value);
    }

    @Implementation
    protected static void nativeConvertOldKVDataBool(String key, boolean value) {
        record("nativeConvertOldKVDataBool", key, value);
    }

    @Implementation
    protected static void nativeDialogCallBack(int index) {
        record("nativeDialogCallBack", index);
    }

    @Implementation
    protected static void nativeSendMessage2Cpp(String name, String msg) {
        record("nativeSendMessage2Cpp", name, msg);
    }

    @Implementation
    protected static void nativeOnNotificationClicked(String notificationId, Map<String, String> userData) {
        record("nativeOnNotificationClicked", notificationId, userData);
    }

    @Implementation
    protected static void nativeBulldogRequestInterstitialAdMapCallback(String deviceId) {
        record("nativeBulldogRequestInterstitialAdMapCallback", deviceId);
    }

    @Implementation
    protected static void nativeGameServiceLoginResult(boolean signedIn) {
        record("nativeGameServiceLoginResult", signedIn);
    }

    @Implementation
    protected static void nativeSaveSnapshotResult(boolean success, String filename, String description,
                                                   String sdkErrorMessage, String errorMessage,
                                                   String snapshotDescription, long durationInMillis,
                                                   long progressValue, String coverImageUrl) {
        record("nativeSaveSnapshotResult", success, filename, description, sdkErrorMessage, errorMessage,
                snapshotDescription, durationInMillis, progressValue, coverImageUrl);
    }

    @Implementation
    protected static void nativeLoadSnapshotResult(boolean success, String filename, String snapshotDescription,
                                                   String errorMessage, String data, String coverImageUrl,
                                                   long durationInMillis) {
        record("nativeLoadSnapshotResult", success, filename, snapshotDescription, errorMessage, data,
                coverImageUrl, durationInMillis);
    }
}
