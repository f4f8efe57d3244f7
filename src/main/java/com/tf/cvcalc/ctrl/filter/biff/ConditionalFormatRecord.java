/*
 * Reads one CF rule and adds it to the format at index under the file's id. The record gives the
 * type, the operator and the two formula lengths, then the differential format, then the formulas.
 * readFormat and addRule are shared with the CF12 reader, which uses readFormat's byte count to
 * skip what is left of a format block of known length.
 */
package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.ConditionalFormats;
import com.tf.cvcalc.doc.ConditionalRule;

/**
 * Reads a CF record: a rule of the conditional format at an index of the sheet's formats, with the font,
 * borders and fill it gives and its one or two formulas.
 */
public class ConditionalFormatRecord {

    /**
     * Bits of the flags word that say which blocks follow it; readFormat reads the present blocks
     * in the order of these bits, low to high.
     */
    private static final int NUMBER_FORMAT = 0x02000000;
    private static final int FONT = 0x04000000;
    private static final int ALIGNMENT = 0x08000000;
    private static final int BORDER = 0x10000000;
    private static final int PATTERN = 0x20000000;
    private static final int PROTECTION = 0x40000000;

    private final SxRecordInput reader;
    private final ConditionalFormats formats;
    private final int id;
    private final int index;

    /** A rule of the format at index, which the file gives that id. */
    public ConditionalFormatRecord(SxRecordInput reader, ConditionalFormats formats, int id, int index) {
        this.reader = reader;
        this.formats = formats;
        this.id = id;
        this.index = index;
    }

    /**
     * The formula lengths come first but the formulas follow the format, so they can be read only
     * after readFormat has consumed it.
     */
    public void read() {
        int type = reader.readUByte();
        int operator = reader.readUByte();
        int length1 = reader.readUShort();
        int length2 = reader.readUShort();
        TextFormat[] font = new TextFormat[1];
        CellFormat[] format = new CellFormat[1];
        readFormat(reader, font, format);
        addRule(reader, formats, id, index, type, operator, length1, length2, font[0], format[0]);
    }

    /** Reads the two formulas and adds the rule to the format at index. */
    static ConditionalRule addRule(SxRecordInput reader, ConditionalFormats formats, int id, int index, int type,
            int operator, int length1, int length2, TextFormat font, CellFormat format) {
        byte[] formula1 = readFormula(reader, length1);
        byte[] formula2 = readFormula(reader, length2);
        ConditionalRule rule = new ConditionalRule(type, operator, formula1, formula2);
        rule.setFont(font);
        rule.setFormat(format);
        // A format must already sit at index, since get's result is used directly.
        formats.get(index).setId(id);
        formats.get(index).addRule(rule);
        return rule;
    }

    /** The formula of that many token bytes, compiled, or null when there is none. */
    private static byte[] readFormula(SxRecordInput reader, int length) {
        if (length == 0) {
            return null;
        }
        // The tokens get a little-endian 2-byte length in front, the layout parseFormula takes as
        // a FORMULA record gives it: 7 token bytes become 9, starting 07 00.
        byte[] formula = new byte[length + 2];
        formula[0] = (byte) length;
        formula[1] = (byte) (length >> 8);
        System.arraycopy(reader.readBytes(length), 0, formula, 2, length);
        return reader.getFormulaReader().parseFormula(formula, 0, formula.length);
    }

    /**
     * Reads the differential format: its flags, then the blocks they name. The font goes to font[0], the borders
     * and fill to format[0]; returns the number of bytes read.
     */
    static int readFormat(SxRecordInput reader, TextFormat[] font, CellFormat[] format) {
        // length counts the bytes taken: the 4-byte flags and the 2-byte number-format word start
        // it at 6.
        int flags = reader.readInt();
        boolean userNumberFormat = (reader.readUShort() & 0x01) != 0;
        int length = 6;
        if ((flags & NUMBER_FORMAT) != 0) {
            // A built-in format is a 2-byte index; a user one starts with a size that counts
            // itself, so a size of 10 skips 8 more bytes, and length grows by 10 either way.
            int size = userNumberFormat ? reader.readUShort() : 2;
            reader.skip(userNumberFormat ? size - 2 : size);
            length += size;
        }
        if ((flags & FONT) != 0) {
            // The 118-byte font block holds the height at 64, options at 68, weight at 72,
            // underline at 76 and colour at 80; bytes past 84 are passed over.
            reader.skip(64);
            int height = reader.readInt();
            int options = reader.readInt();
            int weight = reader.readUShort();
            reader.skip(2);
            int underline = reader.readUByte();
            reader.skip(3);
            int color = reader.readInt();
            reader.skip(118 - 84);
            font[0] = new TextFormat();
            // Height is in twentieths of a point, so 240 gives 12; zero or less leaves the size
            // unset.
            if (height > 0) {
                font[0].setFontSize(height / 20f);
            }
            font[0].setBold(weight > 400);
            font[0].setItalic((options & 0x02) != 0);
            font[0].setStrike((options & 0x80) != 0);
            // An underline of 0xFF reads as none, and a colour of -1 leaves the index unset.
            font[0].setUnderline((byte) (underline == 0xFF ? 0 : underline));
            if (color != -1) {
                font[0].setColorIndex((byte) color);
            }
            length += 118;
        }
        if ((flags & ALIGNMENT) != 0) {
            reader.skip(8);
            length += 8;
        }
        // One CellFormat holds both borders and fill, so it is made once when either block is
        // present.
        if ((flags & (BORDER | PATTERN)) != 0) {
            format[0] = new CellFormat();
        }
        if ((flags & BORDER) != 0) {
            int border1 = reader.readInt();
            int border2 = reader.readInt();
            // The first word holds four 4-bit line styles in its low 16 bits, then 7-bit left and
            // right colours at bits 16 and 23; the second word holds top and bottom colours at
            // bits 0 and 7.
            format[0].setLeftLineStyle((byte) (border1 & 0x0F));
            format[0].setRightLineStyle((byte) ((border1 >> 4) & 0x0F));
            format[0].setTopLineStyle((byte) ((border1 >> 8) & 0x0F));
            format[0].setBottomLineStyle((byte) ((border1 >> 12) & 0x0F));
            format[0].setLeftColor((byte) ((border1 >> 16) & 0x7F));
            format[0].setRightColor((byte) ((border1 >> 23) & 0x7F));
            format[0].setTopColor((byte) (border2 & 0x7F));
            format[0].setBottomColor((byte) ((border2 >> 7) & 0x7F));
            length += 8;
        }
        if ((flags & PATTERN) != 0) {
            int pattern = reader.readUShort();
            int colors = reader.readUShort();
            // The pattern style is the top 6 bits of its word; each colour is 7 bits of the second
            // word.
            format[0].setFillPattern((byte) (pattern >> 10));
            format[0].setFillForegroundColor((byte) (colors & 0x7F));
            format[0].setFillBackgroundColor((byte) ((colors >> 7) & 0x7F));
            length += 4;
        }
        if ((flags & PROTECTION) != 0) {
            reader.skip(2);
            length += 2;
        }
        return length;
    }
}
