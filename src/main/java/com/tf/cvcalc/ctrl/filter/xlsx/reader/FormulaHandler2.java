/*
 * Reads a cell's formula element into the current cell of the CellReaderContext. The start
 * callback marks the cell as a formula cell and records the optional type and shared-range
 * attributes. Text arriving through characters is collected. The end callback stores the collected
 * text with a leading '='.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FormulaHandler2 extends XmlElementHandler
{

    final CellReaderContext context;
    private StringBuilder text;

    private FormulaHandler2(CellReaderContext owner)
    {
        super(owner);
        text = new StringBuilder();
        context = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        // The single builder is reused for every formula element, so it must be emptied at each
        // start.
        text.delete(0, text.length());
        String fmt = null;
        String type = atts.getValue("t");
        context.currentCell.setFormulaCell(true);
        if(type != null)
            context.currentCell.setFormulaType(type);
        String rangeRef = atts.getValue("ref");
        // A ref attribute marks the formula as shared and parses the range against the current
        // cell's row. Any parse exception is swallowed, so the shared flag stays set even when
        // parsing fails.
        if(rangeRef != null)
            try
            {
                context.currentCell.setSharedFormula(true);
                com.tf.cvcalc.doc.RangeParser.parseRange(context.sheet, context.currentCell.getRow(), 0, 0, rangeRef, false);
            }
            catch(Exception e) { }
    }

    @Override
    public void characters(String s)
        throws SAXException
    {
        // characters may be called several times for one element, so pieces are appended rather
        // than assigned.
        text.append(s);
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        // An element with no text leaves the formula unset. Text such as SUM(A1:A3) becomes
        // "=SUM(A1:A3)".
        if(text.length() > 0)
        {
            String formula = '=' + text.toString();
            context.currentCell.setFormula(formula);
        }
    }

    FormulaHandler2(CellReaderContext owner, SyntheticMarker access)
    {
        this(owner);
    }

}
