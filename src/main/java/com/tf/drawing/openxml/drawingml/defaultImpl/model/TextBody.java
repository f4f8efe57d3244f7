/*
 * Holds a shape's body properties and its paragraphs, in the order addParagraph receives them.
 * getParagraphs iterates the live list, and a body with no paragraphs yields an empty iterator.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The text of a shape: its body properties and its paragraphs.
 */
public class TextBody {

    private BodyProperties bodyProperties;
    /**
     * Final and created with the object, so it is never null.
     */
    private final List<Paragraph> paragraphs = new ArrayList<>();

    public BodyProperties getBodyProperties() {
        return bodyProperties;
    }

    public void setBodyProperties(BodyProperties bodyProperties) {
        this.bodyProperties = bodyProperties;
    }

    public Iterator<Paragraph> getParagraphs() {
        return paragraphs.iterator();
    }

    public void addParagraph(Paragraph paragraph) {
        paragraphs.add(paragraph);
    }
}
