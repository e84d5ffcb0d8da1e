/*
 * Runs one session of the calls the game makes, in its order, and prints each answer instead of
 * asserting. The calls cover device facts, key-value storage, device id, a message to the game, a
 * notification, login and a save followed by a load. It asserts nothing: any exception thrown
 * along the way fails it.
 */
package common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The start: AppActivity under Robolectric, with this class in the C++ game's place. It calls a
 * few platform jobs as the game does; the CallNative stand-in prints each answer.
 * Run with: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Bridge.start();
        // Marks the launch finished first; until then messages meant for the game are not
        // delivered to it.
        platform.setGameLaunchFinished();
        System.out.println("device " + platform.getDeviceName() + ", Android " + platform.getAndroidVersion()
                + ", " + platform.getDeviceResolution() + ", channel " + platform.getUserChannel());
        platform.setStringForKey("player", "ann");
        platform.convertOldKVData();
        platform.requestDeviceId();
        platform.SendMessage2Cpp("hello", "from Java");
        platform.scheduleNotification("daily", "Come back", "Your reward waits", 3600, 0,
                Collections.singletonMap("reward", "coins"));
        platform.queryAllNotifications();
        platform.checkNotificationPermission();
        platform.tryGameServiceLogin();
        platform.saveSnapshot("slot1", "{\"level\":3}", 1000, 60_000, 3, null);
        // The save result is produced by queued work, so the looper is drained before loading the
        // same slot and again before the load's answer is printed.
        Bridge.idle();
        platform.loadDefaultSnapshot("slot1");
        Bridge.idle();
    }
}
