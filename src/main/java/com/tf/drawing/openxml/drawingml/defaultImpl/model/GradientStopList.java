/*
 * Keeps gradient stops in the order add receives them, duplicates and nulls included. getStops
 * returns an iterator over the live list, not a copy.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A gradient's stops, in order.
 */
public class GradientStopList {

    private final List<GradientStop> stops = new ArrayList<>();

    public Iterator<GradientStop> getStops() {
        return stops.iterator();
    }

    public void add(GradientStop stop) {
        stops.add(stop);
    }
}
