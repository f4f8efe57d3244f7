package com.tf.ole.compatibility;

import com.tf.ole.compound.IStorage;

/**
 * An object embedded in a workbook, kept as its storage, as the NXL reader names it ({@link ReservedObject}).
 */
public class EmbeddedObject extends ReservedObject {

    public EmbeddedObject(IStorage storage) {
        super(storage);
    }
}
