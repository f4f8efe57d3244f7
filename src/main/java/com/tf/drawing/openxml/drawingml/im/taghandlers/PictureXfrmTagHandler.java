/*
 * Reads a group transform. The base TransformHandler reads rotation, flips, offset and extent, and
 * this subclass adds the child offset and child extent. Overriding getTransform sends every one of
 * the base's writes into the PictureTransformModel's transform.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.PictureTransformModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Extent;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.GroupTransform;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Offset;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Transform2D;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;

/**
 * Reads a transform with child offset and extent (a group's xfrm). Its model is a PictureTransformModel.
 */
public class PictureXfrmTagHandler extends TransformHandler {

    public PictureXfrmTagHandler(ElementHolder context) {
        super(context);
        // Replaces the TransformHolder that the base constructor just set. From here on, every
        // read of the transform goes through the override below.
        model = new PictureTransformModel();
    }

    @Override
    public Transform2D getTransform() {
        return ((PictureTransformModel) model).getTransform();
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        // The cast comes before the name is checked, so even off and ext children need the model's
        // transform to be a GroupTransform.
        GroupTransform transform = (GroupTransform) getTransform();
        if ("chOff".equals(name)) {
            transform.setChildOffset((Offset) child.getModel());
        } else if ("chExt".equals(name)) {
            transform.setChildExtent((Extent) child.getModel());
        } else {
            super.handleElement(name, child);
        }
    }
}
