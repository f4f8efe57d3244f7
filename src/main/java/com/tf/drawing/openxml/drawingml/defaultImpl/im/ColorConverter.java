/*
 * Builds OpenXmlColor values from DrawingML colour models. Scheme models keep their scheme index,
 * as type SCHEME or as NONE for a placeholder. Every other model is reduced by toRgb to a 24-bit
 * RRGGBB value. Alpha and the model's modifiers are copied onto the colour. The convert methods
 * wrap that colour either as a ResolvedColor or as a ColorChain that lists the base colour and
 * then each modifier.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.common.awt.ColorMath;
import com.tf.drawing.ColorValue;
import com.tf.drawing.color.operations.ColorOperation;
import com.tf.drawing.openxml.drawingml.defaultImpl.ColorComponents;
import com.tf.drawing.openxml.drawingml.defaultImpl.OpenXmlColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorMapper;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorChain;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ResolvedColor;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ArgbColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorChoice;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.HslColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.PresetColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.RgbColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SchemeColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SystemColorModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Map;

/**
 * Turns DrawingML colour models into the drawing model's colours. Scheme colours stay scheme colours, for the
 * shape's colour context to look up; the style's placeholder colour becomes a colour of type NONE.
 */
public final class ColorConverter {

    /**
     * toRgb looks up preset names here, and any name not listed gives 0 (black); Map.ofEntries
     * builds an immutable map and rejects a duplicate key when the class loads.
     */
    private static final Map<String, Integer> PRESET_COLORS = Map.ofEntries(
            Map.entry("black", 0x000000), Map.entry("white", 0xFFFFFF), Map.entry("red", 0xFF0000),
            Map.entry("green", 0x008000), Map.entry("lime", 0x00FF00), Map.entry("blue", 0x0000FF),
            Map.entry("yellow", 0xFFFF00), Map.entry("cyan", 0x00FFFF), Map.entry("magenta", 0xFF00FF),
            Map.entry("gray", 0x808080), Map.entry("silver", 0xC0C0C0), Map.entry("maroon", 0x800000),
            Map.entry("navy", 0x000080), Map.entry("olive", 0x808000), Map.entry("purple", 0x800080),
            Map.entry("teal", 0x008080), Map.entry("orange", 0xFFA500));

    private ColorConverter() {
    }

    /** The colour of a colour model, with its changes. */
    public static OpenXmlColor toColor(ColorModel model) {
        OpenXmlColor color = new OpenXmlColor();
        if (model instanceof SchemeColorModel) {
            SchemeColorModel scheme = (SchemeColorModel) model;
            // The index is set for a placeholder too, so a NONE colour still carries the scheme
            // index it names.
            color.setColorType(scheme.isPlaceholder() ? ColorValue.NONE : ColorValue.SCHEME);
            color.setIndex(scheme.getSchemeValue());
        } else if (model != null) {
            color.setColorType(ColorValue.RGB);
            color.setRgb(toRgb(model));
        }
        if (model != null) {
            color.setAlpha(model.getAlpha());
            // The modifiers are copied into a new list, so later changes to the colour's list do
            // not reach the model's list.
            color.setModifiers(new ArrayList<>(model.getModifiers()));
        }
        return color;
    }

    /** The colour of a colour model, resolved as far as the model itself says. */
    public static ResolvedColor convert(ColorModel model, ImportContext context) {
        return new ResolvedColor(toColor(model));
    }

    /** The colour of a choice as a chain: its base colour, then its changes. */
    public static ColorChain convert(ColorChoice choice, ImportContext context) {
        ColorChain chain = new ColorChain();
        ColorModel model = choice.get();
        OpenXmlColor color = toColor(model);
        // The model's modifiers follow the base colour as separate chain entries, in the model's
        // order.
        chain.add(new ColorValue(color));
        if (model != null) {
            for (ColorOperation operation : model.getModifiers()) {
                chain.add(operation);
            }
        }
        return chain;
    }

    private static int toRgb(ColorModel model) {
        if (model instanceof ArgbColorModel) {
            // getRGB packs alpha into the top byte, and masking with 0xFFFFFF keeps only RRGGBB.
            return ((ArgbColorModel) model).getValue().getRaw().getRGB() & 0xFFFFFF;
        } else if (model instanceof RgbColorModel) {
            RgbColorModel rgb = (RgbColorModel) model;
            // Each component is in thousandths of a percent: 100000 gives 255, and 50000 gives
            // round(127.5) = 128. The three channels are then packed as red << 16, green << 8,
            // blue.
            return ColorComponents.toChannel(rgb.getRed().getValue()) << 16
                    | ColorComponents.toChannel(rgb.getGreen().getValue()) << 8
                    | ColorComponents.toChannel(rgb.getBlue().getValue());
        } else if (model instanceof HslColorModel) {
            HslColorModel hsl = (HslColorModel) model;
            float[] rgb = ColorMath.hslToRgb(hsl.getHue().getValue().getValue(), hsl.getSaturation().getValue(),
                    hsl.getLuminance().getValue());
            // new Color(float, float, float) takes each component in the range 0..1 and throws
            // IllegalArgumentException outside it.
            return new Color(rgb[0], rgb[1], rgb[2]).getRGB() & 0xFFFFFF;
        } else if (model instanceof SystemColorModel) {
            SystemColorModel system = (SystemColorModel) model;
            // The stored last colour takes precedence, and the mapper's value for the system
            // colour is used only when no last colour is stored.
            return system.getLastColor() != null ? system.getLastColor().getRaw().getRGB() & 0xFFFFFF
                    : SystemColorMapper.toRgb(system.getSystemValue());
        } else if (model instanceof PresetColorModel) {
            return PRESET_COLORS.getOrDefault(((PresetColorModel) model).getValue(), 0);
        }
        return 0;
    }
}
