/*
 * Reads a number format code from an element's text and applies it to the last axis set of the
 * chart document. On close it decides from the reader's path stack whether the code belongs to the
 * category axis or the value axis, and ignores the code otherwise. It looks up the text in the
 * book's number formats and writes the resulting index both to the chosen NumberFormatRecord and
 * to context.context.formatIndex. A code containing "mm" also resets that axis's option to 0.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a number format code from the element's text
 * 
 */
class NumberFormatHandler2 extends XmlElementHandler {
    /**
     * Text read from the element
     */
    StringBuilder textBuffer = new StringBuilder();

    /**
     * The chart reader provides the path stack, the chart document and the book used below.
     */
    final ChartReader3 context;

    /**
     * Create a new <code>NumberFormatHandler2</code>
     */
    NumberFormatHandler2(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        // start a new buffer
        if (textBuffer.length() > 0)
            textBuffer.delete(0, textBuffer.length());
    }

    @Override
    public void characters(String ch) throws SAXException {
         // add all characters
        textBuffer.append(ch);
    }

    @Override
    public void endElement(String qname) throws SAXException {
        // read the format code string
        String formatText = textBuffer.toString();
        
        // Any "mm" counts. Both "h:mm" and "yyyy-mm-dd" set the flag.
        boolean timeFormat = false;

        if ((formatText.indexOf("mm") >= 0)) {
            timeFormat = true;
        }
        
        com.tf.cvcalc.doc.chart.rec.NumberFormatRecord textPropertiesRec = null;

        // The stack entry three places below the top decides the axis. With the stack [a, cat, b,
        // c, d], the size is 5 and entry 1 is "cat", so the category format is chosen. At least
        // five entries are needed.
        if(context.pathStack.size()>4 && (((String)context.pathStack.get(context.pathStack.size()-4)).equals("cat") || ((String)context.pathStack.get(context.pathStack.size()-4)).equals("xVal"))){
            // category axis
            textPropertiesRec = context.chartDoc.getAxisSet(context.chartDoc.getAxisSetCount()-1).getCategoryNumberFormat();
            
            // The category option is changed only for "mm" codes; otherwise it is left as it was.
            if (timeFormat) {
                context.chartDoc.getAxisSet(context.chartDoc.getAxisSetCount()-1).getAxisOptions().setCategoryOption((short)0);
            }
        } else if (context.pathStack.size()>4 && (((String)context.pathStack.get(context.pathStack.size()-4)).equals("val") || ((String)context.pathStack.get(context.pathStack.size()-4)).equals("yVal"))){
            // value axis
            textPropertiesRec = context.chartDoc.getAxisSet(context.chartDoc.getAxisSetCount()-1).getValueNumberFormat();
            
            if (timeFormat) {
                context.chartDoc.getAxisSet(context.chartDoc.getAxisSetCount()-1).getAxisOptions().setValueOption((short)0);
            }
        } else if(context.pathStack.size()>3 && context.getParentName().equals("numLit")){
            // numLit data for the value axis
            if(context.getGrandparentElementName().equals("val") || context.getGrandparentElementName().equals("yVal")){
                // value axis
                textPropertiesRec = context.chartDoc.getAxisSet(context.chartDoc.getAxisSetCount()-1).getValueNumberFormat();
                
                if (timeFormat) {
                    context.chartDoc.getAxisSet(context.chartDoc.getAxisSetCount()-1).getAxisOptions().setValueOption((short)0);
                }
            } else {
                // A numLit whose grandparent is neither "val" nor "yVal" is skipped, and no format
                // is stored.
                return;
            }
        } else {
            // only category and value axis formats are read
            return;
        }
        
        // If getIndex throws, the error is logged and the record still receives whatever code the
        // new CellFormat holds.
        com.tf.cvcalc.base.format.CellFormat format = new com.tf.cvcalc.base.format.CellFormat();
        try {
            format.setFormatCode(context.document.getBook().getNumberFormats().getIndex(formatText));
        } catch (com.tf.cvcalc.base.format.FormatException e) {
            com.tf.common.debug.DebugLog.error(com.tf.common.debug.DebugModule.CALC, e.getMessage(), e);
        }
        
        // set the number format to the properties record
        short formatIndex = format.getFormatCode();
        textPropertiesRec.setFormatIndex(formatIndex);
        // The index is also kept on the outer context, beyond the axis record.
        context.context.formatIndex  = formatIndex;
    }
}
