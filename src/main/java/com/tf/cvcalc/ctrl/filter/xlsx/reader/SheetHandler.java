/*
 * Reads the name, id and hidden attributes of a drawing element into the owner's helper and into
 * the current shape.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetHandler extends XmlElementHandler
{
    final DrawingCellContext owner;



    private SheetHandler(DrawingCellContext owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException
    {
        owner.helper.name = attributes.getValue("name");

        try
        {
            // An id that is missing or not an integer makes parseInt throw; the error is logged
            // and sourceId keeps its previous value.
            owner.helper.sourceId = Integer.parseInt(attributes.getValue("id"));
        }
        catch (NumberFormatException e)
        {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
        } 

            // Hidden is only ever set to true here, never cleared.
            if (owner.toBoolean(attributes.getValue("hidden")))
            owner.currentShape.setHidden(true);
    }



    SheetHandler(DrawingCellContext owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
