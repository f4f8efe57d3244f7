package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.ConditionalFormats;

/**
 * Reads a CF12 record: a rule of the later file versions for the conditional format at an index, read as far
 * as the CF record's rule goes (type, operator, format, formulas) and its priority.
 */
public class ConditionalFormat12Record {

    private final SxRecordInput reader;
    private final ConditionalFormats formats;
    private final int id;
    private final int index;

    public ConditionalFormat12Record(SxRecordInput reader, ConditionalFormats formats, int id, int index) {
        this.reader = reader;
        this.formats = formats;
        this.id = id;
        this.index = index;
    }

    public void read() {
        reader.skip(12);
        int type = reader.readUByte();
        int operator = reader.readUByte();
        int length1 = reader.readUShort();
        int length2 = reader.readUShort();
        int formatLength = reader.readInt();
        TextFormat[] font = new TextFormat[1];
        CellFormat[] format = new CellFormat[1];
        if (formatLength > 0) {
            reader.skip(formatLength - ConditionalFormatRecord.readFormat(reader, font, format));
        } else {
            reader.skip(2);
        }
        ConditionalFormatRecord.addRule(reader, formats, id, index, type, operator, length1, length2, font[0],
                format[0]).setPriority(readPriority());
    }

    /** Passes over the colour formula and the flags to the priority, and reads it. */
    private int readPriority() {
        reader.skip(reader.readUShort() + 1);
        return reader.readUShort();
    }
}
