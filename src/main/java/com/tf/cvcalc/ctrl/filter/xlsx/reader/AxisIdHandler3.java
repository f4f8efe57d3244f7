/*
 * Handles an axId element while a chart part is parsed, reading its integer val and acting on
 * where it appears. Inside a catAx, dateAx, valAx or serAx element it builds a ChartAxisSettings
 * of the matching kind and installs it in the axis group that the shared axisIndexMap gives for
 * the id. It then stamps the axis with that id, and for combined charts it takes over formatting
 * from the axis it replaces. Anywhere else, the id is either registered as new or, when it maps to
 * another axis group than the current one, group 1's first chart format is merged into group 0.
 * The axis branch reads the axisIndexMap and axisGroupMap entries for the id, so those must
 * already exist when an axis element's axId arrives.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.chart.AxisTitle;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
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
    /**
     * Reader whose current element name picks the branch taken; its nested context holds the axis
     * maps, indices and chart flags that this handler reads and updates.
     */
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
        // Stays 0 only until parsing; a missing or non-numeric val makes Integer.parseInt throw
        // NumberFormatException, which is logged and ends the call with no state changed.
        int t = 0;

        try
        {
            t = Integer.parseInt(attributes.getValue("val"));
        }
        catch (NumberFormatException e)
        {
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        // axId inside an axis element
        if (this.context.getElementName().equals("catAx") || this.context.getElementName().equals("dateAx") || this.context.getElementName().equals("valAx") || this.context.getElementName().equals("serAx"))
        {
            // Recorded before the index check, so axisId, currentAxisIndex and currentGroup are
            // updated even when the stored index turns out negative.
            this.context.context.axisId = t;
            this.context.context.currentAxisIndex = ((Short) this.context.context.axisIndexMap.get(t)).shortValue();
            this.context.context.currentGroup = ((Short) this.context.context.axisGroupMap.get(t)).shortValue();
            // A negative stored index means the id has no usable axis group; the element is logged
            // and skipped and no axis is built.
            if (this.context.context.currentAxisIndex < 0)
            {
                DebugLog.logMessage(LogCategory.CALC, "axId : id mismatch.");
                return;
            }
            
            // Assigned in each of the four branches below, which together cover every name the
            // enclosing test admits, so it is non-null when the id is set afterwards.
            ChartAxisSettings axisSettings = null;
            
            if (this.context.getElementName().equals("catAx") || this.context.getElementName().equals("dateAx"))
            {
                /** 
                 * Case : Category Axis.
                 */
                TimeUnitRecord timeUnitRecord;
                // The TimeUnitRecord flag is the only thing that differs between the date and
                // category axes built here.
                if (this.context.getElementName().equals("dateAx"))
                {
                    // dateAx
                    timeUnitRecord = new TimeUnitRecord(true);
                }
                else
                {
                    // catAx
                    timeUnitRecord = new TimeUnitRecord(false);
                }

                // Axis type 0 marks the category axis; the value and series branches below pass 1
                // and 2.
                axisSettings = new ChartAxisSettings(   this.context.chartDoc,
                                                        (short) 0,
                                                        new CategoryRangeRecord(),
                                                        timeUnitRecord);
                
                
                // The axis format is cleared, between-categories is switched off and labels are
                // shown at every category (frequency 1).
                axisSettings.setAxisFormat((AxisFormatRecord) null);
                axisSettings.getCategoryRange().setBetweenCategories(false);
                axisSettings.getCategoryRange().setLabelFrequency((short) 1);

                // Same tick triple as the series axis receives below.
                axisSettings.setTick(new TickRecord((byte) 2, (byte) 0, (byte) 3));
                if (this.context.context.chartTypeCode == 10)
                {
                    axisSettings.getCategoryRange().setBetweenCategories(false);
                    axisSettings.getCategoryRange().setLabelFrequency((short) 1);
                }
                
                if (this.context.context.combined)
                {
                    /** 
                     * Category Axis For 2nd Plot Area
                     */
                    ChartAxisSettings tempAxis = this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getCategoryAxis();
                    // The existing category axis is fetched first because setting the new one
                    // replaces it; the new axis gets a non-auto fill of type 0, which
                    // copyAxisProperties overwrites when the old axis has its own fill.
                    this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setCategoryAxis(axisSettings);
                    axisSettings.setSpFill(new SpFillRecord());
                    axisSettings.getSpFill().setAutoFill(false);
                    axisSettings.getSpFill().setFillType((short) 0);
                    copyAxisProperties(axisSettings, tempAxis);
                }
                else
                {
                    // Without combination the new axis simply replaces whatever category axis the
                    // group had.
                    this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setCategoryAxis(axisSettings);
                }
            }
            else if (this.context.getElementName().equals("valAx"))
            {
                /**
                 * Value Axis.
                 */
                ShapePropsRecord tempShape = new ShapePropsRecord();
                // The shape props record gets a fresh container tied to the reader's document
                // before it is handed to the value axis constructor.
                tempShape.setShapeContainer(new ShapeContainer());
                tempShape.getShapeContainer().setDocument(this.context.document);
                
                axisSettings = new ChartAxisSettings(   this.context.chartDoc,
                                                        (short) 1,
                                                        new ValueRangeRecord(),
                                                        null,
                                                        new TickRecord(),
                                                        null,
                                                        new ChartBorderStyle((short) 0),
                                                        null,
                                                        null,
                                                        null,
                                                        new SpFillRecord(),
                                                        tempShape,
                                                        null);

                axisSettings.getTick().setMajorTick((byte) 2);
                axisSettings.getSpFill().setAutoFill(false);
                axisSettings.getSpFill().setFillType((short) 0);
                // The first valAx for a group fills the empty value slot; a later one for the same
                // group is handled according to the combined flag.
                if (this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getValueAxis() == null)
                {
                    this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setValueAxis(axisSettings);
                }
                else
                {
                    if (this.context.context.combined)
                    {
                        /**
                         * Value Axis for 2nd Plot Area
                         */
                        ChartAxisSettings tempAxis = this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getValueAxis();
                        // The previous value axis is read before being replaced so its fill,
                        // border, label format and shape props can be carried over.
                        this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setValueAxis(axisSettings);
                        copyAxisProperties(axisSettings, tempAxis);
                    }
                    else
                    {
                        /**
                         * Switch Axis
                         */
                        ChartAxisSettings tempAxis1 = this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getValueAxis();
                        // Switch case: the new axis takes the value slot, and the earlier value
                        // axis is retyped to 0 and moved into the category slot.
                        this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setValueAxis(axisSettings);
                        tempAxis1.setAxisType((short) 0);
                        this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setCategoryAxis(tempAxis1);
                        // The AxesUsed count drops by one as part of this swap, e.g. 2 becomes 1.
                        this.context.chartDoc.getAxesUsed().setCount((short) (this.context.chartDoc.getAxesUsed().getCount() - 1));
                        // A value axis title follows the moved axis to the category slot and the
                        // value title is cleared; with no title nothing moves.
                        if (this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getValueAxisTitle() != null)
                        {
                            this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setCategoryAxisTitle(this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).getValueAxisTitle());
                            this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setValueAxisTitle((AxisTitle) null);
                        }
                    }
                }
            }
            else if (this.context.getElementName().equals("serAx"))
            {
                /**
                 * Series Axis.
                 */
                axisSettings = new ChartAxisSettings(   this.context.chartDoc,
                                                        (short) 2,
                                                        new CategoryRangeRecord(),
                                                        null);
                
                // For chartTypeCode 10, or 6 when combined, the series axis carries no time unit
                // record.
                if (this.context.context.chartTypeCode == 10 
                        || (this.context.context.chartTypeCode == 6 && this.context.context.combined))
                {
                    axisSettings.setTimeUnit((TimeUnitRecord) null);
                }

                axisSettings.setTick(new TickRecord((byte) 2, (byte) 0, (byte) 3));
                // The series slot is set unconditionally, replacing any earlier series axis of the
                // group.
                this.context.chartDoc.getAxisGroup(this.context.context.currentAxisIndex).setSeriesAxis(axisSettings);

            }
            
            // the axis keeps its own id (the chart groups' c:axId name the axes they use)
            axisSettings.setAxisId(t);

            /** 
             * For combination charts.
             */
            if (this.context.context.combined)
            {
                // Combined charts override the tick settings of whichever axis kind was built
                // above, including any major tick set earlier.
                axisSettings.getTick().setBackgroundMode((byte) 1);
                axisSettings.getTick().setLabelPosition((byte) 3);
                axisSettings.getTick().setMajorTick((byte) 2);
                axisSettings.getTick().setMinorTick((byte) 0);
                
                // Border and fill are only defaulted when still null, so values copied from a
                // replaced axis are kept.
                if (axisSettings.getBorderStyle() == null)
                {
                    axisSettings.setBorderStyle(new ChartBorderStyle((short) 3));
                }
                
                if (axisSettings.getSpFill() == null)
                {
                    axisSettings.setSpFill(new SpFillRecord());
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
                // An id not yet in axisIndexMap, seen outside an axis element, is registered with
                // the reader context.
                this.context.context.registerAxisId(t);
            }
            else if (((Short) this.context.context.axisIndexMap.get(t)).shortValue() != this.context.context.currentAxisIndex)
            {
                // The id belongs to a different axis group than the current one, so the two groups
                // are folded into one: group 1's first chart format joins group 0, and group 1 is
                // removed.
                this.context.chartDoc.getAxisGroup(0).addChartFormat(this.context.chartDoc.getAxisGroup(1).getChartFormat(0));
                this.context.chartDoc.getAxisGroups().remove(1);
                // Parsing continues in group 0, with currentGroup pointing at the format just
                // appended; e.g. if group 0 had 1 format, it now has 2 and currentGroup becomes 1.
                this.context.context.currentAxisIndex = 0;
                this.context.context.currentGroup = (short) (this.context.chartDoc.getAxisGroup(0).getChartFormats().size() - 1);
            }
        }
    }

    /**
     *  Copies axis formatting from <param>source</param> to <param>target</param>.
     */
    private void copyAxisProperties(ChartAxisSettings target, ChartAxisSettings source) 
    {
        // Fill, border and shape props are copied only when the source has them, so the target's
        // own values survive; the label format is copied even when null.
        if (source.getSpFill() != null)
        {
            target.setSpFill(source.getSpFill());
        }
        if (source.getBorderStyle() != null)
        {
            target.setBorderStyle(source.getBorderStyle());
        }
        
        target.setLabelFormat(source.getLabelFormat());
        if (source.getShapeProps() != null)
        {
            target.setShapeProps(source.getShapeProps());
        }
    }
}
