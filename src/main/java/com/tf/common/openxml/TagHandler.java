package com.tf.common.openxml;

/**
 * An element handler for a plain tag.
 */
public class TagHandler extends ElementHandler {

    public TagHandler(String[] parents) {
        super(parents);
    }
}
