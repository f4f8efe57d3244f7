package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.ole.compound.IStorage;
import com.tf.ole.compound.OleStorage;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.EntryUtils;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;

/**
 * Takes an embedded object out of the document that holds it.
 */
public final class EmbeddedStorageUtil {

    private EmbeddedStorageUtil() {
    }

    /**
     * The object that a storage of the document holds (such as an "MBD" storage of a workbook), copied into a
     * compound file of its own; null when the storage is empty.
     */
    public static IStorage extract(IStorage storage) throws IOException {
        DirectoryEntry source = ((OleStorage) storage).getDirectory();
        if (source.getEntryCount() == 0) {
            return null;
        }
        POIFSFileSystem copy = new POIFSFileSystem();
        EntryUtils.copyNodes(source, copy.getRoot());
        return new OleStorage(copy.getRoot());
    }

    /** The object that a storage of the document holds, as extract. */
    public static IStorage getEmbeddedStorage(IStorage storage) throws IOException {
        return extract(storage);
    }
}
