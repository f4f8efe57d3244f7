package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Reads the transform of a group's properties (grpSpPr/xfrm).
 */
public class GroupTransformHandler extends PictureXfrmTagHandler {

    public GroupTransformHandler(ElementHolder context) {
        super(context);
    }
}
