package com.tf.ole.compound;

import java.io.IOException;

/**
 * A storage of a compound file: a folder of streams and storages, each found by its name.
 */
public interface IStorage {

    /** The interface that asks for the property sets of the storage. */
    int PROPERTY_SET_STORAGE = 1;

    boolean hasStream(String name);

    /** The stream of that name, or null when the storage has none. */
    IStream getStream(String name) throws IOException;

    /** The storage of that name, or null when the storage has none. */
    IStorage getStorage(String name);

    /**
     * Another view of this storage: PROPERTY_SET_STORAGE gives a PropertySetStorage; null for an unknown id.
     */
    Object queryInterface(int id);
}
