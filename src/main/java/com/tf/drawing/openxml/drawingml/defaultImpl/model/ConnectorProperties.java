/*
 * Holds a connector's two ends, each null until set. Nothing here checks that both are set or that
 * they join different shapes.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A connector's ends.
 */
public class ConnectorProperties {

    private Connection startConnection;
    private Connection endConnection;

    public Connection getStartConnection() {
        return startConnection;
    }

    public void setStartConnection(Connection startConnection) {
        this.startConnection = startConnection;
    }

    public Connection getEndConnection() {
        return endConnection;
    }

    public void setEndConnection(Connection endConnection) {
        this.endConnection = endConnection;
    }
}
