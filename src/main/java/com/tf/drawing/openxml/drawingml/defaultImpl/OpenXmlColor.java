package com.tf.drawing.openxml.drawingml.defaultImpl;

import com.tf.drawing.ColorContext;
import com.tf.drawing.ColorValue;
import com.tf.drawing.color.operations.ColorOperation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A colour as DrawingML writes it: an RGB value, a scheme colour or the style's placeholder colour (type
 * NONE), with the changes (tint, shade, luminance ...) made to it in order.
 */
public class OpenXmlColor extends ColorValue {

    private List<ColorOperation> modifiers = new ArrayList<>();

    public OpenXmlColor() {
    }

    public void setColorType(int type) {
        setType(type);
    }

    /** The RGB value of an RGB colour, else the scheme or system colour index. */
    public int getValue() {
        return getType() == RGB ? getRgb() : getIndex();
    }

    public void setValue(int value) {
        if (getType() == RGB) {
            setRgb(value);
        } else {
            setIndex(value);
        }
    }

    public List<ColorOperation> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<ColorOperation> modifiers) {
        this.modifiers = modifiers;
    }

    /** The colour with its changes made, its scheme colour looked up in the context; null when not known. */
    @Override
    public Color resolve(ColorContext context, int alpha) {
        Color color = super.resolve(context, alpha);
        if (color != null) {
            for (ColorOperation modifier : modifiers) {
                color = modifier.apply(color);
            }
        }
        return color;
    }
}
