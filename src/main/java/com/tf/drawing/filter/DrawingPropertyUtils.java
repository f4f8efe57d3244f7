package com.tf.drawing.filter;

import org.apache.poi.ddf.AbstractEscherOptRecord;
import org.apache.poi.ddf.EscherComplexProperty;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSimpleProperty;

import java.util.Map;

/**
 * Reads the properties of a shape from its property tables (the escher OPT records).
 */
public final class DrawingPropertyUtils {

    private DrawingPropertyUtils() {
    }

    /**
     * Puts the properties of a property table, or of the property tables a container holds, into the map by
     * their number: an Integer for a simple property, the bytes of a complex one (such as a name).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void collectProperties(EscherRecord record, Map properties) {
        if (record instanceof AbstractEscherOptRecord) {
            for (EscherProperty property : ((AbstractEscherOptRecord) record).getEscherProperties()) {
                if (property instanceof EscherComplexProperty) {
                    properties.put((int) property.getPropertyNumber(),
                            ((EscherComplexProperty) property).getComplexData());
                } else if (property instanceof EscherSimpleProperty) {
                    properties.put((int) property.getPropertyNumber(),
                            ((EscherSimpleProperty) property).getPropertyValue());
                }
            }
        } else if (record.isContainerRecord()) {
            for (EscherRecord child : record.getChildRecords()) {
                if (child instanceof AbstractEscherOptRecord) {
                    collectProperties(child, properties);
                }
            }
        }
    }
}
