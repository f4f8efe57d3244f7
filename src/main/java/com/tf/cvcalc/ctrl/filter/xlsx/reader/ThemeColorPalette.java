package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.Palette;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.ColorMapper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The theme colours of a workbook's palette. Made on a palette, it gives the palette the default theme's colours,
 * which the workbook's theme part, when it is read, puts its own in place of.
 */
public class ThemeColorPalette {

    private final Palette palette;

    public ThemeColorPalette(Palette palette) {
        this.palette = palette;
        List<Color> colors = new ArrayList<>();
        for (int index = 0; index < 12; index++) {
            colors.add(palette.getThemeColor(index) != null ? palette.getThemeColor(index) : defaultColor(index));
        }
        palette.setThemeColors(colors);
    }

    /** The theme colours of a palette as the chart's theme reader hands it on: the one {@link Palette}. */
    public ThemeColorPalette(com.tf.cvcalc.base.format.ColorPalette palette) {
        this((Palette) palette);
    }

    /** The theme colours of the palette a chart's sheet draws with. */
    public ThemeColorPalette(Palette palette, com.tf.cvcalc.doc.Sheet sheet) {
        this(palette);
    }

    public Palette getPalette() {
        return palette;
    }

    private static Color defaultColor(int themeIndex) {
        for (int scheme = 0; scheme < 12; scheme++) {
            if (ColorMapper.toThemeIndex(scheme) == themeIndex) {
                return new Color(ColorMapper.toRgb(scheme));
            }
        }
        return Color.BLACK;
    }

    /**
     * Enters a theme colour (SpreadsheetML's theme index) into the palette and gives its index; the tint (-1 to 1)
     * the caller gives the colour is applied by the caller to the colour at that index.
     */
    public static byte applyThemeColor(Palette palette, int theme, double tint) {
        Color color = palette.getThemeColor(theme);
        return palette.findIndex((color == null ? defaultColor(theme) : color).getRGB());
    }
}
