/*
 * Starts AppActivity under Robolectric for the tests and reads back what the code under test
 * produced. `start` must run first in every test: it puts `platform`'s static fields back to their
 * defaults, clears the recorded native calls and wipes every shared-preferences file named in
 * `platform.sUsedSPs`, and only then builds the activity. The helpers then drain the main looper,
 * collect logcat lines by tag, pick out the most recent arguments of a native callback, and catch
 * attempts to end the process.
 */
package common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the game's activity as the program does, and reads what came back. */
final class Bridge {
    private Bridge() {
    }

    /** Clears the bridge's state left by an earlier test in this process, then starts AppActivity. */
    static ActivityController<AppActivity> start(Intent intent) {
        // Sets these static fields back to null or false, because they outlive an activity and
        // would otherwise carry a previous test's activity, launch state or pending tap into this
        // one.
        reset(platform.class, "mActivity", null, "mAes", null, "mIsGameLaunchFinished", false,
                "isForceUpdateGame", false, "mPendingNotificationId", null, "tiktokEventSender", null);
        ShadowCallNative.reset();
        // `commit` writes synchronously, so the stores are empty before the activity's creation
        // reads them.
        for (String name : platform.sUsedSPs) {
            RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit().clear().commit();
        }
        // `setup()` drives the activity through create, start, resume and visible, so it is fully
        // running when the controller comes back.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    static AppActivity start() {
        // Passes a null intent, so no launch extras such as a notification tap reach the activity.
        return start(null).get();
    }

    /**
     * Takes alternating field names and values and assigns each one with `field.set(null, ...)`,
     * so only static fields work. An odd count throws ArrayIndexOutOfBoundsException at the last
     * name, and a non-String name throws ClassCastException.
     */
    static void reset(Class<?> type, Object... namesAndValues) {
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                Field field = type.getDeclaredField((String) namesAndValues[i]);
                field.setAccessible(true);
                field.set(null, namesAndValues[i + 1]);
            }
        } catch (ReflectiveOperationException e) {
            // A misspelled or removed field becomes an AssertionError, so the test fails instead
            // of running with stale state.
            throw new AssertionError(e);
        }
    }

    /** Whether the action tried to end the process; the attempt is refused, so the test goes on. */
    @SuppressWarnings("removal")
    static boolean exits(Runnable action) {
        // A one-element array, because the anonymous manager cannot assign a captured local but
        // can write into an array it holds.
        boolean[] exited = {false};
        // The manager permits every other check, which includes installing the null manager again
        // in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                // Throwing is what stops `System.exit`: the JVM stays up and the exception unwinds
                // back through `action`.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // The refused exit, thrown out of a click listener.
        } finally {
            // Always removes the manager, so an exit later in the run ends the process as usual.
            System.setSecurityManager(null);
        }
        return exited[0];
    }

    static void idle() {
        // Runs every task queued on the paused main looper, including any that is due now; work
        // posted by the code under test happens only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under a tag. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static Object[] lastArgs(String callback) {
        List<Object[]> calls = ShadowCallNative.argsOf(callback);
        // Returns null when the callback was never called since the last reset, and otherwise the
        // arguments of its most recent call.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }
}
