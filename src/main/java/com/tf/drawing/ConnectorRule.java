package com.tf.drawing;

/**
 * A connector's ends: the shapes it connects and the connection sites on them. While a shape named by its
 * id in the file is not read yet, the rule keeps that id as a reference and gets the shape's id once it is.
 */
public class ConnectorRule implements ShapeConnection {

    private final int connectorId;
    private int startShapeRef = -1;
    private int endShapeRef = -1;
    private long startShapeId = -1;
    private long endShapeId = -1;
    private int startSite;
    private int endSite;

    public ConnectorRule(int connectorId) {
        this.connectorId = connectorId;
    }

    public int getConnectorId() {
        return connectorId;
    }

    /** The id in the file of the shape the connector starts at. */
    public int getStartShapeRef() {
        return startShapeRef;
    }

    public int getEndShapeRef() {
        return endShapeRef;
    }

    public long getStartShapeId() {
        return startShapeId;
    }

    /** Sets the start shape's id; the first id set is also kept as its reference in the file. */
    public void setStartShapeId(long id) {
        if (startShapeRef < 0) {
            startShapeRef = (int) id;
        }
        startShapeId = id;
    }

    public long getEndShapeId() {
        return endShapeId;
    }

    public void setEndShapeId(long id) {
        if (endShapeRef < 0) {
            endShapeRef = (int) id;
        }
        endShapeId = id;
    }

    public int getStartSite() {
        return startSite;
    }

    public void setStartSite(int site) {
        startSite = site;
    }

    public int getEndSite() {
        return endSite;
    }

    public void setEndSite(int site) {
        endSite = site;
    }

    /** The shape the connector starts at, once read: its id. */
    @Override
    public void setStartShape(DrawingShape shape) {
        setStartShapeId(shape.getShapeId());
    }

    @Override
    public void setEndShape(DrawingShape shape) {
        setEndShapeId(shape.getShapeId());
    }
}
