package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A paragraph of a text body: its properties and its runs, line breaks and fields.
 */
public class Paragraph {

    private ParagraphProperties properties;
    private final List<RunHolder> runs = new ArrayList<>();

    public ParagraphProperties getProperties() {
        return properties;
    }

    public void setProperties(ParagraphProperties properties) {
        this.properties = properties;
    }

    public Iterator<RunHolder> getRuns() {
        return runs.iterator();
    }

    public void addRun(Object run) {
        RunHolder holder = new RunHolder();
        holder.setRun(run);
        runs.add(holder);
    }
}
