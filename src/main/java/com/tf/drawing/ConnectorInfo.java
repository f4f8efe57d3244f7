package com.tf.drawing;

/**
 * A connector's ends as an earlier drawing reader names them: {@link ConnectorRule} is one.
 */
public interface ConnectorInfo {

    long getStartShapeId();

    long getEndShapeId();

    void setStartShape(DrawingShape shape);

    void setEndShape(DrawingShape shape);
}
