/*
 * Covers the start of AppActivity and what reaches the game once its launch is finished. The first
 * test passes a notification tap in the launch intent and checks that it, and messages to the
 * game, wait for `setGameLaunchFinished`. It also checks how permission results are answered. The
 * second test shows that the ad prompt texts are picked from the default locale when the activity
 * starts.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import me.AdPromptStrings;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Locale;

/** The start, and messages to the game once its launch is finished. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startHandsOverTheActivityDeliversTheTapAndAnswersPermissions() {
        // Extras prefixed with "user_data_" lose the prefix and become the tap's user data, so
        // "user_data_level" gives the map {level=3}.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .putExtra("notification_id", "daily").putExtra("user_data_level", "3");
        ActivityController<AppActivity> controller = Bridge.start(launch);
        AppActivity activity = controller.get();
        // The new activity is handed both to `platform` and to the engine helper.
        assertSame(activity, platform.mActivity);
        assertSame(activity, Cocos2dxHelper.getActivity());

        assertNull(Bridge.lastArgs("nativeOnNotificationClicked"));
        // While launch is unfinished, neither the tap nor this message is delivered to the game.
        platform.SendMessage2Cpp("early", "dropped");
        assertNull(Bridge.lastArgs("nativeSendMessage2Cpp"));
        platform.setGameLaunchFinished();
        platform.SendMessage2Cpp("ready", "1");
        // After launch, messages go through at once and the tap held since start is delivered with
        // its user data.
        assertArrayEquals(new Object[]{"ready", "1"}, Bridge.lastArgs("nativeSendMessage2Cpp"));
        assertArrayEquals(new Object[]{"daily", Collections.singletonMap("level", "3")},
                Bridge.lastArgs("nativeOnNotificationClicked"));

        controller.newIntent(new Intent().putExtra("notification_id", "weekly"));
        // A tap arriving after launch is delivered at once.
        assertEquals("weekly", Bridge.lastArgs("nativeOnNotificationClicked")[0]);

        // Request code 9001 is the notification permission, and a denial is reported to the game
        // as false.
        activity.onRequestPermissionsResult(9001, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new Object[]{false}, Bridge.lastArgs("nativeNotificationPermissionResult"));

        assertEquals(0, platform.getIntForKey(platform.SP_KEY_UserPermission_WriteExternalStorage));
        // A denied storage request with code 1 sets the stored flag from 0 to 1.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, platform.getIntForKey(platform.SP_KEY_UserPermission_WriteExternalStorage));
    }

    @Test
    public void promptTextsFollowTheDeviceLanguage() {
        try {
            // The texts are chosen when the activity starts, so each locale change needs a new
            // start before the texts are read.
            Locale.setDefault(new Locale("pt", "BR"));
            Bridge.start();
            assertEquals("Ajude-nos", AdPromptStrings.helpTitle);
            Locale.setDefault(new Locale("tl", "PH"));
            Bridge.start();
            assertEquals("Paalala", AdPromptStrings.promptLabel);
            assertEquals("Tulong sa Amin", AdPromptStrings.helpTitle);
        } finally {
            // Restores the US locale even when an assertion fails, so later tests in this process
            // keep English texts.
            Locale.setDefault(Locale.US);
        }
    }
}
