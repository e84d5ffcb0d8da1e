/*
 * Launcher activity for the game. onCreate calls platform.init before anything else reads platform
 * state. It then handles the intent that started the activity, so a notification tap that
 * cold-starts the game is still passed on. onNewIntent covers taps that arrive while the activity
 * already exists.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import common.CallNative;
import common.platform;
import me.AdPromptStrings;

/**
 * The game's launcher activity: hands itself to the platform bridge and passes notification taps
 * and permission answers on to the game.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        platform.init(this);
        AdPromptStrings.localizeStrings(this);
        platform.handleNotificationIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the tap's intent instead of the launch
        // intent.
        setIntent(intent);
        platform.handleNotificationIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Request 9001 reports the grant to the game. Request 1 stores 1 under the storage key
        // whether or not the permission was granted.
        if (requestCode == 9001) {
            CallNative.nativeNotificationPermissionResult(granted);
        } else if (requestCode == 1) {
            platform.setIntForKey(platform.SP_KEY_UserPermission_WriteExternalStorage, 1);
        }
    }
}
