/*
 * Builds an Offset at the element's start from the x and y attributes, each parsed by
 * Length.parse, and makes it the handler's model.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.Length;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Offset;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads an offset (off, chOff): x and y in EMU.
 */
public class OffsetHandler extends TagHandler {

    public OffsetHandler(ElementHolder context) {
        super(context);
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        Offset offset = new Offset();
        offset.setX(Length.parse(attributes.getValue("x")));
        offset.setY(Length.parse(attributes.getValue("y")));
        // The model is replaced on each start, so every element read gives a new Offset.
        model = offset;
    }
}
