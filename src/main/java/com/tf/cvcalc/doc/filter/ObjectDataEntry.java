package com.tf.cvcalc.doc.filter;

/**
 * What an OBJ record of an NXL sheet says about its object ({@link ObjectInfo}).
 */
public class ObjectDataEntry extends ObjectInfo {

    public ObjectDataEntry(short type, short options, byte[] data) {
        super(type, options, data);
    }

    /** The name a shape that stands for no object gets, as getPlaceholderName(). */
    public static String getNoneMarker() {
        return getPlaceholderName();
    }
}
