/*
 * Holds one ConnectorProperties, created with the holder, so getProperties never returns null;
 * callers fill that same object in place.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.ConnectorProperties;

/**
 * A connector's non-visual properties: its ends.
 */
public class ConnectorPropertiesHolder {

    private ConnectorProperties properties = new ConnectorProperties();

    public ConnectorProperties getProperties() {
        return properties;
    }
}
