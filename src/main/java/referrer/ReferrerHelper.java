/*
 * Caches the Play install referrer in DebugLogger's store under install_referrer. A getter call
 * that finds nothing cached starts an asynchronous query, then returns at once with whatever is
 * stored. Later calls, made after the listener has saved the string, parse the saved value. Once a
 * referrer is stored, later launches never query again.
 */
package referrer;

import android.app.Activity;
import android.net.Uri;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import me.DebugLogger;

/**
 * The install referrer, asked of the Play Store once and kept in the game's store. Until it is
 * known, the channel is "" and the max level -1.
 */
public class ReferrerHelper {
    private static final String KEY_REFERRER = "install_referrer";
    /**
     * Applies per process: after a failed or missing answer, the referrer is requested again only
     * on the next launch.
     */
    private static boolean sAsked = false;

    public static String getReferrerChannel(Activity activity) {
        return parameter(referrer(activity), "utm_source");
    }

    public static int getReferrerMaxLevel(Activity activity) {
        try {
            // A missing max_level gives "", which parseInt rejects, so absent and malformed values
            // both read as -1. For example, "max_level=12" gives 12.
            return Integer.parseInt(parameter(referrer(activity), "max_level"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String referrer(Activity activity) {
        if (!sAsked && DebugLogger.getStringForKey(KEY_REFERRER).isEmpty()) {
            sAsked = true;
            ask(activity);
        }
        return DebugLogger.getStringForKey(KEY_REFERRER);
    }

    private static void ask(Activity activity) {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(activity).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only an OK response reads the referrer. Any other code is logged and leaves the
                // cache empty.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        String referrer = client.getInstallReferrer().getInstallReferrer();
                        if (referrer != null) {
                            DebugLogger.setStringForKey(KEY_REFERRER, referrer);
                        }
                    } catch (RemoteException e) {
                        DebugLogger.logWarning("ReferrerHelper", e.toString());
                    }
                } else {
                    DebugLogger.logWarning("ReferrerHelper", "install referrer unavailable: " + responseCode);
                }
                // The connection is ended in every branch once the single answer has been handled.
                client.endConnection();
            }

            // Left empty: a dropped connection changes nothing, and the cache stays as it was.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /** A parameter of the referrer's query string, decoded, or "" when absent. */
    private static String parameter(String referrer, String name) {
        // "utm_source=foo&max_level=3" gives "foo" for utm_source. A pair with no '=' or with '='
        // first is skipped, and the first matching pair wins.
        for (String pair : referrer.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                // Uri.decode turns %XX escapes back into characters, so "a%20b" gives "a b".
                return Uri.decode(pair.substring(equals + 1));
            }
        }
        return "";
    }
}
