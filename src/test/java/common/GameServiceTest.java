/*
 * Checks the Play Games sign-in state and the saved-game calls on `platform` by reading the
 * arguments of the native result callbacks. Results are produced by queued work, so `saved` and
 * `loaded` drain the main looper before taking the last call. `GamesSignInClient.signedIn` is
 * static, so each test clears it before starting the activity. Once signed in, a save stores its
 * data, description, progress and cover under the slot name, and loads return them.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.GamesSignInClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Play Games sign-in and saved games. */
@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {
    /**
     * Cover image bytes passed with one save. The test checks only that a file URI for the cover
     * comes back.
     */
    private static final byte[] COVER = {(byte) 0x89, 'P', 'N', 'G'};
    private Activity activity;

    @Before
    public void start() {
        Bridge.reset(GamesSignInClient.class, "signedIn", false);
        activity = Bridge.start();
    }

    private Object[] saved() {
        Bridge.idle();
        return Bridge.lastArgs("nativeSaveSnapshotResult");
    }

    private Object[] loaded() {
        Bridge.idle();
        return Bridge.lastArgs("nativeLoadSnapshotResult");
    }

    @Test
    public void signInThenSaveAndLoadTheSameDataAndMetadata() {
        platform.checkGameServiceLoginStatus();
        Bridge.idle();
        // Before any login, the status check answers false.
        assertArrayEquals(new Object[]{false}, Bridge.lastArgs("nativeGameServiceLoginResult"));
        platform.tryGameServiceLogin();
        platform.checkGameServiceLoginStatus();
        Bridge.idle();
        // Three results in all: the first check, the login attempt and the second check, which
        // answers true.
        assertEquals(3, ShadowCallNative.argsOf("nativeGameServiceLoginResult").size());
        assertArrayEquals(new Object[]{true}, Bridge.lastArgs("nativeGameServiceLoginResult"));

        platform.saveSnapshot("slot1", "{\"level\":7,\"名\":1}", 5000, 180_000, 7, COVER);
        Object[] save = saved();
        // The description is built from the progress and the play time: 7 and 180_000 ms give
        // "Progress 7, played 3 min". The 5000 and 7 come back as longs.
        assertArrayEquals(new Object[]{true, "slot1", "Progress 7, played 3 min", "", "", "", 5000L, 7L},
                Arrays.copyOf(save, 8));
        assertTrue(((String) save[8]).startsWith("file:") && ((String) save[8]).endsWith("cover.png"));

        platform.loadDefaultSnapshot("slot1");
        // The load returns the same JSON, with its non-ASCII key intact, the same cover URI and
        // the play time in milliseconds.
        assertArrayEquals(new Object[]{true, "slot1", "Progress 7, played 3 min", "", "{\"level\":7,\"名\":1}",
                save[8], 180_000L}, loaded());
    }

    @Test
    public void lowerProgressIsRefusedUnlessForcedAndUnknownNamesFail() {
        platform.tryGameServiceLogin();
        platform.saveSnapshot("slot1", "high", 1, 1, 9, null);
        assertEquals(true, saved()[0]);
        // Progress 3 is below the stored 9, so the save is refused. The error text mentions the
        // higher progress, and [5] describes what is kept: 1 ms played rounds down to 0 min.
        platform.saveSnapshot("slot1", "low", 1, 1, 3, null);
        Object[] refused = saved();
        assertEquals(false, refused[0]);
        assertTrue(((String) refused[4]).contains("higher progress"));
        assertEquals("Progress 9, played 0 min", refused[5]);
        platform.loadDefaultSnapshot("slot1");
        assertEquals("high", loaded()[4]);

        // The forced save skips the progress check, so "low" replaces "high".
        platform.forceSaveSnapshot("slot1", "low", 1, 1, 3, null);
        assertEquals(true, saved()[0]);
        platform.loadDefaultSnapshot("slot1");
        assertEquals("low", loaded()[4]);

        // A slot name never saved fails, with an error at [3] that names it.
        platform.loadDefaultSnapshot("missing");
        Object[] missing = loaded();
        assertEquals(false, missing[0]);
        assertTrue(((String) missing[3]).contains("missing"));
    }

    @Test
    public void signedOutSavesFailAndTheSavedGamesScreenNeedsSignIn() {
        platform.saveSnapshot("slot1", "data", 1, 1, 1, null);
        Object[] save = saved();
        assertEquals(false, save[0]);
        // Signed out, the save fails with a sign-in message at [3] and the slot name at [4].
        assertTrue(((String) save[3]).contains("sign-in required"));
        assertTrue(((String) save[4]).contains("slot1"));

        platform.showSavedGameUI();
        Bridge.idle();
        // Signed out, the saved-games screen does not open; after login it is started for a result
        // with the select-snapshot action.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        platform.tryGameServiceLogin();
        platform.showSavedGameUI();
        Bridge.idle();
        assertEquals("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
