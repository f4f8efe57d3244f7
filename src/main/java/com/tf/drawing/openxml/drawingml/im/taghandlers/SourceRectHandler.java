/*
 * Reads the four attributes of srcRect into the SourceRectModel's BoundsRect as the element
 * starts, each turned into a fraction by share.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.BoundsRect;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.SourceRectModel;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a picture's source rectangle (srcRect): the shares of the image cut off each side.
 */
public class SourceRectHandler extends TagHandler {

    public SourceRectHandler(ElementHolder context) {
        super(context);
        model = new SourceRectModel();
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        BoundsRect rect = ((SourceRectModel) model).getRect();
        rect.setLeft(share(attributes.getValue("l")));
        rect.setTop(share(attributes.getValue("t")));
        rect.setRight(share(attributes.getValue("r")));
        rect.setBottom(share(attributes.getValue("b")));
    }

    /**
     * The value is divided by 100000: 25000 gives 0.25 and -10000 gives -0.1. A missing attribute
     * gives 0, and a non-integer such as "2.5" makes Integer.parseInt throw NumberFormatException.
     */
    private static double share(String value) {
        return value == null ? 0 : Integer.parseInt(value) / 100000.0;
    }
}
