package com.tf.cvcalc.doc.filter;

/**
 * What the OBJ record of a drawing object says of it: its type (the object types of BIFF8: 5 a chart, 8 a
 * picture, 0x14 an autofilter drop-down, 0x19 a note ...), its options and the sub-records that follow its common
 * data, which name the storage of an embedded object.
 */
public class ObjectInfo {

    /** A chart. */
    public static final int CHART = 0x05;

    /** A note of a cell. */
    public static final int NOTE = 0x19;

    /** The name of a shape that stands for no object of the sheet's own, such as an autofilter drop-down. */
    private static final String PLACEHOLDER_NAME = "placeholder";

    private final short type;
    private final short options;
    private final byte[] data;

    /** @param data the sub-records after the common data; null when they name no object to keep */
    public ObjectInfo(short type, short options, byte[] data) {
        this.type = type;
        this.options = options;
        this.data = data;
    }

    public static String getPlaceholderName() {
        return PLACEHOLDER_NAME;
    }

    public int getType() {
        return type;
    }

    /** Whether the object is locked when the sheet is protected. */
    public boolean isLocked() {
        return (options & 0x01) != 0;
    }

    public byte[] getData() {
        return data;
    }
}
