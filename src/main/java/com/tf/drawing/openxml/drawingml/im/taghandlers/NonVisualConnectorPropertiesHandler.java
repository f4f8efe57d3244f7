/*
 * Fills the connector properties of a ConnectorPropertiesHolder from the stCxn and endCxn
 * children. Every child gets an anonymous handler, which reads these two at their start; other
 * children, such as locks, pass by unread.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.ConnectorPropertiesHolder;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.Connection;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * Reads a connector's non-visual properties (cNvCxnSpPr): the shapes and sites its ends (stCxn, endCxn) join.
 */
public class NonVisualConnectorPropertiesHandler extends TagHandler {

    public NonVisualConnectorPropertiesHandler(ElementHolder context) {
        super(context);
        model = new ConnectorPropertiesHolder();
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return new IgnoringTagHandler(getContext()) {
            @Override
            public void startElement(String element, Attributes attributes) {
                if (!"stCxn".equals(element) && !"endCxn".equals(element)) {
                    return;
                }
                Connection connection = new Connection();
                // A missing id leaves the shape null. idx goes through Integer.valueOf, so a
                // missing or non-numeric idx throws NumberFormatException.
                connection.setShape(AttributeParser.parseInteger(attributes.getValue("id")));
                connection.setIndex(Integer.valueOf(attributes.getValue("idx")));
                // A repeated stCxn or endCxn replaces the connection set before it.
                if ("stCxn".equals(element)) {
                    ((ConnectorPropertiesHolder) model).getProperties().setStartConnection(connection);
                } else {
                    ((ConnectorPropertiesHolder) model).getProperties().setEndConnection(connection);
                }
            }
        };
    }
}
