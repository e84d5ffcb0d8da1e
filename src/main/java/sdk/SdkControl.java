/*
 * Routes game requests to other helpers: a loading_finished analytics event with value "1", the
 * app's settings page, and the debug-log switch.
 */
package sdk;

import analytics.AnalyticsEvents;
import common.platform;
import me.DebugLogger;

public class SdkControl {

    public static void onLoadingFinished() {
        AnalyticsEvents.logEvent("loading_finished", "1");
    }

    /** This app's system settings page, where its permissions are managed. */
    public static void openPrivacySettings() {
        platform.jumpToAppSettings();
    }

    public static void setLogEnabled(boolean enabled) {
        DebugLogger.setLogEnabled(enabled);
    }
}
