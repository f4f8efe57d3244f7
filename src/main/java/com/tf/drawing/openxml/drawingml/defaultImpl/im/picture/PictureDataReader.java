package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.openxml.drawingml.im.DrawingHost;

/**
 * Reads a picture's image through the host of the part.
 */
public class PictureDataReader {

    /** The image of a relationship id, or null when there is none or it cannot be read. */
    public ImageData read(DrawingHost host, String relationId) {
        return relationId == null || relationId.isEmpty() ? null : host.loadImage(relationId);
    }
}
