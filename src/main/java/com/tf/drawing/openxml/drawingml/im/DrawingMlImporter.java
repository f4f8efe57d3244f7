package com.tf.drawing.openxml.drawingml.im;

import com.tf.common.openxml.XmlContentHandler;

/**
 * The receiver of a part's DrawingML elements, as the drawing readers name it: a tag handler context.
 */
public interface DrawingMlImporter extends XmlContentHandler {
}
