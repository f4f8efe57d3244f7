/*
 * Reads one style reference into a StyleReference. startElement turns idx into an index and builds
 * a reference with no colour. A colour child, read by ColorHandler through child, makes
 * handleElement rebuild the reference with the same index and the converted colour. The index is
 * kept in a field for that rebuild.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.StyleReference;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ColorConverter;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a style reference (lnRef, fillRef, effectRef, fontRef): the index of the theme style (for a font
 * major 0, minor 1, none 2) and its colour.
 */
public class StyleRefHandler extends TagHandler {

    private int index;

    public StyleRefHandler(ElementHolder context) {
        super(context);
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        String idx = attributes.getValue("idx");
        // A missing idx counts as 0, the same as major. The names are checked before
        // Integer.parseInt, so "minor" and "1" both give 1, while any other non-number throws
        // NumberFormatException.
        if (idx == null) {
            index = 0;
        } else if ("major".equals(idx)) {
            index = 0;
        } else if ("minor".equals(idx)) {
            index = 1;
        } else if ("none".equals(idx)) {
            index = 2;
        } else {
            index = Integer.parseInt(idx);
        }
        model = new StyleReference(index, null);
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return ColorHandler.isColor(name) ? child(new ColorHandler(getContext())) : new IgnoringTagHandler(getContext());
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        if (child.getModel() instanceof ColorModel) {
            model = new StyleReference(index, ColorConverter.toColor((ColorModel) child.getModel()));
        }
    }
}
