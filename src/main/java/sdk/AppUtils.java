/*
 * Helpers called by the game: a random UUID string, and the response to an update instruction.
 */
package sdk;

import java.util.UUID;

import common.platform;

public class AppUtils {

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * With force "1", the update dialog is shown; with exitGame "1", its button also ends the game.
     */
    public static void sendForceUpdate(String force, String url, String exitGame) {
        // Any value other than "1", including null, leaves the dialog unshown.
        if ("1".equals(force)) {
            platform.showUpdateGameDialog(url, "1".equals(exitGame));
        }
    }
}
