/*
 * Stand-in for a Play Games snapshot's metadata change (see PlayGames.java); the cover image is
 * given as the image file's bytes.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    final String description;
    final long playedTimeMillis;
    final long progressValue;
    final byte[] coverImage;

    private SnapshotMetadataChange(Builder builder) {
        description = builder.description;
        playedTimeMillis = builder.playedTimeMillis;
        progressValue = builder.progressValue;
        coverImage = builder.coverImage;
    }

    public static class Builder {
        /**
         * Fields left unset stay "" and 0 and overwrite the stored values on commit, whereas Play
         * Games leaves an unset field's stored value as it was.
         */
        private String description = "";
        private long playedTimeMillis;
        private long progressValue;
        private byte[] coverImage;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            this.playedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public Builder setCoverImage(byte[] coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(this);
        }
    }
}
