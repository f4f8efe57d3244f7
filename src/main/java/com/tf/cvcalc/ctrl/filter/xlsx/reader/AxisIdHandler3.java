package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.rec.CategoryRangeRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.rec.TickRecord;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRecord;
import com.tf.drawing.ShapeContainer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AxisIdHandler3 extends XmlElementHandler
{
    final ChartReader3 context;

    AxisIdHandler3(ChartReader3 reader)
    {
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {
        int t = 0;

        try
        {
            t = Integer.parseInt(attributes.getValue("val"));
        }
        catch (NumberFormatException e)
        {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        // axId inside an axis element
        if (this.context.getParentName().equals("catAx") || this.context.getParentName().equals("dateAx") || this.context.getParentName().equals("valAx") || this.context.getParentName().equals("serAx"))
        {
            this.context.context.axisId = t;
            this.context.context.axisGroupIndex = ((Short) this.context.context.axisIndexMap.get(t)).shortValue();
            this.context.context.currentGroup = ((Short) this.context.context.axisGroupMap.get(t)).shortValue();
            if (this.context.context.axisGroupIndex < 0)
            {
                DebugLog.log(LogCategory.CALC, "axId : id mismatch.");
                return;
            }
            
            ChartAxisSettings axisSettings = null;
            
            if (this.context.getParentName().equals("catAx") || this.context.getParentName().equals("dateAx"))
            {
                /** 
                 * Case : Category Axis.
                 */
                TimeUnitRecord timeUnitRecord;
                if (this.context.getParentName().equals("dateAx"))
                {
                    // dateAx
                    timeUnitRecord = new TimeUnitRecord(true);
                }
                else
                {
                    // catAx
                    timeUnitRecord = new TimeUnitRecord(false);
                }

                axisSettings = new ChartAxisSettings(   this.context.chartDoc,
                                                        (short) 0,
                                                        new CategoryRangeRecord(),
                                                        timeUnitRecord);

                axisSettings.getCategoryRange().setCrossBetween(false);
                axisSettings.getCategoryRange().setLabelFrequency((short) 1);

                axisSettings.setTick(new TickRecord((byte) 2, (byte) 0, (byte) 3));
                if (this.context.context.chartTypeCode == 10)
                {
                    axisSettings.getCategoryRange().setCrossBetween(false);
                    axisSettings.getCategoryRange().setLabelFrequency((short) 1);
                }
                
                if (this.context.context.combined)
                {
                    /** 
                     * Category Axis For 2nd Plot Area
                     */
                    ChartAxisSettings tempAxis = this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getCategoryAxis();
                    this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setCategoryAxis(axisSettings);
                    axisSettings.setAreaFormat(new SpFillRecord());
                    axisSettings.getAreaFormat().setAuto(false);
                    axisSettings.getAreaFormat().setPattern((short) 0);
                    copyAxisProperties(axisSettings, tempAxis);
                }
                else
                {
                    this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setCategoryAxis(axisSettings);
                }
            }
            else if (this.context.getParentName().equals("valAx"))
            {
                /**
                 * Value Axis.
                 */
                ShapePropsRecord tempShape = new ShapePropsRecord();
                tempShape.setShapeContainer(new ShapeContainer());
                tempShape.getShapeContainer().setContainer(this.context.document);
                
                axisSettings = new ChartAxisSettings(this.context.chartDoc, (short) 1);
                axisSettings.setValueRange(new ValueRangeRecord());
                axisSettings.setTick(new TickRecord());
                axisSettings.setAxisLine(new ChartBorderStyle((short) 0));
                axisSettings.setAreaFormat(new SpFillRecord());
                axisSettings.setShapeProps(tempShape);

                axisSettings.getTick().setMajorTick((byte) 2);
                axisSettings.getAreaFormat().setAuto(false);
                axisSettings.getAreaFormat().setPattern((short) 0);
                if (this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getValueAxis() == null)
                {
                    this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setValueAxis(axisSettings);
                }
                else
                {
                    if (this.context.context.combined)
                    {
                        /**
                         * Value Axis for 2nd Plot Area
                         */
                        ChartAxisSettings tempAxis = this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getValueAxis();
                        this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setValueAxis(axisSettings);
                        copyAxisProperties(axisSettings, tempAxis);
                    }
                    else
                    {
                        /**
                         * Switch Axis
                         */
                        ChartAxisSettings tempAxis1 = this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getValueAxis();
                        this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setValueAxis(axisSettings);
                        tempAxis1.setAxisType((short) 0);
                        this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setCategoryAxis(tempAxis1);
                        if (this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getValueAxisTitle() != null)
                        {
                            this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setCategoryAxisTitle(this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).getValueAxisTitle());
                            this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setValueAxisTitle((Axis) null);
                        }
                    }
                }
            }
            else if (this.context.getParentName().equals("serAx"))
            {
                /**
                 * Series Axis.
                 */
                axisSettings = new ChartAxisSettings(   this.context.chartDoc,
                                                        (short) 2,
                                                        new CategoryRangeRecord(),
                                                        null);
                
                if (this.context.context.chartTypeCode == 10 
                        || (this.context.context.chartTypeCode == 6 && this.context.context.combined))
                {
                    axisSettings.setTimeUnit((TimeUnitRecord) null);
                }

                axisSettings.setTick(new TickRecord((byte) 2, (byte) 0, (byte) 3));
                this.context.chartDoc.getAxisGroup(this.context.context.axisGroupIndex).setSeriesAxis(axisSettings);

            }
            
            axisSettings.setAxisId(t);

            /** 
             * For combination charts.
             */
            if (this.context.context.combined)
            {
                axisSettings.getTick().setBackgroundMode((byte) 1);
                axisSettings.getTick().setLabelPosition((byte) 3);
                axisSettings.getTick().setMajorTick((byte) 2);
                axisSettings.getTick().setMinorTick((byte) 0);
                
                if (axisSettings.getBorder() == null)
                {
                    axisSettings.setBorder(new ChartBorderStyle((short) 3));
                }
                
                if (axisSettings.getAreaFormat() == null)
                {
                    axisSettings.setAreaFormat(new SpFillRecord());
                }
            }
            else
            {
                /**
                 * Normal single chart option.
                 */
                axisSettings.getTick().setMajorTick((byte) 2);
            }
        }
        else
        {
            // axId referenced outside an axis element
            if (this.context.context.axisIndexMap.get(t) == null)
            {
                this.context.context.registerAxisId(t);
            }
            else if (((Short) this.context.context.axisIndexMap.get(t)).shortValue() != this.context.context.axisGroupIndex)
            {
                this.context.chartDoc.getAxisGroup(0).addChartGroup(this.context.chartDoc.getAxisGroup(1).getChartGroup(0));
                this.context.chartDoc.getAxisGroups().remove(1);
                this.context.context.axisGroupIndex = 0;
                this.context.context.currentGroup = (short) (this.context.chartDoc.getAxisGroup(0).getChartGroups().size() - 1);
            }
        }
    }

    /**
     *  Copies axis formatting from <param>source</param> to <param>target</param>.
     */
    private void copyAxisProperties(ChartAxisSettings target, ChartAxisSettings source) 
    {
        if (source.getAreaFormat() != null)
        {
            target.setAreaFormat(source.getAreaFormat());
        }
        if (source.getBorder() != null)
        {
            target.setBorder(source.getBorder());
        }
        
        target.setNumberFormat(source.getNumberFormat());
        if (source.getShapeProps() != null)
        {
            target.setShapeProps(source.getShapeProps());
        }
    }
}
