package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

public class DrawingTextHandler extends TagHandler {

    public DrawingTextHandler(ElementHolder context) {
        super(context);
    }

    @Override
    public void endElement(String s) {
        super.endElement(s);
    }

    @Override
    public void startElement(String s, Attributes attributes) {
    }
}
