/*
 * Stand-in for a Play Games snapshot (see PlayGames.java): its folder holds the file "data", the
 * metadata in "metadata.properties" and the cover image in "cover.png".
 */
package com.google.android.gms.games.snapshot;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

public class Snapshot {
    private final File dir;
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    private Snapshot(File dir, SnapshotMetadata metadata, byte[] data) {
        this.dir = dir;
        this.metadata = metadata;
        this.contents = new SnapshotContents(data);
    }

    /** The stored snapshot, or an empty one when the folder does not exist yet. */
    public static Snapshot read(String name, File dir) throws IOException {
        Properties properties = new Properties();
        File metadataFile = new File(dir, "metadata.properties");
        if (!metadataFile.exists()) {
            // A snapshot never written reads played time and progress as 0 here; Play Games
            // reports -1 for both when unknown.
            return new Snapshot(dir, new SnapshotMetadata(name, "", 0, 0, null), new byte[0]);
        }
        try (InputStream in = new FileInputStream(metadataFile)) {
            properties.load(in);
        }
        File cover = new File(dir, "cover.png");
        SnapshotMetadata metadata = new SnapshotMetadata(name, properties.getProperty("description", ""),
                Long.parseLong(properties.getProperty("playedTime", "0")),
                Long.parseLong(properties.getProperty("progressValue", "0")),
                cover.exists() ? Uri.fromFile(cover) : null);
        return new Snapshot(dir, metadata, Files.readAllBytes(new File(dir, "data").toPath()));
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    /** Writes the contents and the changed metadata, and gives the stored metadata. */
    public SnapshotMetadata write(SnapshotMetadataChange change) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Play Games: cannot create " + dir);
        }
        Files.write(new File(dir, "data").toPath(), contents.readFully());
        File cover = new File(dir, "cover.png");
        if (change.coverImage != null) {
            Files.write(cover.toPath(), change.coverImage);
        }
        Properties properties = new Properties();
        properties.setProperty("description", change.description);
        properties.setProperty("playedTime", Long.toString(change.playedTimeMillis));
        properties.setProperty("progressValue", Long.toString(change.progressValue));
        try (OutputStream out = new FileOutputStream(new File(dir, "metadata.properties"))) {
            properties.store(out, null);
        }
        return read(metadata.getUniqueName(), dir).getMetadata();
    }
}
