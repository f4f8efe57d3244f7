/*
 * Reads theme color entries while the owning ChartContext's readingThemeColors flag is set. Each
 * color element's val is parsed as hex and put in the owner's theme color list, at a slot chosen
 * by the parent element's name. lt2 fills slot 2, dk2 slot 3, and accent1 to accent6 fill slots 4
 * to 9; other parents are ignored. A dk2 of 1F497D clears the flag instead, and every later
 * element is then skipped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;
import java.util.List;

import com.tf.cvcalc.base.format.ColorPalette;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the theme's color entries into the owner's color list.
 */
class ThemeColorHandler extends XmlElementHandler {

    final ChartContext owner;

    private ThemeColorHandler(final ChartContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // The slot comes from the parent's name, such as dk2 or accent1, not from this element's
        // own name.
        String name = owner.getParentName();
        String colorStr = attributes.getValue("val");
        if (owner.readingThemeColors) {
            if (name.equals("dk2")) {
                // A dk2 without val changes nothing and leaves the flag set.
                if (colorStr != null) {
                    // a dk2 of 1F497D stops reading and builds the palette from the workbook
                    if (colorStr.equals("1F497D")) {
                        // Once the flag is cleared, every later call skips the whole branch, so
                        // colors after this point are not stored.
                        owner.readingThemeColors = false;
                        ColorPalette themePalette = ChartContext.getWorkbook(owner).getColorPalette();
                        new ThemeColorPalette(themePalette);
                    } else {
                        Color c = XlsxReaderUtil.parseHexColor(colorStr);
                        putColor(ChartContext.getThemeColors(owner), 3, c);
                    }
                }
            } else if (name.equals("lt2")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 2, c);
            } else if (name.equals("accent1")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 4, c);
            } else if (name.equals("accent2")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 5, c);
            } else if (name.equals("accent3")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 6, c);
            } else if (name.equals("accent4")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 7, c);
            } else if (name.equals("accent5")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 8, c);
            } else if (name.equals("accent6")) {
                Color c = XlsxReaderUtil.parseHexColor(colorStr);
                putColor(ChartContext.getThemeColors(owner), 9, c);
            } 
        }
    }

    @Override
    public void endElement(String localName) throws SAXException {
    }

    /**
     * Pads the list with nulls up to index before setting it, so slots can arrive in any order.
     * For example, accent3 into an empty list adds seven nulls (sizes 0 to 6) and then sets slot
     * 6.
     */
    private static void putColor(List<? super Color> colors, int index, Color c) {
        while (colors.size() <= index) {
            colors.add(null);
        }
        colors.set(index, c);
    }
    

    // The reader registers it by its own type (the private constructor's accessor).
    ThemeColorHandler(XlsxPartReader reader) {
        // Casts the reader to ChartContext, so any other reader type fails with a
        // ClassCastException.
        this((ChartContext) reader);
    }
}
