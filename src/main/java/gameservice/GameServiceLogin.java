/*
 * Turns a Play Games sign-in task into a single boolean for the game. That boolean is sent once
 * the task completes, whether sign-in was started or only checked.
 */
package gameservice;

import android.app.Activity;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.Task;

import common.CallNative;

/**
 * Play Games sign-in; the result goes to the game through nativeGameServiceLoginResult.
 */
public class GameServiceLogin {

    public static void tryLogin(Activity activity) {
        report(PlayGames.getGamesSignInClient(activity).signIn());
    }

    public static void checkLoginStatus(Activity activity) {
        report(PlayGames.getGamesSignInClient(activity).isAuthenticated());
    }

    private static void report(Task<AuthenticationResult> task) {
        // A failed task reports false. getResult is read only after isSuccessful, because on a
        // failed task it would throw.
        task.addOnCompleteListener(done ->
                CallNative.nativeGameServiceLoginResult(done.isSuccessful() && done.getResult().isAuthenticated()));
    }
}
