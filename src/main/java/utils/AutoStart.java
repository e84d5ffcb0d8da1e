/*
 * Finds the phone's maker in a fixed table keyed by the lower-cased Build.MANUFACTURER. A hit
 * makes isPermissionNeeded true and gives the guide text its menu path. openSettings launches that
 * maker's screen by explicit component and falls back to the app's details page.
 * showPermissionDialog combines the guide text and openSettings into an OK/Cancel dialog.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.AdPromptStrings;

/**
 * Phone makers that stop an app's background starts (and so its notifications) unless the user
 * allows them, each with its auto-start settings screen.
 */
public class AutoStart {

    private static class Maker {
        /**
         * The activity is launched directly by component, so the package and class must match the
         * maker's settings app exactly.
         */
        final ComponentName screen;
        /**
         * The menu path shown to the player inside the guide text.
         */
        final String setting;

        Maker(String packageName, String className, String setting) {
            this.screen = new ComponentName(packageName, className);
            this.setting = setting;
        }
    }

    private static final Map<String, Maker> MAKERS = new HashMap<>();

    static {
        // Makers mapped to one shared entry open the same screen and show the same menu path.
        Maker huawei = new Maker("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", "Phone Manager > App launch");
        Maker coloros = new Maker("com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity", "Security > Auto-launch");
        MAKERS.put("xiaomi", new Maker("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity", "Security > Autostart"));
        MAKERS.put("huawei", huawei);
        MAKERS.put("honor", huawei);
        MAKERS.put("oppo", coloros);
        MAKERS.put("realme", coloros);
        MAKERS.put("vivo", new Maker("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", "i Manager > Background startup"));
        MAKERS.put("oneplus", new Maker("com.oneplus.security",
                "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity", "Settings > Auto-launch"));
    }

    private static Maker maker() {
        // Keys must be lower case: MANUFACTURER "Xiaomi" becomes "xiaomi" and matches. Any name
        // not in the table gives null.
        return MAKERS.get(Build.MANUFACTURER.toLowerCase(Locale.US));
    }

    public static boolean isPermissionNeeded() {
        return maker() != null;
    }

    public static String getGuideText() {
        Maker maker = maker();
        if (maker == null) {
            return "";
        }
        // On a vivo phone this gives "To get the game's notifications, allow it to start in i
        // Manager > Background startup."
        return "To get the game's notifications, allow it to start in " + maker.setting + ".";
    }

    /** The maker's auto-start screen, or this app's details settings when that cannot be opened. */
    public static void openSettings(Activity activity) {
        Maker maker = maker();
        if (maker != null) {
            try {
                // SecurityException is caught as well as ActivityNotFoundException, because the
                // screen can exist but refuse launches from other apps.
                activity.startActivity(new Intent().setComponent(maker.screen));
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // The maker's screen is missing on this phone: the app's settings page is next.
            }
        }
        // Also reached when there is no known maker, so every phone ends up on some settings
        // screen.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static void showPermissionDialog(Activity activity) {
        // On a phone with no entry, the message is "" and OK opens the app details page. Cancel
        // only dismisses the dialog, and nothing records the choice.
        new AlertDialog.Builder(activity)
                .setTitle(AdPromptStrings.promptTitle)
                .setMessage(getGuideText())
                .setPositiveButton(AdPromptStrings.okButton, (dialog, which) -> openSettings(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
