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
		if(reader.getParentName().equals("chart"))
        {
			axis = reader.chartDoc.getTitle();
            if(axis == null) {
            	axis = new Axis(reader.chartDoc);
            	reader.chartDoc.setTitle(axis);
            }
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)1, (short)0, (short)0));
        }
        else if(reader.getParentName().equals("catAx") || reader.getParentName().equals("dateAx") )
        {
        	axis = reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getCategoryAxisTitle();
            if(axis == null) {
                axis = new Axis(reader.chartDoc);
                reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).setCategoryAxisTitle(axis);
            }
            
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)3, (short)0, (short)0));
        }
        else if(reader.getParentName().equals("valAx"))
        {
        	axis = reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getValueAxisTitle();
            if(axis == null)    {
                axis = new Axis(reader.chartDoc);
                reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).setValueAxisTitle(axis);
            }
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)2, (short)0, (short)0));
        }
        else if(reader.getParentName().equals("serAx"))	{
            axis = reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).getSeriesAxisTitle();
            if(axis == null)    {
                axis = new Axis(reader.chartDoc);
        		reader.chartDoc.getAxisGroup((int)reader.context.axisGroupIndex).setSeriesAxisTitle(axis);
            }
            
            axis.setTextProperties(new ChartTextProperties(reader.chartDoc));
            axis.setAlignment(new TextAlignmentRecord((short)2, (short)2));
            axis.setObjectLink(new ObjectLinkRecord((short)7, (short)0, (short)0));
        }
        else
        	return;
		
		if(axis.getTextProperties().getLineFormat() == null) {
			axis.getTextProperties().setLineFormat(new LineFormatRecord());
        }
      	axis.getTextProperties().getLineFormat().setAuto(false);
        axis.getTextProperties().getLineFormat().setVisible(false);
	}
}
