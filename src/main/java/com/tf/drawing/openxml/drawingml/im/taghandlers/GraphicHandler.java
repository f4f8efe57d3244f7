package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

/**
 * Reads a graphic frame's graphic: the elements inside its graphicData go to the handler of the graphic's
 * kind (a chart reference ...), when there is one.
 */
public class GraphicHandler extends TagHandler {

    private final TagHandler graphicHandler;

    public GraphicHandler(ElementHolder context, TagHandler graphicHandler) {
        super(context);
        this.graphicHandler = graphicHandler;
    }

    @Override
    public TagHandler getChildHandler(String name) {
        if (!"graphicData".equals(name) || graphicHandler == null) {
            return new IgnoringTagHandler(getContext());
        }
        return new IgnoringTagHandler(getContext()) {
            @Override
            public TagHandler getChildHandler(String child) {
                return graphicHandler;
            }
        };
    }
}
