package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.ColorValue;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.ShapeBounds;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.BlipFill;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Transform2D;

/**
 * What a shape's properties (spPr) say, ready to apply to a shape: its fill, line and shadow, its transform
 * (bounds, rotation, flips), its preset geometry as a shape type and its picture fill.
 */
public class PictureContext {

    private FillStyleContext fillContext;
    private LineStyleContext lineContext;
    private EffectStyleContext shadowContext;
    private Transform2D transformFormat;
    private BlipFill blipFill;
    private int shapeType = -1;
    private ColorChain colorChain;

    public FillStyleContext getFillContext() {
        return fillContext;
    }

    public void setFillContext(FillStyleContext fillContext) {
        this.fillContext = fillContext;
    }

    public LineStyleContext getLineContext() {
        return lineContext;
    }

    public void setLineContext(LineStyleContext lineContext) {
        this.lineContext = lineContext;
    }

    public EffectStyleContext getShadowContext() {
        return shadowContext;
    }

    public void setShadowContext(EffectStyleContext shadowContext) {
        this.shadowContext = shadowContext;
    }

    public Transform2D getTransformFormat() {
        return transformFormat;
    }

    public void setTransformFormat(Transform2D transformFormat) {
        this.transformFormat = transformFormat;
    }

    public BlipFill getBlipFill() {
        return blipFill;
    }

    public void setBlipFill(BlipFill blipFill) {
        this.blipFill = blipFill;
    }

    /** The shape type of the preset geometry, or -1. */
    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    /** The transform's bounds in EMU, or null when it gives none. */
    public ShapeBounds getBounds() {
        if (transformFormat == null || transformFormat.getOffset() == null || transformFormat.getExtent() == null) {
            return null;
        }
        return new ShapeBounds(transformFormat.getOffset().getX().toDouble(), transformFormat.getOffset().getY().toDouble(),
                transformFormat.getExtent().getCx().toDouble(), transformFormat.getExtent().getCy().toDouble());
    }

    /** The rotation in degrees, or null. */
    public Double getDirection() {
        return transformFormat == null || transformFormat.getRotation() == null ? null
                : transformFormat.getRotation().toDegrees();
    }

    /** Gives a shape its shape type, flips and the formats held here. */
    public void applyTo(DrawingShape shape) {
        if (shapeType >= 0) {
            shape.setShapeType(shapeType);
        }
        if (transformFormat != null) {
            if (transformFormat.getFlipH() != null) {
                shape.setFlipH(transformFormat.getFlipH());
            }
            if (transformFormat.getFlipV() != null) {
                shape.setFlipV(transformFormat.getFlipV());
            }
        }
        applyFormatTo(shape);
    }

    /** Gives a shape the fill, line and shadow held here. */
    public void applyFormatTo(DrawingShape shape) {
        if (fillContext != null) {
            shape.setFillFormat(fillContext.getFillFormat());
        }
        if (lineContext != null) {
            shape.setLineFormat(lineContext.getLineFormat());
        }
        if (shadowContext != null) {
            shape.setEffectFormat(shadowContext.getEffectFormat());
        }
    }

    /** The colour of the shape's solid fill, with its changes (the chart reader's fill colour), or null. */
    public ColorChain getColorChain() {
        return colorChain;
    }

    public void setColorChain(ColorChain colorChain) {
        this.colorChain = colorChain;
    }

    /** The colour of the shape's solid fill, or null. */
    public ColorValue getValue() {
        return colorChain == null ? null : colorChain.getValue();
    }
}
