package com.tf.ole.compatibility;

import com.tf.ole.compound.IStorage;

/**
 * An object embedded in a document that the program keeps as it is: the compound-file storage of the object.
 */
public class ReservedObject {

    private final IStorage storage;

    public ReservedObject(IStorage storage) {
        this.storage = storage;
    }
}
