/*
 * Reads solidFill into the SolidFill handed to FillTagHandler. Colour children get a ColorHandler
 * through child, and handleElement sets the resulting ColorModel as the fill's colour. Any other
 * child is left to FillTagHandler.getChildHandler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.ColorModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.SolidFill;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

/**
 * Reads a solidFill element and its colour.
 */
public class SolidFillHandler extends FillTagHandler {

    public SolidFillHandler(ElementHolder context) {
        super(context, new SolidFill());
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return ColorHandler.isColor(name) ? child(new ColorHandler(getContext())) : super.getChildHandler(name);
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        // Children whose model is not a ColorModel change nothing. If there are several colours,
        // each one calls setColor in turn.
        if (child.getModel() instanceof ColorModel) {
            ((SolidFill) fill).setColor((ColorModel) child.getModel());
        }
    }
}
