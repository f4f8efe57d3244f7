/*
 * Sets the bar shape (taper and roundness) from val, either on the last series read or on the
 * default data format of the current axis group. It then copies the result to earlier series in
 * the last series' chart group.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.BarShapeRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ShapeTypeHandler extends XmlElementHandler
{
    final ChartReader3 context;

    ShapeTypeHandler(ChartReader3 reader)
    {
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {
        String type = attributes.getValue("val");
        
        // A missing val means box; an unrecognised value matches none of the branches below and
        // leaves the record's taper and round as they were.
        if (type == null)
        {
            type = "box";
        }
        
        BarShapeRecord shapeRec = null;
        
        // Inside a ser element the last series added is the target; in either branch the bar shape
        // record is created on demand.
        if (this.context.getElementName().equals("ser"))
        {
            shapeRec = this.context.chartDoc.getSeries(this.context.chartDoc.getSeriesCount() - 1).getDataFormat().getBarShape();
            if (shapeRec == null)
            {
                shapeRec = new BarShapeRecord();
                this.context.chartDoc.getSeries(this.context.chartDoc.getSeriesCount() - 1).getDataFormat().setBarShape(shapeRec);
            }
        }
        else
        {
            shapeRec = this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getDefaultDataFormat().getBarShape();
            if (shapeRec == null)
            {
                shapeRec = new BarShapeRecord();
                this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getDefaultDataFormat().setBarShape(shapeRec);
            }
        }
        
        // Tapers 0, 1 and 2 pair with round true for cylinder, cone and coneToMax, and with round
        // false for box, pyramid and pyramidToMax.
        if (type.equals("box"))
        {
            shapeRec.setTaper((byte) 0);
            shapeRec.setRound(false);
        }
        else if (type.equals("cone"))
        {
            shapeRec.setTaper((byte) 1);
            shapeRec.setRound(true);
        }
        else if (type.equals("coneToMax"))
        {
            shapeRec.setTaper((byte) 2);
            shapeRec.setRound(true);
        }
        else if (type.equals("cylinder"))
        {
            shapeRec.setTaper((byte) 0);
            shapeRec.setRound(true);
        }
        else if (type.equals("pyramid"))
        {
            shapeRec.setTaper((byte) 1);
            shapeRec.setRound(false);
        }
        else if (type.equals("pyramidToMax"))
        {
            shapeRec.setTaper((byte) 2);
            shapeRec.setRound(false);
        }
        
        // Apply the shape to the other series of the same group
        for (int i = 0; i < this.context.chartDoc.getSeriesCount() - 1; i++)
        {
            // Runs even when the default format was the one changed, and compares against the last
            // series' group; e.g. with three series where only series 0 shares the last one's
            // group, only series 0 is updated.
            if (this.context.chartDoc.getSeries(i).getChartGroup() == this.context.chartDoc.getSeries(this.context.chartDoc.getSeriesCount() - 1).getChartGroup())
            {
                this.context.chartDoc.getSeries(i).getDataFormat().getBarShape().setTaper(shapeRec.getTaper());
                this.context.chartDoc.getSeries(i).getDataFormat().getBarShape().setRound(shapeRec.isRound());
            }
        }
    }
}
