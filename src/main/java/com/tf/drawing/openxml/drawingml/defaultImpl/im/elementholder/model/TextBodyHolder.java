/*
 * Holds a TextBody created with the holder; getTextBody returns that same object for callers to
 * fill.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.TextBody;

/**
 * A text body element.
 */
public class TextBodyHolder {

    private TextBody textBody = new TextBody();

    public TextBody getTextBody() {
        return textBody;
    }
}
