package com.tf.drawing;

/**
 * A connector's ends as the user-shape reader names them: {@link ConnectorRule} is one.
 */
public interface ShapeConnection extends ConnectorInfo {
}
