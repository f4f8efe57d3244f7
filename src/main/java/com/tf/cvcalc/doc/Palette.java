package com.tf.cvcalc.doc;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.ColorMapper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's colours; cell formats and fonts refer to them by index, from 8 on.
 */
public class Palette implements com.tf.cvcalc.base.format.ColorPalette {

    private static final int FIRST_INDEX = 8;

    private final List<Integer> colors = new ArrayList<>();
    private final List<Color> themeColors = new ArrayList<>();

    /** Sets the theme's colours, in the order of the theme indexes (lt1, dk1, lt2, dk2, accent1..6, hlink, folHlink). */
    public void setThemeColors(List<Color> colors) {
        themeColors.clear();
        themeColors.addAll(colors);
    }

    /** The theme colour of a theme index: the workbook theme's, else the default theme's. */
    public Color getThemeColor(int index) {
        if (index >= 0 && index < themeColors.size()) {
            return themeColors.get(index);
        }
        for (int scheme = 0; scheme < 12; scheme++) {
            if (ColorMapper.toThemeIndex(scheme) == index) {
                return new Color(ColorMapper.toRgb(scheme));
            }
        }
        return null;
    }

    /** The index of a colour, as findIndex. */
    public byte indexOf(Color color) {
        return findIndex(color.getRGB());
    }

    /** The index of a colour, as findIndex. */
    public byte getColorIndex(Color color) {
        return findIndex(color.getRGB());
    }

    /** The index of an RGB colour, which is added if the palette does not hold it yet. */
    /** The colour at an index as RGB (0xRRGGBB), as {@link #colorAt(int)}. */
    public int getEntry(int index) {
        Color color = colorAt(index);
        return color == null ? 0 : color.getRGB() & 0xFFFFFF;
    }

    /** The colour at an index, as {@link #colorAt(int)}. */
    public Color getColor(int index) {
        return colorAt(index);
    }

    /** The index of the palette colour nearest to a colour, as {@link #getColorIndex(Color)}. */
    public byte findColorIndex(Color color) {
        return getColorIndex(color);
    }

    public byte findIndex(int rgb) {
        int i = colors.indexOf(rgb & 0xFFFFFF);
        if (i < 0) {
            colors.add(rgb & 0xFFFFFF);
            i = colors.size() - 1;
        }
        return (byte) (FIRST_INDEX + i);
    }

    /** The index of an RGB colour, or -1 when the palette does not hold it. */
    public int indexOf(int rgb) {
        int i = colors.indexOf(rgb & 0xFFFFFF);
        return i < 0 ? -1 : FIRST_INDEX + i;
    }

    /** The colour at an index from 8 on, or null when the palette holds none there. */
    public Color colorAt(int index) {
        int i = (index & 0xFF) - FIRST_INDEX;
        return i >= 0 && i < colors.size() ? new Color(colors.get(i)) : null;
    }

    /** Puts an RGB colour at an index from 8 on; the palette grows to hold it. */
    public void setColor(byte index, int rgb) {
        int i = (index & 0xFF) - FIRST_INDEX;
        while (colors.size() <= i) {
            colors.add(0);
        }
        colors.set(i, rgb & 0xFFFFFF);
    }

    /** Nothing to do: colours set with setColor apply at once (the NXL reader calls it after a PALETTE). */
    public void refresh() {
    }
}
