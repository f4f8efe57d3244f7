/*
 * Copies display settings from a worksheet element's attributes onto the sheet view: grid lines,
 * headings, and horizontal and vertical centering. Each attribute is handled on its own. One that
 * is absent leaves the matching sheet view setting as it was rather than resetting it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetViewHandler
    extends XmlElementHandler
{
    // fields //
    final CellReaderContext owner;
    
    // constructors //
    private SheetViewHandler(CellReaderContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    SheetViewHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException if the registering reader is not a CellReaderContext.
        this((CellReaderContext) reader);
    }

    SheetViewHandler(CellReaderContext owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        String showGridLines = attributes.getValue("gridLines"); 
        if (showGridLines != null)
        {
            boolean b = XlsxReaderUtil.parseBoolean(showGridLines);
            owner.sheet.getSheetView().setShowGridLines(b);
        }
        
        // The "headings" attribute drives setShowHeadings, whatever the local variable is called.
        String showFormulas = attributes.getValue("headings"); 
        if (showFormulas != null)
        {
            boolean b = XlsxReaderUtil.parseBoolean(showFormulas);
            owner.sheet.getSheetView().setShowHeadings(b);
        }
        
        // The two centering attributes follow the same pattern and are independent, so either may
        // be set alone.
        String alignHorizontalCenter = attributes.getValue("horizontalCentered");
        
        if (alignHorizontalCenter != null)
        {
            boolean b = XlsxReaderUtil.parseBoolean(alignHorizontalCenter);
            owner.sheet.getSheetView().setHorizontallyCentered(b);
        }
        
        String alignVerticalCenter = attributes.getValue("verticalCentered");
        
        if (alignVerticalCenter != null)
        {
            boolean b = XlsxReaderUtil.parseBoolean(alignVerticalCenter);
            owner.sheet.getSheetView().setVerticallyCentered(b);
        }      
    }
    
    @Override
    public void endElement(String name) 
        throws SAXException
    {
    }
}
