/*
 * Reads xfrm into a Transform2D held by a TransformHolder. Rotation and flips come from the
 * element's attributes as it starts. The off and ext children are read by OffsetHandler and
 * ExtentHandler through child and stored by handleElement. Every access goes through getTransform,
 * which is what lets PictureXfrmTagHandler swap the model.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.TransformHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Angle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Extent;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Offset;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Transform2D;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a shape's transform (xfrm): its rotation, flips, offset and extent.
 */
public class TransformHandler extends TagHandler {

    public TransformHandler(ElementHolder context) {
        super(context);
        TransformHolder holder = new TransformHolder();
        holder.setTransform(new Transform2D());
        model = holder;
    }

    /** The transform being read. */
    public Transform2D getTransform() {
        return ((TransformHolder) model).getTransform();
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        Transform2D transform = getTransform();
        // Angle.parse and AttributeParser.parseBoolean receive null for a missing attribute, and
        // what they return for it becomes the stored value.
        transform.setRotation(Angle.parse(attributes.getValue("rot")));
        transform.setFlipH(AttributeParser.parseBoolean(attributes.getValue("flipH")));
        transform.setFlipV(AttributeParser.parseBoolean(attributes.getValue("flipV")));
    }

    @Override
    public TagHandler getChildHandler(String name) {
        switch (name) {
            case "off":
            case "chOff":
                // chOff and chExt get the same handlers as off and ext, but handleElement here
                // stores only off and ext. PictureXfrmTagHandler picks up the child ones.
                return child(new OffsetHandler(getContext()));
            case "ext":
            case "chExt":
                return child(new ExtentHandler(getContext()));
            // Any other child element gets null rather than a handler.
            default:
                return null;
        }
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        if ("off".equals(name)) {
            getTransform().setOffset((Offset) child.getModel());
        } else if ("ext".equals(name)) {
            getTransform().setExtent((Extent) child.getModel());
        }
    }
}
