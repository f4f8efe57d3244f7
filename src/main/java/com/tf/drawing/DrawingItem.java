package com.tf.drawing;

/**
 * A drawing item placed by an anchor.
 */
public interface DrawingItem {

    Anchor getAnchor();
}
