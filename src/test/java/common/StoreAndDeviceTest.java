/*
 * Robolectric tests for the game's Java platform layer. Each test drives it through static calls
 * on platform, then checks either Android state that Robolectric exposes or the native callbacks
 * that ShadowCallNative records, read back through Bridge.lastArgs. The covered behaviour is typed
 * key-value reads and writes with their defaults, handing old cocos2d-x preferences to the game,
 * opening store pages, device and channel facts, the device id and shared device id, and the
 * backup kept while the user-default file is reloaded.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/** The key-value store, store pages, device facts and ids. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndDeviceTest {
    private Activity activity;

    @Before
    public void start() {
        // Runs before every test; the activity it gives is the one whose preferences, started
        // intents and permission requests the tests inspect.
        activity = Bridge.start();
    }

    @Test
    public void everyValueTypeRoundTripsWithItsDefaults() {
        // With nothing stored, a missing key reads as false, 0 or the empty string, or as the
        // default passed, here 7.
        assertFalse(platform.getBoolForKey("b"));
        assertEquals(7, platform.getIntForKey("i", 7));
        assertEquals(0L, platform.getLongForKey("l"));
        assertEquals("", platform.getStringForKey("s"));
        platform.setBoolForKey("b", true);
        platform.setIntForKey("i", 42);
        // 4294967297 is 2^32 + 1, so it needs more than 32 bits and shows whether the long is kept
        // whole.
        platform.setLongForKey("l", 4294967297L);
        platform.setStringForKey("s", "text");
        assertTrue(platform.getBoolForKey("b"));
        assertEquals(42, platform.getIntForKey("i"));
        assertEquals(4294967297L, platform.getLongForKey("l"));
        // The overload with a default gives only the low 32 bits of the stored long, so 2^32 + 1
        // reads as 1; a missing key gives the default 5.
        assertEquals(1, platform.getLongForKey("l", 5));
        assertEquals(5, platform.getLongForKey("none", 5));
        // A later small value replaces the earlier long.
        platform.setLongForKey("l", 3);
        assertEquals(3L, platform.getLongForKey("l"));
        assertEquals("text", platform.getStringForKey("s"));
    }

    @Test
    public void oldDataGoesToTheGameOneCallEachWithoutLongs() {
        // One entry of each preference type goes into the old cocos2d-x prefs file; commit writes
        // it before the conversion reads it.
        activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putInt("coins", 9).putString("name", "ann").putFloat("speed", 1.5f)
                .putBoolean("sound", true).putLong("time", 5L).commit();
        platform.convertOldKVData();
        // Each entry reaches the game through the callback for its own type, as a key and value
        // pair.
        assertArrayEquals(new Object[]{"coins", 9}, Bridge.lastArgs("nativeConvertOldKVDataInt"));
        assertArrayEquals(new Object[]{"name", "ann"}, Bridge.lastArgs("nativeConvertOldKVDataString"));
        assertArrayEquals(new Object[]{"speed", 1.5f}, Bridge.lastArgs("nativeConvertOldKVDataFloat"));
        assertArrayEquals(new Object[]{"sound", true}, Bridge.lastArgs("nativeConvertOldKVDataBool"));
        // Four calls in all, because the long entry "time" produces none.
        assertEquals(4, ShadowCallNative.calls.size());
    }

    @Test
    public void storePagesOpenForAPackageAUrlAndASisterGame() {
        platform.showSelfMarket();
        assertEquals("market://details?id=org.cocos2dx.cpp", startedUri());
        // A full URL is opened as given.
        platform.showMarket("https://example.org/game");
        assertEquals("https://example.org/game", startedUri());
        platform.showMarketForBulldog("com.sister.game");
        // The other game's page carries a referrer naming this package, with its "=" encoded as
        // %3D.
        assertEquals("market://details?id=com.sister.game&referrer=utm_source%3Dorg.cocos2dx.cpp", startedUri());
        // Only this app's own package counts as installed.
        assertTrue(platform.isInstalledApp("org.cocos2dx.cpp"));
        assertFalse(platform.isInstalledApp("com.sister.game"));
    }

    private String startedUri() {
        // Takes the oldest started intent not yet read, so each call matches the store call just
        // before it; with none started this is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void deviceAndChannelFactsComeFromTheSystem() {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The resolution is the display's width and height in pixels joined by "x".
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, platform.getDeviceResolution());
        assertEquals("org.cocos2dx.cpp", platform.getPackageName());
        assertEquals(1, platform.getAppVersion());
        assertEquals(35, platform.getAndroidAPIVersion());
        assertTrue(platform.isNetworkAvailable());
        assertEquals("google", platform.getUserChannel());
        assertEquals("", platform.getSubChannel());
        assertEquals("US", platform.getCountryCode());
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // 300 MiB and 2048 MiB in bytes, since a shift by 20 multiplies by 1048576; the platform
        // reports megabytes, hence 300 and 2048.
        memory.availMem = 300L << 20;
        memory.totalMem = 2048L << 20;
        // Set before the two reads, which query the ActivityManager when they are called.
        shadowOf((android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(300, platform.getAvailableMemory());
        assertEquals(2048, platform.getTotalMemory());
    }

    @Test
    public void deviceIdIsTheSavedOneAtOnceElseTheFallbackOnTheUiThread() throws InterruptedException {
        // With no saved id the answer arrives later, so the loop polls up to 500 times, 10 ms
        // apart (about 5 seconds), letting Bridge.idle run queued work each time.
        platform.requestDeviceId();
        for (int i = 0; i < 500 && Bridge.lastArgs("nativeBulldogRequestInterstitialAdMapCallback") == null; i++) {
            Thread.sleep(10);
            Bridge.idle();
        }
        // If the loop ran out this is null and the next line throws.
        Object[] fallback = Bridge.lastArgs("nativeBulldogRequestInterstitialAdMapCallback");
        assertFalse(((String) fallback[0]).isEmpty());
        // The fallback id is sent to the game but not saved.
        assertEquals("", channel.ChannelInfo.getSavedDeviceId());

        // Once an id is saved, requestDeviceId answers with it before returning, so no polling is
        // needed here.
        channel.ChannelInfo.saveDeviceId("saved-id");
        platform.requestDeviceId();
        assertArrayEquals(new Object[]{"saved-id"}, Bridge.lastArgs("nativeBulldogRequestInterstitialAdMapCallback"));
    }

    @Test
    public void reloadBacksUpThenRollsBackOrCommits() {
        activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putString("k", "old").commit();
        File prefs = new File(platform.getUserDefaultFilePath(), "Cocos2dxPrefsFile.xml");
        File backup = new File(platform.getUserDefaultFilePath(), "Cocos2dxPrefsFile.xml_backup");
        // Preparing moves the prefs file aside, so it no longer exists and reads give empty
        // values.
        assertTrue(platform.prepareReloadUserDefault());
        assertFalse(prefs.exists());
        assertEquals("", platform.getStringForKey("k"));
        // A failed write brings the backup back, so the old value reads again.
        platform.wroteToUserDefaultFileFailed();
        assertEquals("old", platform.getStringForKey("k"));

        assertTrue(platform.prepareReloadUserDefault());
        assertTrue(backup.exists());
        // Success deletes the backup that the second prepare made.
        platform.wroteToUserDefaultFileSuccess();
        assertFalse(backup.exists());
    }

    @Test
    public void sharedDeviceIdIsWrittenToAFileAndReadBack() {
        // External storage must read as mounted for the shared id file to be used at all.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "game_share_info_id.txt");
        // Removes any file left by an earlier run.
        file.delete();
        // Without the write permission the first call gives "" and asks for it with request code
        // 1.
        assertEquals("", platform.getLocalSharedDeviceId());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED; after a denial, calls make an id and keep it only under the key
        // "diu_did_21038", writing no file.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        String denied = platform.getLocalSharedDeviceId();
        assertNotEquals("", denied);
        assertEquals(denied, platform.getStringForKey("diu_did_21038"));
        assertFalse(file.exists());

        // Once the permission is granted, the id is written to the file and later calls give the
        // same id.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        String first = platform.getLocalSharedDeviceId();
        assertNotEquals("", first);
        assertTrue(file.exists());
        assertEquals(first, platform.getLocalSharedDeviceId());
        assertEquals(first, platform.getStringForKey("diu_did_21038"));
        assertEquals(new HashSet<>(Arrays.asList("Cocos2dxPrefsFile", "Cocos2dxPrefsFiles", "Cocos2dxPrefsFileIAP")),
                platform.sUsedSPs);
    }
}
