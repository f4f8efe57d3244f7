package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.format.TextFormat;

/**
 * The font of a run of a rich shared string while its run properties are read, under the names the property
 * handlers set it by.
 */
class RunFormat {

    private final TextFormat font;

    RunFormat(TextFormat font) {
        this.font = font;
    }

    TextFormat getFont() {
        return font;
    }

    /** The size in points (sz). */
    void setFloatValue(float size) {
        font.setFontSize(size);
    }

    /** The font name (rFont). */
    void setValue(String name) {
        font.setFontName(name);
    }

    /** Bold (b). */
    void setFlag(boolean bold) {
        font.setBold(bold);
    }

    /** Struck through (strike). */
    void setShowGrid(boolean strike) {
        font.setStrike(strike);
    }

    /** The font family (family). */
    void setAttributeValue(byte family) {
        font.setFamily(family);
    }

    void setSubscript(boolean subscript) {
        font.setSubscript(subscript);
    }

    void setSuperscript(boolean superscript) {
        font.setSuperscript(superscript);
    }

    /** The colour index (color). */
    boolean add(byte colorIndex) {
        font.setColorIndex(colorIndex);
        return true;
    }
}
