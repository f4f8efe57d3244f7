package com.tf.common.openxml;

import org.xml.sax.Attributes;

/**
 * Handles one element of an Office Open XML part; the parents are the elements it may stand in.
 */
public class ElementHandler {

    protected final String[] parents;

    public ElementHandler(String[] parents) {
        this.parents = parents;
    }

    public void onStartElement(String name, Attributes attrs) {
    }

    public void endElement(String name) {
    }
}
