/*
 * Decodes the body of a BIFF8 XF record into a CellFormat and stores it in the caller's map under
 * the string form of the given index. read() takes the fields in file order, then unpacks
 * alignment, indent, two 32-bit border words and the fill word bit by bit, passing alignment codes
 * through the reader's FormatMapper.
 */
package com.tf.cvcalc.ctrl.filter.biff;

import com.tf.cvcalc.base.format.CellFormat;

import java.util.Map;

/**
 * Reads an XF record of BIFF8 into a cell format, kept in a map under its index. Font indexes above 4 are
 * lowered by one, as the font table has no font 4.
 */
public class XfRecord {

    private final SxRecordInput reader;
    private final Map<String, CellFormat> formats;
    private final int index;

    public XfRecord(SxRecordInput reader, Map formats, int index) {
        this.reader = reader;
        this.formats = formats;
        this.index = index;
    }

    public void read() {
        int font = reader.readUShort();
        int numberFormat = reader.readUShort();
        reader.skip(2);
        int alignment = reader.readUByte();
        reader.skip(1);
        int indent = reader.readUByte();
        reader.skip(1);
        int border1 = reader.readInt();
        int border2 = reader.readInt();
        int fill = reader.readUShort();

        CellFormat format = new CellFormat();
        // For example, 5 becomes 4, while 4 and lower values are kept as they are.
        format.setFontIndex((short) (font > 4 ? font - 1 : font));
        format.setFormatCode((short) numberFormat);
        format.setHorizontalAlignment(reader.getFormatMapper().toHorizontalAlignment(alignment & 0x07));
        format.setWrapText((alignment & 0x08) != 0);
        format.setVerticalAlignment(reader.getFormatMapper().toVerticalAlignment((alignment >> 4) & 0x07));
        format.setIndent(indent & 0x0F);
        format.setShrinkToFit((indent & 0x10) != 0);
        format.setLeftLineStyle((byte) (border1 & 0x0F));
        format.setRightLineStyle((byte) ((border1 >> 4) & 0x0F));
        format.setTopLineStyle((byte) ((border1 >> 8) & 0x0F));
        format.setBottomLineStyle((byte) ((border1 >> 12) & 0x0F));
        format.setLeftColor((byte) ((border1 >> 16) & 0x7F));
        // The right colour starts at bit 23, just after the 7 bits of the left colour at bits 16
        // to 22.
        format.setRightColor((byte) ((border1 >> 23) & 0x7F));
        // Bits 30 and 31 give a value from 0 to 3, even when border1 is negative.
        format.setDiagonalFlags((byte) ((border1 >>> 30) & 0x03));
        format.setTopColor((byte) (border2 & 0x7F));
        format.setBottomColor((byte) ((border2 >> 7) & 0x7F));
        format.setDiagonalColor((byte) ((border2 >> 14) & 0x7F));
        format.setDiagonalLineStyle((byte) ((border2 >> 21) & 0x0F));
        // Bits 26 to 31 give a pattern from 0 to 63.
        format.setFillPattern((byte) ((border2 >>> 26) & 0x3F));
        format.setFillForegroundColor((byte) (fill & 0x7F));
        // For example, a fill of 0x20C0 gives a foreground of 64 (its low 7 bits) and a background
        // of 65 (0x20C0 >> 7 is 0x41).
        format.setFillBackgroundColor((byte) ((fill >> 7) & 0x7F));
        formats.put(String.valueOf(index), format);
    }
}
