/*
 * Reads an axis position val and records its first letter for the current axis group in the shared
 * axisPositions and axisFlags tables or, for a series axis, in its category range. Which flag
 * column is written depends on the enclosing axis element and, for a value axis, on whether the
 * group's first chart format is a horizontal bar chart.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisPositionHandler extends XmlElementHandler
{
    final ChartReader3 context;

    AxisPositionHandler(ChartReader3 reader)
    {
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {
        String property = attributes.getValue("val");
        
        // A missing or empty val leaves every table untouched; after this only the first character
        // is examined.
        if(property == null || property.length() == 0)
        {
            return;
        }

        boolean attac = false;

        // 'b' and 'l' clear the flag, 'r' and 't' set it
        if (this.context.getElementName().equals("catAx") || this.context.getElementName().equals("dateAx"))
        {
            if (property.charAt(0) == 'b' || property.charAt(0) == 'l')
            {
                this.context.context.axisFlags[this.context.context.currentAxisIndex][1] = false;
            }
            else if (property.charAt(0) == 'r' || property.charAt(0) == 't')
            {
                this.context.context.axisFlags[this.context.context.currentAxisIndex][1] = true;
            }
        }
        else if (this.context.getElementName().equals("valAx"))
        {
            boolean bIsBar = false;
            ChartTypeRecord chartType = this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getChartFormat(0).getChartType();
            
            if (chartType instanceof BarChartType)
            {
                bIsBar = ((BarChartType) chartType).isHorizontal();
            }

            // Except for horizontal bars, a top or bottom value axis writes column 1 instead of 0,
            // e.g. 't' on a column chart sets axisFlags[i][1] to true.
            if (!bIsBar && (property.charAt(0) == 't' || property.charAt(0) == 'b'))
            {
                attac = true;
            }

            if (property.charAt(0) == 'b' || property.charAt(0) == 'l')
            {
                this.context.context.axisFlags[this.context.context.currentAxisIndex][(attac ? 1 : 0)] = false;
            }
            else if (property.charAt(0) == 'r' || property.charAt(0) == 't')
            {
                this.context.context.axisFlags[this.context.context.currentAxisIndex][(attac ? 1 : 0)] = true;        
            }
        }
        else if (this.context.getElementName().equals("serAx"))
        {
            // The series axis keeps its side as a cross-at-max flag rather than in axisFlags.
            ChartAxisSettings serAxis = this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getSeriesAxis();
            
            if (property.charAt(0) == 'b' || property.charAt(0) == 'l')
            {
                serAxis.getCategoryRange().setCrossAtMax(false);
            }
            else if (property.charAt(0) == 'r' || property.charAt(0) == 't')
            {
                serAxis.getCategoryRange().setCrossAtMax(true);
            }

        }

        // Column 1 is used once the group holds both category and value axes, otherwise column 0;
        // any first letter is stored here, even one that set no flag.
        int n = (this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getCategoryAxis() != null && this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getValueAxis() != null) ? 1 : 0;
        
        this.context.context.axisPositions[this.context.context.currentAxisIndex][n] = property.charAt(0);
    }
}
