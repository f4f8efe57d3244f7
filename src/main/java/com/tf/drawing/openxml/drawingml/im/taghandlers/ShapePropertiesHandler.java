/*
 * Collects the parts of spPr into a ShapePropertiesModel and its picture context. getChildHandler
 * picks a handler for each child element: fills, xfrm, ln and effectLst get handlers passed
 * through child. handleElement later takes the results of those handlers and stores them in the
 * picture context, or in the model itself for a line. prstGeom is read on the spot, and every
 * other child goes to a plain IgnoringTagHandler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.TransformHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.EffectStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.LineModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.ShapePropertiesModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.BlipFill;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a shape's properties (spPr): its transform, preset geometry, fill, line and effects, into a picture
 * context.
 */
public class ShapePropertiesHandler extends TagHandler {

    public ShapePropertiesHandler(ElementHolder context) {
        super(context);
        model = getContext().createShapePropertiesModel();
    }

    private PictureContext getPictureContext() {
        return ((ShapePropertiesModel) model).getPictureContext();
    }

    @Override
    public TagHandler getChildHandler(String name) {
        // Fill elements come under several names, so they are matched by FillTagHandler.isFill
        // before the switch rather than by case labels.
        if (FillTagHandler.isFill(name)) {
            return child(FillTagHandler.create(getContext(), name));
        }
        switch (name) {
            case "xfrm":
                return child(new TransformHandler(getContext()));
            case "ln":
                return child(new LineHandler(getContext()));
            case "effectLst":
                return child(new EffectListHandler(getContext()));
            case "prstGeom":
                // prstGeom needs no result handed back. Its prst attribute is turned into a shape
                // type by the context and set on the picture context as the element starts; the
                // rest of its handling stays that of IgnoringTagHandler.
                return new IgnoringTagHandler(getContext()) {
                    @Override
                    public void startElement(String element, Attributes attributes) {
                        getPictureContext().setShapeType(getContext().getShapeType(attributes.getValue("prst")));
                    }
                };
            default:
                return new IgnoringTagHandler(getContext());
        }
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        PictureContext context = getPictureContext();
        if (child instanceof FillTagHandler) {
            Object fill = ((FillTagHandler) child).getFill();
            // Every fill, of whatever kind, becomes the fill context. A blip fill is also stored
            // on its own as the blip fill.
            context.setFillContext(new FillStyleContext(fill));
            if (fill instanceof BlipFill) {
                context.setBlipFill((BlipFill) fill);
            }
        } else if (child.getModel() instanceof TransformHolder) {
            context.setTransformFormat(((TransformHolder) child.getModel()).getTransform());
        } else if (child.getModel() instanceof LineModel) {
            ((ShapePropertiesModel) model).setLine((LineModel) child.getModel());
        } else if (child instanceof EffectListHandler) {
            context.setShadowContext(new EffectStyleContext(((EffectListHandler) child).getEffectList()));
        }
    }
}
