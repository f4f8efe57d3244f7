/*
 * Turns one column-range element of a worksheet into a ColumnFormat and adds it to the sheet's
 * column list. Each attribute is optional and defaults to zero or false. The 1-based min and max
 * become 0-based indexes, and the width is multiplied by the sheet's column width scale and
 * rounded. A malformed number throws NumberFormatException out of startElement uncaught.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.ColumnFormat;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ColumnWidthHandler
    extends XmlElementHandler
{
    // fields //
    final CellReaderContext owner;
    
    // constructors //
    private ColumnWidthHandler(CellReaderContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    ColumnWidthHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    ColumnWidthHandler(CellReaderContext owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String qualifiedName, Attributes attributes) throws SAXException
    {
        int minCol = 0;
        int maxCol = 0;
        short width = 0;
        boolean bestFit = false;
        short xf = 0;
        boolean hidden = false;
        boolean customWidth = false;
        byte outlineLevel = 0;
        boolean collapsed = false;
        
        String min = attributes.getValue("min"); 
        if (min != null)
        {
            // Converts to 0-based: min="1" max="3" becomes columns 0 to 2. A missing attribute
            // leaves the index at 0.
            minCol = Integer.parseInt(min) - 1;
        }
        
        String max = attributes.getValue("max"); 
        if (max != null)
        {
            maxCol = Integer.parseInt(max) - 1;
        }
        
        String widthStr = attributes.getValue("width"); 
        if (widthStr != null)
        {
            float widthPixel = Float.parseFloat(widthStr); 
            float scale = owner.sheet.getColumns().getWidthScale();
            // Adding 0.5 before the cast rounds a non-negative product to the nearest unit: width
            // 8.43 with a scale of 10 gives 84.3 + 0.5 = 84.8, stored as 84.
            width = (short) ((widthPixel * scale) + 0.5);
        }
        
        String bestFitStr = attributes.getValue("bestFit");
        if (bestFitStr != null)
        {
            bestFit = XlsxReaderUtil.parseBoolean(bestFitStr);
        }
        
        String xfStr = attributes.getValue("style");
        if (xfStr != null)
        {
            // The style index must fit in a short; a larger value throws NumberFormatException.
            xf = Short.parseShort(xfStr);
        }
        
        String hiddenStr = attributes.getValue("hidden");
        if (hiddenStr != null)
        {
            hidden = XlsxReaderUtil.parseBoolean(hiddenStr);
        }
        
        String customWidthStr = attributes.getValue("customWidth");
        if (customWidthStr != null)
        {
            customWidth = XlsxReaderUtil.parseBoolean(customWidthStr);
        }
        
        String outlineStr = attributes.getValue("outlineLevel");
        if (outlineStr != null)
        {
            // Byte.parseByte throws NumberFormatException for a level outside -128 to 127.
            outlineLevel = Byte.parseByte(outlineStr);
        }
        
        String collapsedStr = attributes.getValue("collapsed");
        if (collapsedStr != null)
        {
            collapsed = XlsxReaderUtil.parseBoolean(collapsedStr);
        }
        
        // The constructor takes only the range, width and style, so the hidden, custom-width,
        // best-fit, outline and collapsed settings are applied afterwards.
        ColumnFormat format = new ColumnFormat(minCol, maxCol, width, xf);
        format.setHidden(hidden);
        format.setCustomWidth(customWidth, true);
        format.setBestFit(bestFit);
        format.setOutlineLevel(outlineLevel);
        format.setCollapsed(collapsed);
        owner.sheet.getColumns().addColumn(format);
    }
    
    @Override
    public void endElement(String qName)
            throws SAXException
    {
    }
}
