package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * An element holder of its own: it keeps the model being read and gives nothing of a host.
 */
public class BasicElementHolder extends ElementHolder {
}
