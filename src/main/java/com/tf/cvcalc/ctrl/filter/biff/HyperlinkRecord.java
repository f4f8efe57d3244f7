package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Hyperlink;

/**
 * Reads an HLINK record into a hyperlink of the current sheet: its cells, its label, and a URL moniker, a file
 * moniker or a location within the workbook.
 */
public class HyperlinkRecord {

    private static final int HAS_MONIKER = 0x01;
    private static final int HAS_LOCATION = 0x08;
    private static final int HAS_DISPLAY_NAME = 0x10;
    private static final int HAS_FRAME_NAME = 0x80;
    private static final int MONIKER_AS_STRING = 0x100;

    /** The first bytes of the class ids of the URL moniker and of the file moniker. */
    private static final int URL_MONIKER = 0x79EAC9E0;
    private static final int FILE_MONIKER = 0x00000303;

    private final SxRecordInput reader;
    private Hyperlink hyperlink;

    public HyperlinkRecord(SxRecordInput reader) {
        this.reader = reader;
    }

    public void read() {
        int firstRow = reader.readUShort();
        int lastRow = reader.readUShort();
        int firstColumn = reader.readUShort();
        int lastColumn = reader.readUShort();
        reader.skip(16 + 4);
        int flags = reader.readInt();
        String label = (flags & HAS_DISPLAY_NAME) != 0 ? readString() : null;
        if ((flags & HAS_FRAME_NAME) != 0) {
            readString();
        }
        String address = null;
        int type = Hyperlink.LOCATION;
        if ((flags & HAS_MONIKER) != 0) {
            if ((flags & MONIKER_AS_STRING) != 0) {
                address = readString();
                type = Hyperlink.URL;
            } else {
                int classId = reader.readInt();
                reader.skip(12);
                if (classId == URL_MONIKER) {
                    int length = reader.readInt();
                    address = readChars(length / 2);
                    type = Hyperlink.URL;
                } else if (classId == FILE_MONIKER) {
                    address = "../".repeat(reader.readUShort()) + readFilePath();
                    type = Hyperlink.FILE;
                }
            }
        }
        CellRange range = new CellRange(firstRow, firstColumn, lastRow, lastColumn);
        hyperlink = new Hyperlink(range, type);
        hyperlink.setLabel(label);
        hyperlink.setAddress(address);
        if ((flags & HAS_LOCATION) != 0) {
            hyperlink.setLocation(readString());
        }
        reader.getSheet().getHyperlinks().add(hyperlink);
    }

    /** The path of a file moniker: its 8-bit path, or the UTF-16 path that follows it. */
    private String readFilePath() {
        String path = reader.readString(reader.readInt());
        reader.skip(2 + 2 + 20);
        int size = reader.readInt();
        if (size > 0) {
            int length = reader.readInt();
            reader.skip(2);
            return readChars(length / 2);
        }
        return path.endsWith("\0") ? path.substring(0, path.length() - 1) : path;
    }

    /** A string after its character count, which counts the closing 0. */
    private String readString() {
        return readChars(reader.readInt());
    }

    /** count UTF-16 characters, up to the first 0. */
    private String readChars(int count) {
        StringBuilder text = new StringBuilder(count);
        boolean ended = false;
        for (int i = 0; i < count; i++) {
            char c = (char) reader.readUShort();
            ended |= c == 0;
            if (!ended) {
                text.append(c);
            }
        }
        return text.toString();
    }

    public Hyperlink getHyperlink() {
        return hyperlink;
    }
}
