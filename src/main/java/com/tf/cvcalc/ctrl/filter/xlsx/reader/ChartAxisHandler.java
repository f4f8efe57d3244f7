/*
 * Prepares the title object of the chart or of one of its axes, choosing the target by the parent
 * element name. A chart parent uses the document's main axis; catAx and dateAx use the category
 * axis title, valAx the value axis title, and serAx the series axis title, all on the document at
 * context.axisIndex. An existing object is reused, otherwise created and attached. Any other
 * parent returns before anything changes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.TextAlignmentRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets up the text of the chart or of an axis
 * 
 */
class ChartAxisHandler extends XmlElementHandler {
	final ChartReader3 reader;

	/**
	 * Constructor
	 */
	ChartAxisHandler(ChartReader3 reader) {
		super(reader);
		this.reader = reader;
	}

	@Override
	public void startElement(String name, Attributes attr) throws SAXException {
		// add the chart axis
		Axis axis = null;
		// Text properties, alignment and link are replaced on every call, so a repeated title
		// element for the same target overwrites the earlier settings.
		if(reader.getParentName().equals("chart"))
        {
			axis = reader.chartDoc.getMainAxis();
            if(axis == null) {
            	axis = new Axis(reader.chartDoc);
            	reader.chartDoc.setMainAxis(axis);
            }
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            // The first link value is 1 here, 3 for category, 2 for value and 7 for series titles.
            // Apart from where the object is fetched and stored, this value is the only difference
            // between the four branches.
            axis.setObjectLink(new ObjectLinkRecord((short)1, (short)0, (short)0));
        }
        else if(reader.getParentName().equals("catAx") || reader.getParentName().equals("dateAx") )
        {
        	axis = reader.chartDoc.getDocument((int)reader.context.axisIndex).getCategoryAxisTitle();
            if(axis == null) {
                axis = new Axis(reader.chartDoc);
                reader.chartDoc.getDocument((int)reader.context.axisIndex).setCategoryAxisTitle(axis);
            }
            
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)3, (short)0, (short)0));
        }
        else if(reader.getParentName().equals("valAx"))
        {
        	axis = reader.chartDoc.getDocument((int)reader.context.axisIndex).getValueAxisTitle();
            if(axis == null)    {
                axis = new Axis(reader.chartDoc);
                reader.chartDoc.getDocument((int)reader.context.axisIndex).setValueAxisTitle(axis);
            }
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)2, (short)0, (short)0));
        }
        else if(reader.getParentName().equals("serAx"))	{
            axis = reader.chartDoc.getDocument((int)reader.context.axisIndex).getSeriesAxisTitle();
            if(axis == null)    {
                axis = new Axis(reader.chartDoc);
        		reader.chartDoc.getDocument((int)reader.context.axisIndex).setSeriesAxisTitle(axis);
            }
            
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)7, (short)0, (short)0));
        }
        else
        	return;
		
		// Only the four handled branches reach this point, so axis is non-null; a missing line
		// format is created before it is made non-automatic and invisible.
		if(axis.getFrame().getLineFormat() == null) {
			axis.getFrame().setLineFormat(new LineFormatRecord());
        }
      	axis.getFrame().getLineFormat().setAutomatic(false);
        axis.getFrame().getLineFormat().setVisible(false);
	}
}
