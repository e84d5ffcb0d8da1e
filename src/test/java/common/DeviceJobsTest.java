/*
 * Drives the device-facing `platform` calls and checks what each one leaves behind on the Android
 * side. The visible effects are dialogs and their button answers, started intents,
 * install-referrer values, AES output, log lines and engine flags. Each test starts a fresh
 * activity through `Bridge`, then reads results after draining the main looper, because dialogs
 * and intents appear only once queued work has run. The locale is set back to US after every test,
 * because one test switches it to Chinese.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Dialogs, review, engine flags, install referrer, updates, restart, settings, mail, AES and auto-start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private Activity activity;

    @Before
    public void start() {
        // The referrer helper's `sAsked` flag is static, so it is cleared before the activity
        // starts and every test begins as if the referrer had never been asked for.
        Bridge.reset(referrer.ReferrerHelper.class, "sAsked", false);
        activity = Bridge.start();
    }

    @After
    public void english() {
        // Restores the default locale, because
        // `updateDialogsOpenTheStoreAndForcedOnesEndTheGameOnce` switches it to Chinese and a
        // later test would otherwise see Chinese button texts.
        Locale.setDefault(Locale.US);
    }

    private AlertDialog shownDialog() {
        // Idles first, so a dialog whose showing was queued on the main thread exists before the
        // latest dialog is read.
        Bridge.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private Intent started() {
        Bridge.idle();
        // Each call pops the next started intent off the shadow's queue, so two calls in a row
        // return two different intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dialogButtonsAnswerWithTheirIndex() {
        platform.showDialog("Quit?", "Really", new String[]{"Yes"});
        AlertDialog dialog = shownDialog();
        // With a single label only the positive button is in use, and the negative one is hidden.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bridge.idle();
        // The button's index in the label array goes back to the game: "Yes" is index 0.
        assertArrayEquals(new Object[]{0}, Bridge.lastArgs("nativeDialogCallBack"));
        platform.showDialog("Quit?", "Really", new String[]{"Yes", "No", "Later"});
        shownDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Bridge.idle();
        // With three labels the neutral button carries the third one, "Later", so clicking it
        // reports index 2.
        assertArrayEquals(new Object[]{2}, Bridge.lastArgs("nativeDialogCallBack"));
    }

    @Test
    public void evaluateWithoutAPlayStoreOpensTheStorePage() {
        platform.showEvaluate();
        // Idles five times so that queued work which queues more work has finished before the
        // started intent is read.
        for (int i = 0; i < 5; i++) {
            Bridge.idle();
        }
        // With no Play Store package installed, the review request falls back to a market URI
        // built from the app's package id.
        assertEquals("market://details?id=org.cocos2dx.cpp", started().getDataString());
    }

    @Test
    public void referrerIsUnknownWithoutAPlayStoreAndReadFromIt() {
        // Without a store installed both reads give their unknown values at once: an empty
        // referrer and a max level of -1.
        assertEquals("", platform.getInstallReferrer());
        assertEquals(-1, platform.getReferrerMaxLevel());

        // Clears `sAsked` again so the helper asks a second time, now that a store package, its
        // referrer service and an intent filter for it are registered.
        Bridge.reset(referrer.ReferrerHelper.class, "sAsked", false);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(activity.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new android.content.IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding to that component connects to this stub, whose `c` answer carries the referrer
        // string.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", "utm_source=friends&utm_medium=share&max_level=12");
                        return answer;
                    }
                });
        // The answer arrives only once the bind has been processed, so a read before idling still
        // returns "".
        assertEquals("", platform.getInstallReferrer());
        Bridge.idle();
        // From "utm_source=friends&utm_medium=share&max_level=12" the referrer read returns the
        // `utm_source` value "friends", and the max level read returns 12 from `max_level`.
        assertEquals("friends", platform.getInstallReferrer());
        assertEquals(12, platform.getReferrerMaxLevel());
    }

    @Test
    public void updateDialogsOpenTheStoreAndForcedOnesEndTheGameOnce() {
        platform.showUpdateGameDialog("https://example.org/update");
        AlertDialog dialog = shownDialog();
        // The plain update dialog's button reads "OK" under the US locale, and clicking it opens
        // the given URL.
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://example.org/update", started().getDataString());

        // Restarts under the China locale, so the forced dialog's title and button are the Chinese
        // texts asserted below.
        Locale.setDefault(Locale.CHINA);
        activity = Bridge.start();
        platform.forceUpdateGame("https://example.org/force");
        dialog = shownDialog();
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        AlertDialog forced = dialog;
        // The forced dialog's button both opens the URL and tries to end the process. `exits`
        // refuses the exit so the test can go on to check the intent and that the activity is
        // finishing.
        assertTrue(Bridge.exits(() -> {
            forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Bridge.idle();
        }));
        assertEquals("https://example.org/force", started().getDataString());
        assertTrue(activity.isFinishing());
        // A second forced update shows no new dialog: the latest dialog is still the first one.
        platform.forceUpdateGame("https://example.org/force");
        assertEquals(forced, shownDialog());
    }

    @Test
    public void aesMatchesTheCipherWithTheGamesKeyAndNullStaysNull() throws Exception {
        // Reads the private `KEY` by reflection so the expected text comes from the same key the
        // code under test uses.
        Field key = utils.Aes.class.getDeclaredField("KEY");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((byte[]) key.get(null), "AES"));
        // The expected value is AES/ECB/PKCS5Padding ciphertext of the UTF-8 bytes, Base64-encoded
        // with NO_WRAP and so without line breaks.
        assertEquals(Base64.encodeToString(cipher.doFinal("score=10".getBytes("UTF-8")), Base64.NO_WRAP),
                platform.getStringForAES("score=10"));
        // A null input gives null back and throws nothing.
        assertNull(platform.getStringForAES(null));
    }

    @Test
    public void autoStartIsAskedOnlyOnListedMakers() {
        // A maker on the code's list needs the auto-start prompt, and its guide text is the
        // dialog's message.
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(platform.isAutoStartPermissionNeeded());
        platform.showAutoStartPermissionDialog();
        AlertDialog dialog = shownDialog();
        assertEquals(platform.getAutoStartGuideText(), shadowOf(dialog).getMessage().toString());
        assertTrue(platform.getAutoStartGuideText().contains("Autostart"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens an activity in the maker's own settings package.
        assertEquals("com.miui.securitycenter", started().getComponent().getPackageName());

        // A maker not on the list needs no prompt and gets empty guide text. Opening the settings
        // then falls back to the app's details page.
        ShadowBuild.setManufacturer("Google");
        assertFalse(platform.isAutoStartPermissionNeeded());
        assertEquals("", platform.getAutoStartGuideText());
        platform.openAutoStartSettings();
        assertEquals("package:org.cocos2dx.cpp", started().getDataString());
    }

    @Test
    public void mailSettingsAndRestartStartTheirIntents() {
        platform.sendMail("help@example.org", "Hi there", "a&b");
        // The mail intent reaches the test inside the started intent's EXTRA_INTENT extra, so it
        // is sent through a chooser.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // Subject and body are percent-encoded in the mailto URI: the space becomes %20 and "&"
        // becomes %26.
        assertEquals("mailto:help@example.org?subject=Hi%20there&body=a%26b", mail.getDataString());

        platform.jumpToAppSettings();
        assertEquals("package:org.cocos2dx.cpp", started().getDataString());
        platform.showPrivacySettings();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());

        // Restarting tries to end the process after starting AppActivity again with
        // FLAG_ACTIVITY_CLEAR_TASK. `exits` refuses the exit so the intent can be inspected.
        assertTrue(Bridge.exits(() -> platform.restartApplication(0)));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.cocos2dx.cpp.AppActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void sdkControlSwitchesTheDebugLogAndReportsLoading() {
        // Written before log mode is on, so only the second write below leaves a line under
        // "setIntForKey_bug".
        platform.setIntForKey("k", 1);
        platform.setLogMode(true);
        platform.setIntForKey("k", 2);
        assertEquals(1, Bridge.logs("setIntForKey_bug").size());
        platform.setLoadingFinished();
        assertEquals("logEvent loading_finished value=1", Bridge.logs("FirebaseAnalytics").get(0));
        // Switches log mode off again, because `Bridge.start` does not reset it and later tests in
        // this process would still log.
        platform.setLogMode(false);
    }

    @Test
    public void engineKeepsTheTouchFlagAndAsksTheAudioManager() {
        platform.setMultipleTouchEnabled(false);
        // The flag is handed on to Cocos2dxHelper, where the engine reads it.
        assertFalse(Cocos2dxHelper.isMultipleTouchEnabled());
        assertFalse(platform.is3rdAppMusicPlaying());
        // The answer comes from AudioManager's `isMusicActive`, so it turns true once the shadow
        // says music is active.
        shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        assertTrue(platform.is3rdAppMusicPlaying());
    }
}
