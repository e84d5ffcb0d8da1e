/*
 * Stand-in for Play Games (sign-in and saved games), a sign-in service these machines lack. Signed
 * out until asked to sign in, which then succeeds; snapshots are kept as files under the app's files
 * folder, so they outlive the process. Only the members that the game's classes call.
 */
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient(activity);
    }
}
