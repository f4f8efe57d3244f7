package com.tf.drawing;

/**
 * The references of a shape's style to its theme: the line, fill, effect and font style.
 */
public enum StyleRefKey {
    lnRef, fillRef, effectRef, fontRef
}
