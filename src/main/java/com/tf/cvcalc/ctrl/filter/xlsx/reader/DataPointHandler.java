/*
 * Collects the text of a chart data element and, when the element closes, routes it by its
 * ancestors on the reader's nameStack. Text under a series' tx becomes the title of the newest
 * series. Point text becomes a DataValue: under cat or xVal it goes to pendingList, under val or
 * yVal to children, and a numeric literal under bubbleSize to entries.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.DataValue;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DataPointHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    DataPointHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DataPointHandler(ChartReader3 chartreader)
    {
        super(chartreader);
        text = new StringBuilder();
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
        // Clearing the buffer at each start keeps text from an earlier element out of this one.
        if(text.length() > 0)
            text.delete(0, text.length());
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
        // Matches either text directly inside ser/tx, or cached title text along
        // ser/tx/strRef/strCache/pt; the second path is checked by counting back from the top of
        // nameStack.
        if(context.getParentName().equals("tx") && context.getGrandparentName().equals("ser") || context.nameStack.size() > 6 && ((String)context.nameStack.get(context.nameStack.size() - 6)).equals("ser") && ((String)context.nameStack.get(context.nameStack.size() - 5)).equals("tx") && ((String)context.nameStack.get(context.nameStack.size() - 4)).equals("strRef") && context.getGrandparentName().equals("strCache") && context.getParentName().equals("pt"))
        {
            // Series titles are limited to 127 characters
            String title = null;
            // 127 is also the largest value a byte holds, so the length cast below keeps its
            // value. A 200-character title keeps only its first 127 characters.
            if(text.length() > 127)
                title = text.substring(0, 127);
            else
                title = text.toString();
            SeriesTextRecord textrecord = new SeriesTextRecord();
            textrecord.setText(title);
            textrecord.setId((short)0);
            textrecord.setLength((byte)title.length());
            // Titles go to the last series in the document, so that series must already be added.
            context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1).setTitle(textrecord);
        } else
        if(context.getParentName().equals("pt") && context.nameStack.size() > 5)
        {
            // Counting back from the top of nameStack, the entry four back is the reference kind
            // (here strRef) and the entry five back is the data role (cat, xVal, val or yVal).
            if(((String)context.nameStack.get(context.nameStack.size() - 4)).equals("strRef"))
            {
                // Cached strings are kept only for categories and x values; string points under
                // any other role are dropped.
                if(((String)context.nameStack.get(context.nameStack.size() - 5)).equals("cat") || ((String)context.nameStack.get(context.nameStack.size() - 5)).equals("xVal"))
                {
                    DataValue value = new DataValue(text.toString());
                    context.pendingList.add(value);
                }
            } else
            {
                double number;
                try
                {
                    number = Double.parseDouble(text.toString());
                }
                catch(NumberFormatException numberformatexception)
                {
                    // Non-numeric point text is logged and the point is dropped, so no list gets
                    // an entry for it.
                    DebugLog.error(LogCategory.CALC, numberformatexception.getMessage(), numberformatexception);
                    return;
                }
                DataValue value = new DataValue(number, context.context.format);
                // Referenced numbers use the role five entries back. Numbers inside a numLit use
                // the role four entries back, because a literal has one less level of nesting.
                if(((String)context.nameStack.get(context.nameStack.size() - 5)).equals("cat") || ((String)context.nameStack.get(context.nameStack.size() - 5)).equals("xVal"))
                {
                    context.pendingList.add(value);
                } else
                if(((String)context.nameStack.get(context.nameStack.size() - 5)).equals("val") || ((String)context.nameStack.get(context.nameStack.size() - 5)).equals("yVal"))
                {
                    context.children.add(value);
                } else
                if(context.getGrandparentName().equals("numLit"))
                    if(((String)context.nameStack.get(context.nameStack.size() - 4)).equals("bubbleSize"))
                    {
                        // Bubble sizes are taken here only from literals.
                        context.entries.add(value);
                    } else
                    if(((String)context.nameStack.get(context.nameStack.size() - 4)).equals("yVal") || ((String)context.nameStack.get(context.nameStack.size() - 4)).equals("val"))
                    {
                        context.children.add(value);
                    } else
                    if(((String)context.nameStack.get(context.nameStack.size() - 4)).equals("xVal") || ((String)context.nameStack.get(context.nameStack.size() - 4)).equals("cat"))
                    {
                        context.pendingList.add(value);
                    }
            }
        }
    }

    @Override
    public void characters(String s)
        throws SAXException
    {
        text.append(s);
    }

    StringBuilder text;
    final ChartReader3 context;

}
