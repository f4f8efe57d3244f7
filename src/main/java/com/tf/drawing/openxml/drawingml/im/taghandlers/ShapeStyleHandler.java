/*
 * Reads style into a StyleModel. Each of lnRef, fillRef, effectRef and fontRef is read by its own
 * StyleRefHandler, and handleElement files that handler's StyleReference in the model's style map.
 * Any other child goes to an IgnoringTagHandler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.StyleRefKey;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.StyleModel;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

/**
 * Reads a shape's style (style): its references to the theme's line, fill, effect and font styles, by kind.
 */
public class ShapeStyleHandler extends TagHandler {

    public ShapeStyleHandler(ElementHolder context) {
        super(context);
        model = new StyleModel();
    }

    @Override
    public TagHandler getChildHandler(String name) {
        switch (name) {
            case "lnRef":
            case "fillRef":
            case "effectRef":
            case "fontRef":
                return child(new StyleRefHandler(getContext()));
            default:
                return new IgnoringTagHandler(getContext());
        }
    }

    /**
     * The key comes straight from the element's name; for example, fillRef is filed under
     * StyleRefKey.valueOf("fillRef").
     */
    @Override
    @SuppressWarnings("unchecked")
    public void handleElement(String name, ModelHandler child) {
        ((StyleModel) model).getStyleMap().put(StyleRefKey.valueOf(name), child.getModel());
    }
}
