/*
 * Follows a notification from scheduling through the alarm, the shown notification and the user's
 * tap back to the game, and checks query, cancel and permission handling. Each test starts a fresh
 * activity, then cancels every notification and clears the recorded native calls, so nothing left
 * from the start counts. Alarms are read and fired through the AlarmManager shadow. The
 * notification manager is read by an id equal to the notification name's `hashCode`.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/** Notifications, from scheduling to the tap. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Kept so the test can hand the activity a new intent, as a tap on the notification would.
     */
    private ActivityController<AppActivity> controller;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void start() {
        controller = Bridge.start(null);
        alarms = shadowOf((AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels first, then clears the native calls, so calls made during start or by the cancel
        // are not counted.
        platform.cancelAllNotifications();
        ShadowCallNative.reset();
    }

    @After
    public void resetAlarms() {
        // The exact-alarm permission is a static shadow setting, so it is turned off again for the
        // next test.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
    }

    @Test
    public void aScheduledNotificationFiresShowsAndItsTapReachesTheGame() {
        Map<String, String> userData = Collections.singletonMap("level", "3");
        long before = System.currentTimeMillis();
        platform.scheduleNotification("daily", "Come back", "Your reward waits", 60, 0, userData);
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // A 60-second delay is turned into an RTC_WAKEUP alarm due 60_000 ms after the schedule
        // time, so it falls between the time taken before the call plus 60_000 and the time now
        // plus 60_000.
        assertTrue(alarm.getTriggerAtMs() >= before + 60_000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60_000);

        alarms.fireAlarm(alarm);
        Bridge.idle();
        // The shown notification's id is `"daily".hashCode()`, the same id that cancelling by name
        // uses.
        Notification shown = shadowOf(notifications).getNotification("daily".hashCode());
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your reward waits", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(1, shadowOf(notifications).size());
        // Firing shows exactly one notification that clears itself when tapped, and the alarm is
        // gone afterwards.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap's saved intent reaches the running activity as a new intent, but the game hears
        // of it only after `setGameLaunchFinished`. It then gets the name and the user data map.
        controller.newIntent(tap);
        assertNull(Bridge.lastArgs("nativeOnNotificationClicked"));
        platform.setGameLaunchFinished();
        assertArrayEquals(new Object[]{"daily", userData}, Bridge.lastArgs("nativeOnNotificationClicked"));
    }

    @Test
    public void exactAlarmsAreUsedOnlyWhenAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        platform.scheduleNotification("exact", "t", "b", 10, 0, null);
        // With exact alarms allowed, the alarm has an exact window. Without permission it falls
        // back to a heuristic window.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarms.getNextScheduledAlarm().getWindowLengthMs());
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        platform.scheduleNotification("inexact", "t", "b", 10, 0, null);
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, alarms.getNextScheduledAlarm().getWindowLengthMs());
    }

    @Test
    public void queryCancelAndCancelAllKeepTheRecordsTheAlarmsAndTheShownNotifications() throws Exception {
        platform.scheduleNotification("a", "Title A", "Body A", 30, 0, null);
        platform.scheduleNotification("b", "Title B", "Body B", 60, 0, null);
        platform.queryNotification("a");
        Object[] found = Bridge.lastArgs("nativeQueryNotificationResult");
        // A scheduled name is found with its title and body, and its [6] is 0. An unknown name
        // gives false and the defaults shown.
        assertArrayEquals(new Object[]{true, "a", "Title A", "Body A"}, java.util.Arrays.copyOf(found, 4));
        assertEquals(0, found[6]);
        platform.queryNotification("unknown");
        assertArrayEquals(new Object[]{false, "unknown", "", "", 0L, 0L, 2}, Bridge.lastArgs("nativeQueryNotificationResult"));
        platform.queryAllNotifications();
        // Both scheduled names are reported.
        assertEquals(2, Bridge.lastArgs("nativeQueryAllNotificationsResult").length);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Bridge.idle();
        // Cancelling "a" removes its shown notification and leaves only the other alarm, and a
        // query for "a" then fails.
        platform.cancelNotification("a");
        assertNull(shadowOf(notifications).getNotification("a".hashCode()));
        assertEquals(1, alarms.getScheduledAlarms().size());
        platform.queryNotification("a");
        assertEquals(false, Bridge.lastArgs("nativeQueryNotificationResult")[0]);

        platform.cancelAllNotifications();
        // Cancel all clears the alarms and the records, so the full query reports nothing.
        assertEquals(0, alarms.getScheduledAlarms().size());
        platform.queryAllNotifications();
        assertEquals(0, Bridge.lastArgs("nativeQueryAllNotificationsResult").length);

        platform.scheduleNotification("c", "Title C", "Body C", 90, 0, null);
        Field records = me.NotificationScheduler.class.getDeclaredField("scheduledNotifications");
        records.setAccessible(true);
        ((Map<?, ?>) records.get(null)).clear(); // as after a process restart
        platform.cancelAllNotifications();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void permissionIsReportedAtOnceWhenGrantedElseAskedWithCode9001() {
        platform.requestNotificationPermission();
        // Without the permission, the request asks the system with code 9001 and tells the game
        // nothing yet. The result callback for 9001 then reports true.
        assertEquals(9001, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        assertTrue(ShadowCallNative.calls.isEmpty());
        controller.get().onRequestPermissionsResult(9001, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new Object[]{true}, Bridge.lastArgs("nativeNotificationPermissionResult"));

        platform.checkNotificationPermission();
        // The check reads the permission itself, which is still not granted in the shadow, so it
        // answers false.
        assertArrayEquals(new Object[]{false}, Bridge.lastArgs("nativeNotificationPermissionResult"));
        shadowOf(controller.get().getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowCallNative.reset();
        platform.requestNotificationPermission();
        // Once granted, the request answers true at once without asking; the check that follows
        // adds the second call.
        assertArrayEquals(new Object[]{true}, Bridge.lastArgs("nativeNotificationPermissionResult"));
        platform.checkNotificationPermission();
        assertEquals(2, ShadowCallNative.calls.size());
    }
}
