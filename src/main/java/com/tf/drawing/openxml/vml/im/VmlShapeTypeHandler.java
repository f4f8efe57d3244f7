package com.tf.drawing.openxml.vml.im;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.openxml.XmlContentHandler;
import com.tf.drawing.DrawingShape;

/**
 * Reads the shapes of a VML drawing (the elements of the VML namespace): makes a shape for each v:shape, of the
 * type its type attribute names (#_x0000_t202 is type 202), reads its style attribute into a map of CSS
 * properties for {@link #parseShape}, and hands the shape to the host once its child elements are read.
 */
public class VmlShapeTypeHandler implements XmlContentHandler {

    private final VmlReader host;

    /** The shapes open at this point, the innermost on top. */
    private final Stack shapes;

    public VmlShapeTypeHandler(VmlReader host, Stack shapes) {
        this.host = host;
        this.shapes = shapes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void startElement(String uri, String name, Attributes attributes) throws SAXException {
        if ("shape".equals(name)) {
            DrawingShape shape = new DrawingShape(number(attributes.getValue("type")));
            shapes.push(shape);
            host.setDrawingShape(shape, number(attributes.getValue("id")));
            parseShape(attributes, parseStyle(attributes.getValue("style")), false);
        }
    }

    @Override
    public void endElement(String uri, String name) throws SAXException {
        if ("shape".equals(name)) {
            host.applyDrawingShape((DrawingShape) shapes.pop());
        }
    }

    @Override
    public void characters(String text) throws SAXException {
    }

    /**
     * Takes the attributes of the shape that {@link #getShape()} returns, with its style; isPict tells a picture.
     * The shape is hidden when the style says visibility:hidden.
     */
    protected void parseShape(Attributes attributes, HashMap shapeStyleMap, boolean isPict) throws SAXException {
        getShape().setHidden("hidden".equals(shapeStyleMap.get("visibility")));
    }

    /** The shape being read. */
    public DrawingShape getShape() {
        return (DrawingShape) shapes.peek();
    }

    /** The properties of a CSS style such as "width:82pt;visibility:hidden", names in lower case. */
    private static HashMap<String, String> parseStyle(String style) {
        HashMap<String, String> map = new HashMap<>();
        if (style != null) {
            for (String property : style.split(";")) {
                int colon = property.indexOf(':');
                if (colon > 0) {
                    map.put(property.substring(0, colon).trim().toLowerCase(), property.substring(colon + 1).trim());
                }
            }
        }
        return map;
    }

    /** The number at the end of an id such as _x0000_s1025 or #_x0000_t202; 0 when there is none. */
    private static int number(String id) {
        int start = id == null ? 0 : id.length();
        while (start > 0 && Character.isDigit(id.charAt(start - 1))) {
            start--;
        }
        return id == null || start == id.length() ? 0 : Integer.parseInt(id.substring(start));
    }
}
