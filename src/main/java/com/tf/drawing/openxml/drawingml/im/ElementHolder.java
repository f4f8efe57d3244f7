package com.tf.drawing.openxml.drawingml.im;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.ShapePropertiesModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ElementFactoryRegistry;

/**
 * The context the tag handlers of a DrawingML part read in: the model being filled, and what the part's host
 * gives (its images, its shape types), which a host-bound holder supplies.
 */
public class ElementHolder implements DrawingMLHandlerContext, ImportContext, DrawingMlImportContext,
        DrawingMLImportContext {

    private Object currentModel;

    /** The model of the element being read. */
    public Object getCurrentModel() {
        return currentModel;
    }

    public void setCurrentModel(Object currentModel) {
        this.currentModel = currentModel;
    }

    /** The model an element is read into, as the registered element factories make it; null for none. */
    public Object createModel(String name) {
        return ElementFactoryRegistry.createModel(name);
    }

    public ShapePropertiesModel createShapePropertiesModel() {
        return new ShapePropertiesModel();
    }

    /** The image of a relationship of the part, or null when this holder reads no images. */
    public ImageData loadImage(String relationId) {
        return null;
    }

    /** The drawing layer's shape type of a preset geometry name, or -1 when it is not known. */
    public int getShapeType(String preset) {
        return -1;
    }
}
