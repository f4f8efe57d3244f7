package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.openxml.drawingml.im.DrawingHost;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * The element holder of a part whose pictures and shapes are imported into a host: images are read through
 * the picture data reader, shape types come from the host.
 */
public class PictureImporter extends ElementHolder {

    private final PictureDataReader dataReader;
    private final DrawingHost host;

    public PictureImporter(PictureDataReader dataReader, DrawingHost host) {
        this.dataReader = dataReader;
        this.host = host;
    }

    @Override
    public ImageData loadImage(String relationId) {
        return dataReader.read(host, relationId);
    }

    @Override
    public int getShapeType(String preset) {
        return host.getShapeType(preset);
    }
}
