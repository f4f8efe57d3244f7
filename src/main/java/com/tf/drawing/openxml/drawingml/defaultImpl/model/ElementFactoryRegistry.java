package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The element factories the DrawingML import makes its models with; the first that knows an element makes it.
 */
public class ElementFactoryRegistry {

    private static final List<ElementFactory> FACTORIES = new CopyOnWriteArrayList<>(List.of(new DefaultElementFactory()));

    /** Adds a factory, unless one of its class is registered already. */
    public void register(ElementFactory factory) {
        for (ElementFactory registered : FACTORIES) {
            if (registered.getClass() == factory.getClass()) {
                return;
            }
        }
        FACTORIES.add(factory);
    }

    /** The model of an element, or null when no registered factory knows it. */
    public static Object createModel(String name) {
        for (ElementFactory factory : FACTORIES) {
            Object model = factory.createModel(name);
            if (model != null) {
                return model;
            }
        }
        return null;
    }
}
