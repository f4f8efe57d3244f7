package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * An element holder that keeps the current model of another holder and passes on to it the rest.
 */
public class ElementHolderWrapper extends ElementHolder {

    private final ElementHolder holder;

    public ElementHolderWrapper(ElementHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object getCurrentModel() {
        return holder.getCurrentModel();
    }

    @Override
    public void setCurrentModel(Object currentModel) {
        holder.setCurrentModel(currentModel);
    }

    @Override
    public ImageData loadImage(String relationId) {
        return holder.loadImage(relationId);
    }

    @Override
    public int getShapeType(String preset) {
        return holder.getShapeType(preset);
    }
}
