package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.cvcalc.ctrl.filter.xlsx.XlsxPictureLoader;
import com.tf.drawing.FillFormat;

/**
 * The picture fills of a DrawingML part (a:blipFill): loads each picture and makes its fill.
 */
public class PictureHandler {

    private final PictureBuilder builder;

    private final XlsxPictureLoader loader;

    public PictureHandler(PictureBuilder builder, XlsxPictureLoader loader) {
        this.builder = builder;
        this.loader = loader;
    }

    /**
     * @param relationId the id of the picture's relationship (a:blip r:embed)
     * @return the fill of the picture, or null when it cannot be loaded
     */
    public FillFormat createFill(String relationId) {
        int index = loader.load(relationId);
        return index < 0 ? null : builder.buildFill(index);
    }
}
