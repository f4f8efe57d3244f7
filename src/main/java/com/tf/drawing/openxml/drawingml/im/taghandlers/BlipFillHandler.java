/*
 * Builds a BlipFill for a picture fill. The blip child is read by a BlipHandler. handleElement
 * takes the blip from a child's BlipModel and also keeps the numeric part of the blip's
 * relationship id. Other children go to FillTagHandler, which ignores them.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.BlipModel;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.BlipFill;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.ModelHandler;
import com.tf.drawing.openxml.drawingml.im.TagHandler;
import com.tf.drawing.openxml.drawingml.im.taghandlers.AttributeParser;

/**
 * Reads a picture fill (blipFill inside shape properties): its blip and the number of its relationship id.
 */
public class BlipFillHandler extends FillTagHandler {

    public BlipFillHandler(ElementHolder context) {
        super(context, new BlipFill());
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return "blip".equals(name) ? child(new BlipHandler(getContext())) : super.getChildHandler(name);
    }

    @Override
    public void handleElement(String name, ModelHandler child) {
        if (child.getModel() instanceof BlipModel) {
            BlipFill blipFill = (BlipFill) fill;
            blipFill.setBlip(((BlipModel) child.getModel()).getBlip());
            // The number comes from the embed value that BlipHandler stored, so "rId7" gives 7. A
            // missing id, or one without digits, leaves the embed id null.
            blipFill.setEmbedId(AttributeParser.parseRelationshipNumber(blipFill.getBlip().getEmbed()));
        }
    }
}
