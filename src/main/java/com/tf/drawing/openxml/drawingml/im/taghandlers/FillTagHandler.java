package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

/**
 * Reads a fill element; its fill model is a NoFill, SolidFill, GradientFill, BlipFill, PatternFill or
 * GroupFill.
 */
public class FillTagHandler extends TagHandler {

    protected Object fill;

    /** A fill with nothing inside worth reading, such as a pattern fill. */
    public FillTagHandler(ElementHolder context, Object fill) {
        super(context);
        this.fill = fill;
        model = fill;
    }

    /** Whether an element is a fill element. */
    public static boolean isFill(String name) {
        switch (name) {
            case "noFill":
            case "solidFill":
            case "gradFill":
            case "blipFill":
            case "pattFill":
            case "grpFill":
                return true;
            default:
                return false;
        }
    }

    /** The handler of a fill element. */
    public static FillTagHandler create(ElementHolder context, String name) {
        switch (name) {
            case "noFill":
                return new NoFillHandler(context);
            case "solidFill":
                return new SolidFillHandler(context);
            case "gradFill":
                return new GradientFillHandler(context);
            case "blipFill":
                return new BlipFillHandler(context);
            case "pattFill":
                return new FillTagHandler(context, new com.tf.drawing.openxml.drawingml.defaultImpl.model.PatternFill());
            default:
                return new FillTagHandler(context, new com.tf.drawing.openxml.drawingml.defaultImpl.model.GroupFill());
        }
    }

    public Object getFill() {
        return fill;
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return new IgnoringTagHandler(getContext());
    }
}
