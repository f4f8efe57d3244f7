/*
 * Builds an Extent at the element's start from the cx and cy attributes, each parsed by
 * Length.parse, and makes it the handler's model.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.Extent;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Length;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads an extent (ext, chExt): cx and cy in EMU.
 */
public class ExtentHandler extends TagHandler {

    public ExtentHandler(ElementHolder context) {
        super(context);
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        Extent extent = new Extent();
        extent.setCx(Length.parse(attributes.getValue("cx")));
        extent.setCy(Length.parse(attributes.getValue("cy")));
        // The model is replaced on each start, so every element read gives a new Extent.
        model = extent;
    }
}
