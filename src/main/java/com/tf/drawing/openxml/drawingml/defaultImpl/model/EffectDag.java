/*
 * Keeps effects in the order they were added, and allows duplicates and null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An effect container: effects applied in turn.
 */
public class EffectDag {

    private final List<EffectHolder> effects = new ArrayList<>();

    /**
     * The iterator walks the live list, so adding an effect while iterating makes its next call
     * throw ConcurrentModificationException.
     */
    public Iterator<EffectHolder> getEffects() {
        return effects.iterator();
    }

    public void add(EffectHolder effect) {
        effects.add(effect);
    }
}
