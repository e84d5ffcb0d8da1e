/*
 * Saves and loads the game's data as Play Games snapshots. save opens the named snapshot, creating
 * it if needed, and compares the stored progress. It then writes the data as UTF-8 bytes and
 * commits new metadata. load opens without creating and reads the bytes back as a string. Both run
 * asynchronously and fill one result object, which reaches the callback after the last step that
 * ran, whether that step succeeded or failed.
 */
package gameservice;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The game's saved games on Play Games: a named snapshot holds the game's data, its played time,
 * its progress and a cover image.
 */
public class SnapshotHelper {
    /**
     * This is the request code passed to startActivityForResult for the picker. Any
     * onActivityResult handling has to compare against this value.
     */
    private static final int REQUEST_SAVED_GAMES = 9009;

    public static class SaveResult {
        public boolean success;
        public String filename;
        /** The description this save gives the snapshot. */
        public String description = "";
        public String sdkErrorMessage = "";
        public String errorMessage = "";
        /** The description of the snapshot as it was stored before this save ("" when new). */
        public String snapshotDescription = "";
        public long durationInMillis;
        public long progressValue;
        public String coverImageUrl = "";
    }

    public static class LoadResult {
        public boolean success;
        public String filename;
        public String snapshotDescription = "";
        public String errorMessage = "";
        public String data = "";
        public String coverImageUrl = "";
        public long durationInMillis;
    }

    public interface SaveCallback {
        void onResult(SaveResult result);
    }

    public interface LoadCallback {
        void onResult(LoadResult result);
    }

    public static void showSavedGames(Activity activity) {
        // Opens a picker titled "Saved games" with no add button, with deleting allowed, and
        // listing at most 5 snapshots.
        PlayGames.getSnapshotsClient(activity).getSelectSnapshotIntent("Saved games", false, true, 5)
                .addOnSuccessListener(intent -> activity.startActivityForResult(intent, REQUEST_SAVED_GAMES));
    }

    /** Refuses to overwrite a stored snapshot that has a higher progress value. */
    public static void saveSnapshot(Activity activity, String filename, String data, long durationInMillis, byte[] cover,
                                    long totalPlaytimeMillis, long progressValue, SaveCallback callback) {
        save(activity, filename, data, durationInMillis, cover, totalPlaytimeMillis, progressValue, false, callback);
    }

    /** Overwrites the stored snapshot whatever its progress. */
    public static void forceSaveSnapshot(Activity activity, String filename, String data, long durationInMillis,
                                         byte[] cover, long totalPlaytimeMillis, long progressValue,
                                         SaveCallback callback) {
        save(activity, filename, data, durationInMillis, cover, totalPlaytimeMillis, progressValue, true, callback);
    }

    private static void save(Activity activity, String filename, String data, long durationInMillis, byte[] cover,
                             long totalPlaytimeMillis, long progressValue, boolean force, SaveCallback callback) {
        SaveResult result = new SaveResult();
        result.filename = filename;
        result.durationInMillis = durationInMillis;
        result.progressValue = progressValue;
        // With progressValue 12 and totalPlaytimeMillis 5400000 this gives "Progress 12, played 90
        // min". The integer division drops partial minutes, so 119999 ms shows as 1 min.
        result.description = "Progress " + progressValue + ", played " + totalPlaytimeMillis / 60000 + " min";
        SnapshotsClient client = PlayGames.getSnapshotsClient(activity);
        // createIfNotFound is true, so a filename that was never saved is created instead of
        // failing.
        client.open(filename, true).addOnCompleteListener(opened -> {
            if (!opened.isSuccessful()) {
                result.errorMessage = "Cannot open snapshot " + filename;
                // String.valueOf turns a null exception message into the text "null" instead of
                // throwing.
                result.sdkErrorMessage = String.valueOf(opened.getException().getMessage());
                callback.onResult(result);
                return;
            }
            Snapshot snapshot = opened.getResult();
            SnapshotMetadata stored = snapshot.getMetadata();
            // Recorded before the progress check, so the caller sees what is stored even when the
            // save is refused.
            result.snapshotDescription = stored.getDescription();
            // Equal progress passes: stored 10 and new 10 overwrites. Stored 11 and new 10 is
            // refused unless force is set.
            if (!force && stored.getProgressValue() > progressValue) {
                result.errorMessage = "Stored snapshot has higher progress (" + stored.getProgressValue() + " > "
                        + progressValue + ")";
                callback.onResult(result);
                return;
            }
            snapshot.getSnapshotContents().writeBytes(data.getBytes(StandardCharsets.UTF_8));
            // The metadata replaces the stored description, played time and progress. An empty
            // cover array is treated the same as no cover.
            SnapshotMetadataChange change = new SnapshotMetadataChange.Builder()
                    .setDescription(result.description)
                    .setPlayedTimeMillis(totalPlaytimeMillis)
                    .setProgressValue(progressValue)
                    .setCoverImage(cover != null && cover.length > 0 ? cover : null)
                    .build();
            client.commitAndClose(snapshot, change).addOnCompleteListener(committed -> {
                if (committed.isSuccessful()) {
                    result.success = true;
                    // The URL is read from the metadata that commitAndClose returns, which is
                    // after the cover has been stored.
                    result.coverImageUrl = coverUrl(committed.getResult());
                } else {
                    result.errorMessage = "Cannot save snapshot " + filename;
                    result.sdkErrorMessage = String.valueOf(committed.getException().getMessage());
                }
                callback.onResult(result);
            });
        });
    }

    public static void loadSnapshot(Activity activity, String filename, LoadCallback callback) {
        LoadResult result = new LoadResult();
        result.filename = filename;
        // createIfNotFound is false here, so loading a filename that was never saved fails instead
        // of returning empty data.
        PlayGames.getSnapshotsClient(activity).open(filename, false).addOnCompleteListener(opened -> {
            if (opened.isSuccessful()) {
                Snapshot snapshot = opened.getResult();
                SnapshotMetadata metadata = snapshot.getMetadata();
                try {
                    result.data = new String(snapshot.getSnapshotContents().readFully(), StandardCharsets.UTF_8);
                    result.snapshotDescription = metadata.getDescription();
                    result.coverImageUrl = coverUrl(metadata);
                    // getPlayedTime is the total that save stored with setPlayedTimeMillis, not
                    // the durationInMillis that was passed to save.
                    result.durationInMillis = metadata.getPlayedTime();
                    // Reached only when readFully did not throw, so success is true only when
                    // every field has been filled.
                    result.success = true;
                } catch (IOException e) {
                    result.errorMessage = "Cannot read snapshot " + filename + ": " + e.getMessage();
                }
            } else {
                result.errorMessage = "Cannot open snapshot " + filename + ": " + opened.getException().getMessage();
            }
            callback.onResult(result);
        });
    }

    /**
     * Returns "" when the snapshot has no cover image.
     */
    private static String coverUrl(SnapshotMetadata metadata) {
        Uri cover = metadata.getCoverImageUri();
        return cover != null ? cover.toString() : "";
    }
}
