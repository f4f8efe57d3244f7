/*
 * Reads the body of a FONT record from the shared reader and stores one TextFormat in the caller's
 * map under the string form of the index given at construction, replacing any font already there;
 * the reader must stand at the start of the record body.
 */
package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.base.format.TextFormat;

import java.util.Map;

/**
 * Reads a FONT record into a font, kept in a map under its index.
 */
public class FontRecord {

    private final SxRecordInput reader;
    private final Map<String, TextFormat> fonts;
    private final int index;

    public FontRecord(SxRecordInput reader, Map fonts, int index) {
        this.reader = reader;
        this.fonts = fonts;
        this.index = index;
    }

    public void read() {
        int height = reader.readUShort();
        int options = reader.readUShort();
        int color = reader.readUShort();
        int weight = reader.readUShort();
        int script = reader.readUShort();
        int underline = reader.readUByte();
        int family = reader.readUByte();
        // Two bytes between the family and the name are passed over unread.
        reader.skip(2);
        // BIFF5 names carry only an 8-bit length, while BIFF8 names also have an option byte.
        String name = reader.isEarlierVersion() ? reader.readByteString() : reader.readUnicodeString();
        // Height is in twentieths of a point, so 240 gives 12.0; a weight of 401 or 700 counts as
        // bold, while 400 does not.
        TextFormat font = new TextFormat(name, height / 20f, (byte) family, weight > 400, (options & 0x02) != 0,
                (byte) underline, (options & 0x08) != 0, (byte) script);
        font.setOutline((options & 0x10) != 0);
        font.setShadow((options & 0x20) != 0);
        font.setColorIndex((byte) color);
        fonts.put(String.valueOf(index), font);
    }
}
