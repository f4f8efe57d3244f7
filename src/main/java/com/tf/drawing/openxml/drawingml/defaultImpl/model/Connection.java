package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A connector's end: the id of the shape it is joined to and the connection site on it.
 */
public class Connection {

    private Value<Integer> shape;
    private Integer index;

    public Value<Integer> getShape() {
        return shape;
    }

    public void setShape(Value<Integer> shape) {
        this.shape = shape;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
