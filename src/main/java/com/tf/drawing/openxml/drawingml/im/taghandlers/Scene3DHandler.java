/*
 * Only passes its context on to IgnoringTagHandler; all of its behaviour comes from that base
 * class.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Skips a 3-D scene (scene3d).
 */
public class Scene3DHandler extends IgnoringTagHandler {

    public Scene3DHandler(ElementHolder context) {
        super(context);
    }
}
