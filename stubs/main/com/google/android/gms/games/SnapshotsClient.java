/*
 * Stand-in for Play Games' saved-games client (see PlayGames.java): each snapshot is a folder under
 * the app's files folder; every call fails while signed out.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;

public class SnapshotsClient {
    private final File folder;

    SnapshotsClient(Context context) {
        folder = new File(context.getFilesDir(), "snapshots");
    }

    private static Exception signInRequired() {
        return new IllegalStateException("Play Games: sign-in required");
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        if (!GamesSignInClient.signedIn) {
            return Tasks.forException(signInRequired());
        }
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT")
                .putExtra("title", title)
                .putExtra("allow_add", allowAddButton)
                .putExtra("allow_delete", allowDelete)
                .putExtra("max_snapshots", maxSnapshots));
    }

    /**
     * Gives the Snapshot itself, whereas Play Games' open gives a DataOrConflict that may hold a
     * conflict; this stub never reports one.
     */
    public Task<Snapshot> open(String name, boolean createIfNotFound) {
        if (!GamesSignInClient.signedIn) {
            return Tasks.forException(signInRequired());
        }
        File dir = new File(folder, name);
        if (!dir.isDirectory() && !createIfNotFound) {
            return Tasks.forException(new IllegalArgumentException("Play Games: no snapshot named " + name));
        }
        try {
            return Tasks.forResult(Snapshot.read(name, dir));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        if (!GamesSignInClient.signedIn) {
            return Tasks.forException(signInRequired());
        }
        try {
            return Tasks.forResult(snapshot.write(change));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
