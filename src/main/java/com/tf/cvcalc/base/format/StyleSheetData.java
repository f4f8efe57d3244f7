package com.tf.cvcalc.base.format;

import java.util.ArrayList;
import java.util.List;

/**
 * The fonts of a style sheet part, read before they go to the workbook's font table from an index on.
 */
public class StyleSheetData {

    private final FontTable fontTable;
    private final List<TextFormat> fonts = new ArrayList<>();
    private int index;

    /** The fonts that will go to this table. */
    public StyleSheetData(FontTable fontTable) {
        this.fontTable = fontTable;
    }

    /** The index of the table the first font goes to. */
    public void setIndex(int index) {
        this.index = index;
    }

    /** The name of the table's first font, which a font read takes until its own name is read. */
    public String getDefaultFontName() {
        return fontTable.get(0).getFontName();
    }

    public void addCellFormat(TextFormat font) {
        fonts.add(font);
    }

    /** Puts the fonts read into the table, the first at the index. */
    public void commit() {
        for (int i = 0; i < fonts.size(); i++) {
            fontTable.setFont(index + i, fonts.get(i));
        }
    }
}
