package com.tf.cvcalc.ctrl.filter;

/**
 * Reads the sub-records of an OBJ record that follow its common object data: each a 2-byte type, a 2-byte length
 * and its data, up to the end sub-record.
 */
public class TagStreamParser {

    /** The sub-record that ends an OBJ record. */
    private static final int END = 0x00;

    /** The sub-record with the formula of a picture and the storage id of its embedded object. */
    private static final int PICTURE_FORMULA = 0x09;

    private final byte[] data;

    public TagStreamParser(byte[] data) {
        this.data = data;
    }

    /**
     * The id of the storage that holds the embedded object of a picture, as 8 hex digits ("MBD" and the id name
     * the storage); null when the record holds none. The id follows the picture's formula.
     */
    public String getStorageId() {
        int position = 0;
        while (position + 4 <= data.length) {
            int type = readUShort(position);
            int length = readUShort(position + 2);
            if (type == END) {
                break;
            }
            if (type == PICTURE_FORMULA) {
                int idPosition = position + 6 + readUShort(position + 4);
                if (idPosition + 4 > Math.min(data.length, position + 4 + length)) {
                    return null;
                }
                return String.format("%08X", readUShort(idPosition) | readUShort(idPosition + 2) << 16);
            }
            position += 4 + length;
        }
        return null;
    }

    private int readUShort(int position) {
        return (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8;
    }

    /** The storage id of the object's data, as getStorageId(). */
    public String getText() {
        return getStorageId();
    }
}
