/*
 * Reads a blip at its start: it finds the relationship id among the attributes, stores it on the
 * BlipModel's blip and loads the image data for that id through the context. Every child of the
 * blip, such as its effects, is ignored.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model.BlipModel;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a blip element: the image its relationship id (r:embed, else r:link) names, read through the context.
 */
public class BlipHandler extends TagHandler {

    public BlipHandler(ElementHolder context) {
        super(context);
        model = new BlipModel();
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        String id = relationId(attributes, "embed");
        // A linked image uses r:link instead of r:embed; embed wins when both are present.
        if (id == null) {
            id = relationId(attributes, "link");
        }
        BlipModel blip = (BlipModel) model;
        blip.getBlip().setEmbed(id);
        blip.getBlip().setImageData(getContext().loadImage(id));
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return new IgnoringTagHandler(getContext());
    }

    /** A relationship attribute, whatever prefix the part gives the relationships namespace. */
    static String relationId(Attributes attributes, String localName) {
        for (int i = 0; i < attributes.getLength(); i++) {
            String qName = attributes.getQName(i);
            // Matching on the qualified-name suffix accepts any prefix, so both r:embed and
            // rel:embed match, and an empty qualified name falls back to the local name. The first
            // matching attribute wins, and null means neither form was found.
            if (qName.endsWith(":" + localName) || qName.isEmpty() && localName.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }
}
