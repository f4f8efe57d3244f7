/*
 * Wraps a POIFS directory as an IStorage. openStorage parses a whole compound file from a
 * DataStream and returns its root, getStorage wraps child directories the same way, and getStream
 * copies a document entry's bytes into an in-memory ByteStream. Lookups go through entry, which
 * turns a failed lookup into null, so a missing or unreadable name gives null or false rather than
 * an exception. Property sets are reached through queryInterface.
 */
package com.tf.ole.compound;

import com.tf.io.DataStream;
import com.tf.ole.property.PropertySetStorage;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;
import java.io.InputStream;

/**
 * A storage of an OLE2 compound file; the container itself is read by Apache POI's POIFS.
 */
public class OleStorage implements IStorage {

    private final DirectoryEntry directory;

    public OleStorage(DirectoryEntry directory) {
        this.directory = directory;
    }

    /** Opens the root storage of the compound file that the data stream holds. */
    public static IStorage openStorage(DataStream data) throws IOException {
        // POIFS reads the whole stream while building the file system, so the stream can be closed
        // before the storage is used.
        try (InputStream in = data.getInputStream()) {
            return new OleStorage(new POIFSFileSystem(in).getRoot());
        }
    }

    /** The directory entry of this storage. */
    public DirectoryEntry getDirectory() {
        return directory;
    }

    @Override
    public boolean hasStream(String name) {
        // hasEntry is checked first, and a directory of that name counts as no stream.
        return directory.hasEntry(name) && entry(name) instanceof DocumentEntry;
    }

    @Override
    public IStream getStream(String name) throws IOException {
        if (!hasStream(name)) {
            return null;
        }
        DocumentEntry document = (DocumentEntry) entry(name);
        // The whole entry is read at once, so the returned stream needs no link to the file system
        // and its close does nothing.
        byte[] bytes = new byte[document.getSize()];
        try (DocumentInputStream in = new DocumentInputStream(document)) {
            in.readFully(bytes);
        }
        return new ByteStream(bytes);
    }

    @Override
    public IStorage getStorage(String name) {
        Entry entry = directory.hasEntry(name) ? entry(name) : null;
        return entry instanceof DirectoryEntry ? new OleStorage((DirectoryEntry) entry) : null;
    }

    @Override
    public Object queryInterface(int id) {
        return id == PROPERTY_SET_STORAGE ? new PropertySetStorage(directory) : null;
    }

    private Entry entry(String name) {
        try {
            return directory.getEntry(name);
        } catch (IOException e) {
            return null;
        }
    }

    /** A stream read from its bytes. */
    private static final class ByteStream implements IStream {

        private final byte[] bytes;
        private int position;

        ByteStream(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            if (position >= bytes.length) {
                return -1;
            }
            int count = Math.min(len, bytes.length - position);
            System.arraycopy(bytes, position, b, off, count);
            position += count;
            return count;
        }

        @Override
        public void skip(int n) {
            // Skipping is clamped to the length: at position 8 of 10, a skip of 5 gives 10, so the
            // next read returns -1.
            position = Math.min(bytes.length, position + n);
        }

        @Override
        public int getPosition() {
            return position;
        }

        @Override
        public int getLength() {
            return bytes.length;
        }

        @Override
        public void close() {
        }
    }
}
