/*
 * Collects an element's text and, when the element closes, parses it as header and footer format
 * codes with HeaderFooterFormatter for the context's sheet. The text may arrive in several
 * characters calls, which are joined, and each new element start empties it first.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.Vector;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.HeaderFooterFormatter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FormulaHandler extends XmlElementHandler
{

    private FormulaHandler(CellReaderContext cellreadercontext)
    {
        super(cellreadercontext);
        text = new String();
        context = cellreadercontext;
    }

    /** The constructor the worksheet reader's registration calls. */
    FormulaHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        text = new String();
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
        Vector vector = new Vector();
        HeaderFooterFormatter headerfooterformatter = new HeaderFooterFormatter(context.sheet, 0, vector);
        try
        {
            headerfooterformatter.parseFormatCodes(text);
        }
        catch(Exception exception)
        {
            // Any exception from parsing is logged and not rethrown, so bad format text does not
            // stop the sheet from being read.
            DebugLog.error(LogCategory.CALC, exception.getMessage(), exception);
        }
    }

    @Override
    public void characters(String s)
        throws SAXException
    {
        text += s;
    }

    private String text;
    final CellReaderContext context;

}
