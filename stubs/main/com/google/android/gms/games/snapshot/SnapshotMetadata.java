/*
 * Stand-in for a Play Games snapshot's metadata (see PlayGames.java).
 */
package com.google.android.gms.games.snapshot;

import android.net.Uri;

/**
 * Unlike Play Games' metadata interface, this plain class holds just five values, fixed when
 * built.
 */
public class SnapshotMetadata {
    private final String uniqueName;
    private final String description;
    private final long playedTime;
    private final long progressValue;
    private final Uri coverImageUri;

    SnapshotMetadata(String uniqueName, String description, long playedTime, long progressValue, Uri coverImageUri) {
        this.uniqueName = uniqueName;
        this.description = description;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.coverImageUri = coverImageUri;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getProgressValue() {
        return progressValue;
    }

    /** The cover image, or null when the snapshot has none. */
    public Uri getCoverImageUri() {
        return coverImageUri;
    }
}
