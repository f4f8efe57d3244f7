/*
 * Turns a chart shape-properties element into chart records. startElement gives the reader a fresh
 * DrawingShape, and endElement reads what was gathered into that drawing and into the reader's
 * pending flags. It then writes line, solid fill, picture, background, invert and clear-fill
 * settings onto the chart part named by context.getElementName(). Each apply method finds or
 * creates its target record through the same element-name dispatch, shared with getFillRecord and
 * getShapeProps. The drawing, pending flags, pictureContext and shapeContext all live on the
 * reader and are reset here once used. Marker elements take a separate path through applyMarker.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.imageutil.ImageData;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartBorderStyle;
import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.ChartLineGroup;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.ChartTextProperties;
import com.tf.cvcalc.doc.chart.ChartUpDownBars;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.rec.UnknownRecord;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.Margins;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.SolidFill;

/**
 * Holds no parse state of its own: every value it reads, creates or resets belongs to the
 * ChartReader3 it was built with. As a result, the order in which the reader sets flags and
 * contexts before endElement decides what gets written.
 */
class ChartShapePropsHandler extends ElementHandler {
    /**
     * The same object passed to the superclass, kept under its ChartReader3 type so the chart
     * document, workbook, drawing and pending flags can be reached. Its own context field carries
     * the nested parse state: skipContent, pointIndex, axisGroupIndex, chartGroupIndex and
     * paletteOnly.
     */
    final ChartReader3 context;
    
    // The reader registers it by its own type (the private constructor's accessor).
    ChartShapePropsHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException when the reader is any other XlsxPartReader, so this
        // handler only works under a ChartReader3.
        this((ChartReader3) reader);
    }

    private ChartShapePropsHandler(ChartReader3 reader) {
        // Passing the reader to the superclass and storing it here gives two typed views of one
        // object, so state changed through either is seen by both.
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String elementName, Attributes attributes) throws SAXException {
        // When the reader is skipping content, no drawing is created. endElement returns on the
        // same flag, so the two calls stay paired.
        if(context.context.skipContent) return;
        
        // A new DrawingShape per element means no line or fill data carries over from an earlier
        // shape-properties element. Setting a FillFormat explicitly means the drawing starts with
        // a fill format rather than none.
        context.drawing = new DrawingShape();
        context.drawing.setFillFormat(new FillFormat());
    }


    @Override
    public void endElement(String elementName) throws SAXException {
        // Mirrors the check in startElement. When content is skipped, the drawing and every
        // pending flag are left exactly as they are.
        if(context.context.skipContent) return;
        
        // For a marker, the target is found from the parent element, and applyMarker resets the
        // flags it handles. The method therefore returns before the general steps below, which
        // would otherwise dispatch on the name marker and match nothing.
        if(context.getElementName().equals("marker")) {
            applyMarker();
            context.drawing = null;
            return;
        }
        
        // Each flag is checked and reset on its own, so one element can apply several settings in
        // one call. Order matters where two steps write the same record. For example, a pending
        // solid fill sets pattern 1, and a clear fill pending in the same call later resets that
        // record's pattern to 0.
        if(context.pendingLineFormat) {
            applyLineFormat();
            context.pendingLineFormat = false;
        }

        if(context.pendingSolidFill) {
            applySolidFill();
            context.pendingSolidFill = false;
            // applySolidFill reads its color from pictureContext. Clearing it afterwards means a
            // later call without a new value returns early instead of reusing this color.
            context.pictureContext = null;
        }

        if(context.pendingPictureFill) {
            applyPictureFill();
            context.pendingPictureFill = false;
            // shapeContext supplied the fill format that applyPictureFill installed on the target.
            // Dropping the reference keeps a later picture fill from reading it again.
            context.shapeContext = null;
        }

        // The background step uses the drawing's image reference, so it must run before the
        // drawing is released below.
        if(context.pendingBackground) {
            applyBackgroundImage();
            context.pendingBackground = false;
        }

        if(context.pendingInvertIfNegative) {
            applyInvertIfNegative();
            context.pendingInvertIfNegative = false;
        }

        if(context.pendingClearFill) {
            clearFill();
            context.pendingClearFill = false;
        }
            
        // The drawing is released on every path that was not skipped, so the next element starts
        // only from what startElement creates.
        context.drawing = null;
    }
    
    /**
     * Finds or creates the LineFormatRecord for the current element and hands it to
     * fillLineRecord. Each branch first creates any missing intermediate object, such as a data
     * format, border, axis title or text properties, and only then reads the record. Unknown
     * element names, and titles under an unknown parent, clear pendingLineFormat and return
     * without writing. Series, trendline and error-bar targets are taken as the last one added, so
     * the matching entry must already be registered on the chart document.
     */
    private void applyLineFormat() {
        LineFormatRecord lineFormat = null;
        
        if(context.getElementName().equals("ser")) {
            // The series being read is the last one on the chart document. For example, with a
            // series count of 3 the line goes to index 2.
            ChartSeries series = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
            if(series.getDataFormat() == null) {
                series.setDataFormat(new ChartAxisGroup(context.chartDoc));
            }
            if(series.getDataFormat().getLineFormat() == null) {
                series.getDataFormat().setLineFormat(new LineFormatRecord());
            }
            lineFormat = series.getDataFormat().getLineFormat();
        } else if(context.getElementName().equals("trendline")) {
            // Trendlines are indexed from the trendline list size, not the series count, so the
            // last trendline added receives the line.
            ChartSeries series = context.chartDoc.getTrendline(context.chartDoc.getTrendlines().size() - 1);
            if(series.getDataFormat() == null) {
                series.setDataFormat(new ChartAxisGroup(context.chartDoc));
            }
            if(series.getDataFormat().getLineFormat() == null) {
                series.getDataFormat().setLineFormat(new LineFormatRecord());
            }
            lineFormat = series.getDataFormat().getLineFormat();
        } else if(context.getElementName().equals("errBars")) {
            ChartSeries series = context.chartDoc.getErrorBar(context.chartDoc.getErrorBars().size() - 1);
            if(series.getDataFormat() == null) {
                series.setDataFormat(new ChartAxisGroup(context.chartDoc));
            }
            if(series.getDataFormat().getLineFormat() == null) {
                series.getDataFormat().setLineFormat(new LineFormatRecord());
            }
            lineFormat = series.getDataFormat().getLineFormat();
            // When the previous error bar has the same series index, its line format is filled
            // here too, before the last bar's is filled at the end of the method. For example,
            // with four error bars where entries 2 and 3 both carry series index 1, both receive
            // this line; if their series indices differ, only entry 3 does.
            if(context.chartDoc.getErrorBars().size() > 1) {
                if(context.chartDoc.getErrorBar(context.chartDoc.getErrorBars().size() - 2).getSeriesIndex() == series.getSeriesIndex()) {
                    ChartSeries series1 = context.chartDoc.getErrorBar(context.chartDoc.getErrorBars().size() - 2);
                    if(series1.getDataFormat() == null) {
                        series1.setDataFormat(new ChartAxisGroup(context.chartDoc));
                    }
                    if(series1.getDataFormat().getLineFormat() == null) {
                        series1.getDataFormat().setLineFormat(new LineFormatRecord());
                    }
                    
                    fillLineRecord(series1.getDataFormat().getLineFormat());
                }
            }
        } else if(context.getElementName().equals("dPt") || context.getElementName().equals("bandFmt")) {
            // bandFmt always targets series 0, while dPt targets the last series. Both use the
            // point index kept in the nested context, and createDataPointFormat builds the point
            // format when that point has none yet.
            int seriesIndex;
            if(context.getElementName().equals("bandFmt"))
                seriesIndex = 0;
            else
                seriesIndex = context.chartDoc.getSeriesCount() - 1;
            ChartSeries series = context.chartDoc.getSeries(seriesIndex);
            
            ChartAxisGroup axisGroup = series.getDataPointFormat(context.context.pointIndex);
            if(axisGroup == null)
                axisGroup = ChartReader3.createDataPointFormat(context, series);
            
            if(axisGroup.getLineFormat() == null) {
                axisGroup.setLineFormat(new LineFormatRecord());
            }
            lineFormat = axisGroup.getLineFormat();
        } else if(context.getElementName().equals("chartSpace")) {
            // The chart area frame and the plot area of axis group 0 are expected to exist
            // already; only their line format record is created on demand.
            lineFormat = context.chartDoc.getChartArea().getFrame().getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                context.chartDoc.getChartArea().getFrame().setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("plotArea")) {
            lineFormat = context.chartDoc.getAxisGroup(0).getPlotArea().getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                context.chartDoc.getAxisGroup(0).getPlotArea().setLineFormat(lineFormat);
            }

        } else if(context.getElementName().equals("legend")) {
            // The legend and its frame are expected to exist; only the frame's line format is
            // created when missing.
            ChartLegend legend = context.chartDoc.getLegend();
            if(legend.getFrame().getLineFormat() == null) {
                legend.getFrame().setLineFormat(new LineFormatRecord());
            }
            lineFormat = legend.getFrame().getLineFormat();
            
        } else if(context.getElementName().equals("floor")) {
            // The floor's border and area are stored on the value axis of axis group 0, while back
            // and side walls share the category axis below. Both walls therefore write to the same
            // record, and the one handled later overwrites the other.
            if(this.context.chartDoc.getAxisGroup(0).getValueAxis().getBorder() == null) {
                // Border style 3 is used when creating the border for both floor and walls, unlike
                // the values 0, 1 and 2 used below for axis lines and gridlines.
                this.context.chartDoc.getAxisGroup(0).getValueAxis().setBorder(new ChartBorderStyle((short)3));
            }
            
            lineFormat = this.context.chartDoc.getAxisGroup(0).getValueAxis().getBorder().getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                this.context.chartDoc.getAxisGroup(0).getValueAxis().getBorder().setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("backWall") || context.getElementName().equals("sideWall")) {
            if(this.context.chartDoc.getAxisGroup(0).getCategoryAxis().getBorder() == null) {
                this.context.chartDoc.getAxisGroup(0).getCategoryAxis().setBorder(new ChartBorderStyle((short)3));
            }
            
            lineFormat = this.context.chartDoc.getAxisGroup(0).getCategoryAxis().getBorder().getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                this.context.chartDoc.getAxisGroup(0).getCategoryAxis().getBorder().setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("title")) {
            // Titles are told apart by their parent element. The chart title's text properties are
            // expected to exist. Axis titles are found through the axis group index in the nested
            // context, and are created along with their text properties when missing.
            if(context.getParentElementName().equals("chart")) {
                lineFormat = context.chartDoc.getTitle().getTextProperties().getLineFormat();
                if(lineFormat == null) {
                    lineFormat = new LineFormatRecord();
                    context.chartDoc.getTitle().getTextProperties().setLineFormat(lineFormat);
                }
                
            } else if(context.getParentElementName().equals("catAx") || context.getParentElementName().equals("dateAx")) {
                // catAx and dateAx both lead to the category axis title of the current axis group,
                // so a date axis and a category axis in one group share one title record.
                Axis axis = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxisTitle();
                if(axis == null) {
                    axis = new Axis(context.chartDoc);
                    context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).setCategoryAxisTitle(axis);
                }
                if(axis.getTextProperties() == null) {
                    axis.setTextProperties(new ChartTextProperties(context.chartDoc));
                }
                
                ChartTextProperties titleProp = axis.getTextProperties();
                lineFormat = titleProp.getLineFormat();
                if(lineFormat == null) {
                    lineFormat = new LineFormatRecord();
                    titleProp.setLineFormat(lineFormat);
                }
                
            } else if(context.getParentElementName().equals("valAx")) {
                Axis axis = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxisTitle();
                if(axis == null) {
                    axis = new Axis(context.chartDoc);
                    context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).setValueAxisTitle(axis);
                }
                if(axis.getTextProperties() == null) {
                    axis.setTextProperties(new ChartTextProperties(context.chartDoc));
                }
                
                ChartTextProperties titleProp = axis.getTextProperties();
                lineFormat = titleProp.getLineFormat();
                if(lineFormat == null) {
                    lineFormat = new LineFormatRecord();
                    titleProp.setLineFormat(lineFormat);
                }

            } else if(context.getParentElementName().equals("serAx")) {
                Axis axis = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxisTitle();
                if(axis == null) {
                    axis = new Axis(context.chartDoc);
                    context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).setSeriesAxisTitle(axis);
                }
                if(axis.getTextProperties() == null) {
                    axis.setTextProperties(new ChartTextProperties(context.chartDoc));
                }
                
                ChartTextProperties titleProp = axis.getTextProperties();
                lineFormat = titleProp.getLineFormat();
                if(lineFormat == null) {
                    lineFormat = new LineFormatRecord();
                    titleProp.setLineFormat(lineFormat);
                }
            } else {
                // A title under any other parent gets no line format.
                context.pendingLineFormat = false;
                return; 
            }   
        } else if(context.getElementName().equals("catAx") 
                || context.getElementName().equals("valAx") || context.getElementName().equals("serAx")
                || context.getElementName().equals("dateAx")) {
            
            // The axis element itself selects which axis of the current group gets its axis line
            // formatted; catAx and dateAx both map to the category axis.
            ChartAxisSettings axisSetting = null;

            if(context.getElementName().equals("catAx") || context.getElementName().equals("dateAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxis();
            else if(context.getElementName().equals("valAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis();
            else if(context.getElementName().equals("serAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxis();
            else {
                context.pendingLineFormat = false;
                return;
            }
            
            // The axis-line border is created first and its line format second, so the later null
            // test on the line format always finds a record.
            if(axisSetting.getAxisLine() == null) {
                axisSetting.setAxisLine(new ChartBorderStyle((short)0/*axis line*/));
            }
            if(axisSetting.getAxisLine().getLineFormat() == null) {
                axisSetting.getAxisLine().setLineFormat(new LineFormatRecord());
            }
            lineFormat = axisSetting.getAxisLine().getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                axisSetting.getAxisLine().setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("majorGridlines")) {
            // Gridlines are keyed by their parent axis element. Only catAx, valAx and serAx
            // parents are matched, and any other parent returns without writing.
            ChartAxisSettings axisSetting;
            if(context.getParentElementName().equals("catAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxis();
            else if(context.getParentElementName().equals("valAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis();
            else if(context.getParentElementName().equals("serAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxis();
            else {
                context.pendingLineFormat = false;
                return;
            }
                
            if(axisSetting.getMajorGridlines() == null) {
                axisSetting.setMajorGridlines(new ChartBorderStyle((short)1/*major gridline*/));
            }
                
            // When the gridline border already has a line format, that record is reused and
            // overwritten by fillLineRecord rather than replaced.
            if(axisSetting.getMajorGridlines().getLineFormat() == null) {
                lineFormat = new LineFormatRecord();
                axisSetting.getMajorGridlines().setLineFormat(lineFormat);
            } else {
                lineFormat = axisSetting.getMajorGridlines().getLineFormat();
            }
            
        } else if(context.getElementName().equals("minorGridlines")) {
            ChartAxisSettings axisSetting;
            if(context.getParentElementName().equals("catAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxis();
            else if(context.getParentElementName().equals("valAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxis();
            else if(context.getParentElementName().equals("serAx"))
                axisSetting = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxis();
            else {
                context.pendingLineFormat = false;
                return;
            }
            
            if(axisSetting.getMinorGridlines() == null) {
                axisSetting.setMinorGridlines(new ChartBorderStyle((short)2/*minor gridline*/));
            }
            if(axisSetting.getMinorGridlines().getLineFormat() == null) {
                lineFormat = new LineFormatRecord();
                axisSetting.getMinorGridlines().setLineFormat(lineFormat);
            } else {
                lineFormat = axisSetting.getMinorGridlines().getLineFormat();
            }
            
        } else if(context.getElementName().equals("dLbls") || context.getElementName().equals("dLbl")) {
            // dLbls uses label index -1 and dLbl uses the current point index. Either way, the
            // label is looked up on the last series and created through createDataLabel when
            // absent.
            short index;
            if(context.getElementName().equals("dLbls"))
                index = -1;
            else
                index = context.context.pointIndex;
            
            Axis axis = context.chartDoc.getDataLabel(context.chartDoc.getSeriesCount() - 1, index);
            if(axis == null) {
                axis = ChartReader3.createDataLabel(context, (short)4, (short)(context.chartDoc.getSeriesCount()-1), index);
            }
            
            // The data label is expected to have text properties, whether it was found or just
            // created, since its line format is read from them.
            lineFormat = axis.getTextProperties().getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                axis.getTextProperties().setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("hiLowLines")) {
            // Hi-low, series and drop lines come from the chart group at chartGroupIndex. The
            // ChartLineGroup itself is expected to exist; only its line format is created here.
            ChartLineGroup lineGroup = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getHiLowLines();
            lineFormat = lineGroup.getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                lineGroup.setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("serLines")) {
            ChartLineGroup lineGroup = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getSeriesLines();
            lineFormat = lineGroup.getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                lineGroup.setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("dropLines")) {
            ChartLineGroup lineGroup = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getDropLines();
            lineFormat = lineGroup.getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                lineGroup.setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("upBars")
                || context.getElementName().equals("downBars")) {
            // Up and down bars also come from the chart group at chartGroupIndex and are expected
            // to exist already. Only their line format is added on demand.
            ChartUpDownBars upDown;
            if(context.getElementName().equals("upBars"))
                upDown = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getUpBars();
            else
                upDown = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getDownBars();
            
            lineFormat = upDown.getLineFormat();
            if(lineFormat == null) {
                lineFormat = new LineFormatRecord();
                upDown.setLineFormat(lineFormat);
            }
            
        } else if(context.getElementName().equals("dTable")) {
            // The data table's frame line format is read as it is, with no record created, so the
            // data table, its format and its frame must already be set up.
            lineFormat = context.chartDoc.getDataTable().getFormat().getFrame().getLineFormat();
       
        } else {
            context.pendingLineFormat = false;
            return;
        }

        // Every branch that did not return reaches this single write, so all targets share the
        // same conversion.
        fillLineRecord(lineFormat);
    }
    
    /**
     * Copies the drawing's line format into the record. It turns auto off, maps the color to a
     * workbook palette index and entry, folds the dash style into a pattern, sets a weight from
     * the cap style and then from the width, and marks the record invisible when the drawing line
     * is hidden. A type-8 color on the drawing is rewritten in place, so the drawing must hold a
     * line format with a color.
     */
    private void fillLineRecord(LineFormatRecord lineFormat) {
        LineFormat lineData = context.drawing.getLineFormat();
        
        lineFormat.setAuto(false);
        
        // A type-8 color is resolved against the document with alpha 255 and stored back as packed
        // RGB, red in the low byte. For example, red 0x12, green 0x34 and blue 0x56 give 0x563412.
        // The type is then set to 0 before the palette lookup below.
        if(lineData.getColor().getType() == 8) {
            // store the resolved color directly
            Color color = XlsxReaderUtil.resolveColorRef(lineData.getColor(), context.document).toColor(context.document, 255);
            int c = color.getRed() | color.getGreen() << 8 | color.getBlue() << 16;
            lineData.getColor().setRgb(c);
            lineData.getColor().setType(0);
        }
        
        // getColorIndex yields a byte index. Both that index and the palette entry at it are
        // stored, so the record's color is the palette's color and may differ from the exact color
        // that was read.
        byte c = context.workbook.getPalette().getColorIndex(lineData.getColor().toColor(null));
        lineFormat.setColorIndex((short)c);
        lineFormat.setColor(context.workbook.getPalette().getEntry(c));

        // Dash styles fold into five patterns: 0 stays 0; 1, 6 and 7 give 1; 2 and 5 give 2; 3, 8
        // and 9 give 3; 4 and 10 give 4. Any other value leaves the pattern as the record already
        // held it; for example, 11 changes nothing.
        int lineType = lineData.getDashStyle();
        if(lineType == 0)
            lineFormat.setPattern((short)0);
        else if(lineType == 1 || lineType == 6 || lineType == 7)
            lineFormat.setPattern((short)1);
        else if(lineType == 2 || lineType == 5)
            lineFormat.setPattern((short)2);
        else if(lineType == 3 || lineType == 9 || lineType == 8)
            lineFormat.setPattern((short)3);
        else if(lineType == 4 || lineType == 10)
            lineFormat.setPattern((short)4);
        
        // A positive image index replaces the palette color with one derived by
        // XlsxReaderUtil.toColor from the pooled image. An index of 0 or below keeps the palette
        // color.
        if(lineData.getImageIndex() > 0) {
            lineFormat.setColor(XlsxReaderUtil.toColor(context.workbook.getImagePool().get(lineData.getImageIndex())));
        }
        
        // Cap styles 1 to 3 give weight 1, 4 gives 2 and 0 gives 0; any other cap value leaves the
        // weight untouched.
        int capType = lineData.getCapStyle();
        if(capType == 1)
            lineFormat.setWeight((short)1);
        else if(capType == 2)
            lineFormat.setWeight((short)1);
        else if(capType == 3)
            lineFormat.setWeight((short)1);
        else if(capType == 4)
            lineFormat.setWeight((short)2);
        else if(capType == 0)
            lineFormat.setWeight((short)0);
        
        // Every branch of this width test sets a weight, so the width decides the final value
        // after the cap-style step. Widths from 3.0 give 2, from 2.0 give 1, from 1.0 give 0, and
        // below 1.0 give -1. For example, width 2.5 gives 1 and width 0.75 gives -1.
        if(lineData.getWidth() >= 3.0)
            lineFormat.setWeight((short)2);
        else if(lineData.getWidth() >= 2.0)
            lineFormat.setWeight((short)1);
        else if(lineData.getWidth() >= 1.0)
            lineFormat.setWeight((short)0);
        else
            lineFormat.setWeight((short)-1);
        
        // Visibility is only ever turned off here; a visible drawing line leaves the record's flag
        // as it was.
        if(!lineData.isVisible())
            lineFormat.setVisible(false);
    }
    
    /**
     * Writes a solid fill color to the current element. When the palette holds the exact color, or
     * the reader is limited to palette colors, the fill record gets pattern 1 and that palette
     * index, and any shape properties are dropped. Otherwise the fill record only loses its auto
     * flag, and the exact color goes into a SolidFill on the shape properties. Nothing is written
     * when pictureContext or its value is null.
     */
    private void applySolidFill() {
        if(context.pictureContext == null || context.pictureContext.getValue() == null)
            return;
        
        Color solidColor = XlsxReaderUtil.resolveColor(context.pictureContext, context.document);
        
        // The nearest palette index, and the color stored at it, are compared with the resolved
        // color. For example, a color with no exact palette entry makes equals false and, unless
        // paletteOnly is set, takes the shape-properties path below.
        byte c = context.workbook.getPalette().getColorIndex(solidColor);
        Color paletteColor = context.workbook.getPalette().getColor(c);
        
        // the palette index is used unless the palette lacks the exact color
        if(context.context.paletteOnly || paletteColor.equals(solidColor)) {
            // getFillRecord(true) also sets the target's ShapePropsRecord to null, so an earlier
            // exact-color or picture fill on the same target does not remain beside the palette
            // fill.
            SpFillRecord fill = getFillRecord(true);
            if(fill != null) {
                fill.setAuto(false);
                fill.setPattern((short)1);
                fill.setForegroundIndex((short)c);
            }
            
        } else {
            // The fill record is kept but its pattern and foreground index are not touched; the
            // color itself travels in the shape properties.
            SpFillRecord fill = getFillRecord(false);
            if(fill != null)
                fill.setAuto(false);
            
            // Passing null to getShapeProps also sets the target's frame to null for every element
            // except up and down bars, and makes sure an area format exists on the target.
            ShapePropsRecord prop = getShapeProps(null);
            if(prop != null) {
                if(prop.getShape() == null)
                    prop.setShape(new ShapeContainer());
                
                // A missing fill format, or one that reports isDefault(), is replaced with new
                // FillFormat(false). A non-default one keeps its other settings and only gets the
                // new solid fill.
                if(prop.getShape().getFillFormat() == null || prop.getShape().getFillFormat().isDefault())
                    prop.getShape().setFillFormat(new FillFormat(false));
            
                SolidFill itFill = new SolidFill(solidColor);
                prop.getShape().getFillFormat().setSolidFill(itFill);
            }
        }
    }
    
    /**
     * Finds or creates the SpFillRecord for the current element, following the same element
     * dispatch as applyLineFormat and getShapeProps. With setShapeNull true, it also sets the
     * target's shape properties to null. Returns null for element names it does not list, such as
     * trendline, errBars, axis or gridline elements, and for a title under an unknown parent;
     * every caller in this class checks for null.
     */
    private SpFillRecord getFillRecord(boolean setShapeNull) {
        SpFillRecord fill = null;
        
        if(context.getElementName().equals("ser")) {
            // As in applyLineFormat, the series is the last one on the document, and its data
            // format and area format are created when missing.
            ChartSeries series = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
            if(series.getDataFormat() == null) {
                series.setDataFormat(new ChartAxisGroup(context.chartDoc));
            }
            if(series.getDataFormat().getAreaFormat() == null) {
                series.getDataFormat().setAreaFormat(new SpFillRecord());
            }
            fill = series.getDataFormat().getAreaFormat();
            if(setShapeNull)
                series.getDataFormat().setShapeProps((ShapePropsRecord) null);
            
        } else if(context.getElementName().equals("dPt") || context.getElementName().equals("bandFmt")) {
            int seriesIndex;
            if(context.getElementName().equals("bandFmt"))
                seriesIndex = 0;
            else
                seriesIndex = context.chartDoc.getSeriesCount() - 1;
            ChartSeries series = context.chartDoc.getSeries(seriesIndex);
            // bandFmt again maps to series 0 and dPt to the last series, and the point format is
            // created when the current point has none.
            ChartAxisGroup axisGroup = series.getDataPointFormat(context.context.pointIndex);
            if(axisGroup == null) {
                axisGroup = ChartReader3.createDataPointFormat(context, series);
            }
            if(axisGroup.getAreaFormat() == null) {
                axisGroup.setAreaFormat(new SpFillRecord());
            }
            fill = axisGroup.getAreaFormat();
            if(setShapeNull)
                axisGroup.setShapeProps((ShapePropsRecord)null);
            
        } else if(context.getElementName().equals("chartSpace")) {
            // Chart area and plot area fills are created on demand on their frames, which are
            // expected to exist.
            fill = context.chartDoc.getChartArea().getFrame().getAreaFormat();
            if(fill == null) {
                fill = new SpFillRecord();
                context.chartDoc.getChartArea().getFrame().setAreaFormat(fill);
            }
            if(setShapeNull)
                context.chartDoc.getChartArea().getFrame().setShapeProps((ShapePropsRecord) null);
            
        } else if(context.getElementName().equals("plotArea")) {
            fill = context.chartDoc.getAxisGroup(0).getPlotArea().getAreaFormat();
            if(fill == null) {
                fill = new SpFillRecord();
                context.chartDoc.getAxisGroup(0).getPlotArea().setAreaFormat(fill);
            }
            if(setShapeNull)
                context.chartDoc.getAxisGroup(0).getPlotArea().setShapeProps((ShapePropsRecord) null);

        } else if(context.getElementName().equals("legend")) {
            ChartLegend legend = context.chartDoc.getLegend();
            if(legend.getFrame().getAreaFormat() == null) {
                legend.getFrame().setAreaFormat(new SpFillRecord());
            }
            fill = legend.getFrame().getAreaFormat();
            if(setShapeNull)
                legend.getFrame().setShapeProps((ShapePropsRecord) null);

        } else if(context.getElementName().equals("floor")) {
            // Floor fill lives on the value axis and wall fill on the category axis of axis group
            // 0, the same objects where applyLineFormat puts their borders.
            fill = context.chartDoc.getAxisGroup(0).getValueAxis().getAreaFormat();
            if(fill == null) {
                fill = new SpFillRecord();
                context.chartDoc.getAxisGroup(0).getValueAxis().setAreaFormat(fill);
            }
            if(setShapeNull)
                context.chartDoc.getAxisGroup(0).getValueAxis().setShapeProps((ShapePropsRecord) null);

        } else if(context.getElementName().equals("backWall") || context.getElementName().equals("sideWall")) {
            fill = context.chartDoc.getAxisGroup(0).getCategoryAxis().getAreaFormat();
            if(fill == null) {
                fill = new SpFillRecord();
                context.chartDoc.getAxisGroup(0).getCategoryAxis().setAreaFormat(fill);
            }
            if(setShapeNull)
                context.chartDoc.getAxisGroup(0).getCategoryAxis().setShapeProps((ShapePropsRecord) null);

        } else if(context.getElementName().equals("title")) {
            if(context.getParentElementName().equals("chart")) {
                fill = context.chartDoc.getTitle().getTextProperties().getAreaFormat();
                if(fill == null) {
                    fill = new SpFillRecord();
                    context.chartDoc.getTitle().getTextProperties().setAreaFormat(fill);
                }
                if(setShapeNull)
                    context.chartDoc.getTitle().getTextProperties().setShapeProps((ShapePropsRecord) null);
                
            } else {
                // Unlike applyLineFormat, this branch does not create missing axis titles, so the
                // axis title must already exist when a fill is applied to it.
                ChartTextProperties titleProp;
                if(context.getParentElementName().equals("catAx") || context.getParentElementName().equals("dateAx")) {
                    titleProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxisTitle().getTextProperties();
                } else if(context.getParentElementName().equals("valAx")) {
                    titleProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxisTitle().getTextProperties();
                } else if(context.getParentElementName().equals("serAx")) {
                    titleProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxisTitle().getTextProperties();
                } else {
                    return null;
                }
                
                fill = titleProp.getAreaFormat();
                if(fill == null) {
                    fill = new SpFillRecord();
                    titleProp.setAreaFormat(fill);
                }
                if(setShapeNull)
                    titleProp.setShapeProps((ShapePropsRecord) null);
            }
            
        } else if(context.getElementName().equals("dLbls")
                || context.getElementName().equals("dLbl")) {
            
            short index;
            if(context.getElementName().equals("dLbls"))
                index = -1;
            else
                index = context.context.pointIndex;
            
            // Uses the same label lookup as applyLineFormat, so the line and the fill of one label
            // end up on the same text properties.
            Axis axis = context.chartDoc.getDataLabel(context.chartDoc.getSeriesCount() - 1, index);
            if(axis == null) {
                axis = ChartReader3.createDataLabel(context, (short)4, (short)(context.chartDoc.getSeriesCount()-1), index);
            }
             
            fill = axis.getTextProperties().getAreaFormat();
            if(fill == null) {
                fill = new SpFillRecord();
                axis.getTextProperties().setAreaFormat(fill);
            }
            
            if(setShapeNull)
                axis.getTextProperties().setShapeProps((ShapePropsRecord) null);
            
        } else if(context.getElementName().equals("upBars")
                || context.getElementName().equals("downBars")) {
            ChartUpDownBars upDown;
            if(context.getElementName().equals("upBars"))
                upDown = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getUpBars();
            else
                upDown = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getDownBars();

            // For up and down bars, the area format is created when missing, and shape properties
            // are cleared on request, as for the other targets.
            fill = upDown.getAreaFormat();
            if(fill == null) {
                fill = new SpFillRecord();
                upDown.setAreaFormat(fill);
            }
            if(setShapeNull)
                upDown.setShapeProps((ShapePropsRecord) null);
        }
        
        // fill is still null here for any element name not matched above.
        return fill;
    }
    
    /**
     * Clears the fill by turning auto off and setting pattern 0 on the target's fill record, and
     * drops its shape properties through getFillRecord(true). Nothing happens when the element has
     * no fill record.
     */
    private void clearFill() {
        SpFillRecord fill = getFillRecord(true);
        if(fill == null)
            return;
        
        if(fill != null) {
            fill.setAuto(false);
            fill.setPattern((short)0);
        }
    }
    
        
    /**
     * Installs the fill format gathered in shapeContext as the shape fill of the current element.
     * It needs both a fill record and shape properties and returns early when either is null.
     * shapeContext must be set whenever pendingPictureFill is.
     */
    private void applyPictureFill() {
        SpFillRecord fill = getFillRecord(false);
        ShapePropsRecord prop = getShapeProps(null);
        if(fill == null || prop == null)
            return;
        
        fill.setAuto(false);
        
        // A new ShapeContainer is tied to the document before any fill format is placed on it.
        if(prop.getShape() == null) {
            prop.setShape(new ShapeContainer());
            prop.getShape().setDocument(context.document);
        }
        
        FillFormat fillFormat = context.shapeContext.getFillFormat();
        // A positive image index is moved out of the workbook image pool. The data is fetched, the
        // pool entry is released, the index is set to -1, and the ImageData is kept as the picture
        // property. If the pool returns null, the index is still reset and no picture is stored.
        if(fillFormat.getImageIndex() > 0) {
            int imageIndex = fillFormat.getImageIndex();
            ImageData data = context.workbook.getImagePool().get(imageIndex);
            context.workbook.getImagePool().release(imageIndex);
            fillFormat.setImageIndex(-1);
            if(data != null)
                fillFormat.setProperty(FillFormat.PICTURE_PROPERTY, data);
        }
        
        prop.getShape().setFillFormat(fillFormat);
        
        // Fill mode 5, with a stretch rectangle whose four sides are all exactly 0.5, switches the
        // fill type to 6. Any other mode or rectangle keeps the type already in the fill format;
        // for example, a left of 0.4 leaves it unchanged.
        if(context.shapeContext.getFillMode().intValue() == 5 
                && context.shapeContext.getStretchRect() != null 
                && context.shapeContext.getStretchRect().getLeft() == 0.5
                && context.shapeContext.getStretchRect().getBottom() == 0.5
                && context.shapeContext.getStretchRect().getTop() == 0.5
                && context.shapeContext.getStretchRect().getRight() == 0.5)
        {
            prop.getShape().getFillFormat().setType(6);
        }
    }
    
    /**
     * Places the drawing's referenced image as the background fill of the current element. A new
     * ChartFrameRecord is built with auto position and size off, angle NaN, no rounding or shadow,
     * and border type 1. It is passed to getShapeProps, which attaches it to the target for every
     * element except up and down bars.
     */
    private void applyBackgroundImage() {
        ChartFrameRecord chartFrame = new ChartFrameRecord();
        chartFrame.setAutoPosition(false);
        chartFrame.setAngle(Double.NaN);
        chartFrame.setAutoSize(false);
        chartFrame.setRounded(false);
        chartFrame.setShadow(false);
        chartFrame.setBorderType((short)1);
        ShapePropsRecord prop = getShapeProps(chartFrame);
        // getShapeProps returns null for element names it does not list, and then no background is
        // written.
        if(prop == null)
            return;
        if(prop.getShape() == null) {
            prop.setShape(new ShapeContainer());
            prop.getShape().setDocument(context.document);
        }
        
        // The image comes from the workbook image list, by the drawing's image reference index,
        // not from the pool used by applyPictureFill. Image index -1 matches what applyPictureFill
        // leaves after taking an image out of the pool, and a null image leaves the picture
        // property unset.
        FillFormat fillFormat = new FillFormat();
        fillFormat.setImageIndex(-1);
        ImageData data = context.workbook.getImages().getImage(context.drawing.getImageRef().getIndex());
        if(data != null)
            fillFormat.setProperty(FillFormat.PICTURE_PROPERTY, data);
        // Type 3, scale 1.0 and zero margins and offsets fix how the image is placed; rotation
        // with the shape is turned on.
        fillFormat.setType(3);
        fillFormat.setRotateWithShape(true);
        fillFormat.setScale(1.0);
        fillFormat.setMargins(new Margins(0.0, 0.0, 0.0, 0.0));
        fillFormat.setOffsetX(0.0);
        fillFormat.setOffsetY(0.0);
        
        prop.getShape().setFillFormat(fillFormat);
    }
    
    /**
     * Finds or creates the ShapePropsRecord for the current element. For every target except up
     * and down bars, it sets the target's frame to frameRec, which may be null. For the same
     * targets, it creates a default area format when none exists, or passes the existing one to
     * ChartReader3.prepareAreaFormat. Returns null for unlisted element names and for titles under
     * an unknown parent.
     */
    private ShapePropsRecord getShapeProps(ChartFrameRecord frameRec) {
        ShapePropsRecord shapeProps = null;
        
        if(context.getElementName().equals("ser")) {
            ChartSeries series = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
            if(series.getDataFormat() == null) {
                series.setDataFormat(new ChartAxisGroup(context.chartDoc));
            }
            
            // The frame is replaced even when frameRec is null. As a result, applySolidFill and
            // applyPictureFill, which pass null, remove a frame that applyBackgroundImage set
            // earlier on the same target.
            series.getDataFormat().setFrame(frameRec);
            shapeProps = series.getDataFormat().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                series.getDataFormat().setShapeProps(shapeProps);
            }

            // A missing area format gets a fresh default record from createDefaultFillRecord,
            // while an existing one goes to prepareAreaFormat instead of being replaced.
            if(series.getDataFormat().getAreaFormat() == null) {
                series.getDataFormat().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, series.getDataFormat().getAreaFormat());
            }
            
        } else if(context.getElementName().equals("dPt") || context.getElementName().equals("bandFmt")) {
            int seriesIndex;
            if(context.getElementName().equals("bandFmt"))
                seriesIndex = 0;
            else
                seriesIndex = context.chartDoc.getSeriesCount() - 1;
            ChartSeries series = context.chartDoc.getSeries(seriesIndex);
            // The same point lookup as in the fill and line paths, so one data point's line, fill
            // and shape properties all land on one ChartAxisGroup.
            ChartAxisGroup axisGroup = series.getDataPointFormat(context.context.pointIndex);
            if(axisGroup == null)
                axisGroup = ChartReader3.createDataPointFormat(context, series);
            
            axisGroup.setFrame(frameRec);
            shapeProps = axisGroup.getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                axisGroup.setShapeProps(shapeProps);
            }
                
            if(axisGroup.getAreaFormat() == null) {
                axisGroup.setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, axisGroup.getAreaFormat());
            }
            
        } else if(context.getElementName().equals("chartSpace")) {
            // The chart area frame gets frameRec, shape properties and an area format in that
            // order, all on the same frame object.
            context.chartDoc.getChartArea().getFrame().setFrame(frameRec);
            shapeProps = context.chartDoc.getChartArea().getFrame().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                context.chartDoc.getChartArea().getFrame().setShapeProps(shapeProps);
            }
            
            if(context.chartDoc.getChartArea().getFrame().getAreaFormat() == null) {
                context.chartDoc.getChartArea().getFrame().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, context.chartDoc.getChartArea().getFrame().getAreaFormat());
            }
            
        } else if(context.getElementName().equals("plotArea")) {
            context.chartDoc.getAxisGroup(0).getPlotArea().setFrame(frameRec);
            shapeProps = context.chartDoc.getAxisGroup(0).getPlotArea().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                context.chartDoc.getAxisGroup(0).getPlotArea().setShapeProps(shapeProps);
            }
            
            if(context.chartDoc.getAxisGroup(0).getPlotArea().getAreaFormat() == null) {
                context.chartDoc.getAxisGroup(0).getPlotArea().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, context.chartDoc.getAxisGroup(0).getPlotArea().getAreaFormat());
            }

        } else if(context.getElementName().equals("legend")) {
            ChartLegend legend = context.chartDoc.getLegend();
            shapeProps = legend.getFrame().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                legend.getFrame().setShapeProps(shapeProps);
            }
            
            legend.getFrame().setFrame(frameRec);
            if(legend.getFrame().getAreaFormat() == null) {
                legend.getFrame().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, legend.getFrame().getAreaFormat());
            }

        } else if(context.getElementName().equals("floor")) {
            // The floor's shape properties and frame go on the value axis of axis group 0, and the
            // wall's on the category axis below, matching getFillRecord.
            shapeProps = context.chartDoc.getAxisGroup(0).getValueAxis().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                context.chartDoc.getAxisGroup(0).getValueAxis().setShapeProps(shapeProps);
            }
            
            context.chartDoc.getAxisGroup(0).getValueAxis().setFrame(frameRec);
            if(context.chartDoc.getAxisGroup(0).getValueAxis().getAreaFormat() == null) {
                context.chartDoc.getAxisGroup(0).getValueAxis().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, context.chartDoc.getAxisGroup(0).getValueAxis().getAreaFormat());
            }

        } else if(context.getElementName().equals("backWall") || context.getElementName().equals("sideWall")) {
            shapeProps = context.chartDoc.getAxisGroup(0).getCategoryAxis().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                context.chartDoc.getAxisGroup(0).getCategoryAxis().setShapeProps(shapeProps);
            }
            
            context.chartDoc.getAxisGroup(0).getCategoryAxis().setFrame(frameRec);
            if(context.chartDoc.getAxisGroup(0).getCategoryAxis().getAreaFormat() == null) {
                context.chartDoc.getAxisGroup(0).getCategoryAxis().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, context.chartDoc.getAxisGroup(0).getCategoryAxis().getAreaFormat());
            }

        } else if(context.getElementName().equals("title")) {
            // As in getFillRecord, axis titles and the chart title are read without being created,
            // so they must already exist.
            ChartTextProperties titleProp;
            if(context.getParentElementName().equals("chart")) {
                titleProp = context.chartDoc.getTitle().getTextProperties();
                
            } else if(context.getParentElementName().equals("catAx") || context.getParentElementName().equals("dateAx")) {
                titleProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxisTitle().getTextProperties();
                
            } else if(context.getParentElementName().equals("valAx")) {
                titleProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxisTitle().getTextProperties();
                
            } else if(context.getParentElementName().equals("serAx")) {
                titleProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxisTitle().getTextProperties();
                
            } else {
                return null;
            }
            
            shapeProps = titleProp.getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                titleProp.setShapeProps(shapeProps);
            }
            
            titleProp.setFrame(frameRec);
            if(titleProp.getAreaFormat() == null) {
                titleProp.setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, titleProp.getAreaFormat());
            }

        } else if(context.getElementName().equals("dLbls")
                || context.getElementName().equals("dLbl")) {
            
            short index;
            if(context.getElementName().equals("dLbls"))
                index = -1;
            else
                index = context.context.pointIndex;
            
            // Label lookup and creation match applyLineFormat and getFillRecord, with index -1 for
            // dLbls and the point index for dLbl.
            Axis axis = context.chartDoc.getDataLabel(context.chartDoc.getSeriesCount() - 1, index);
            if(axis == null) {
                axis = ChartReader3.createDataLabel(context, (short)4, (short)(context.chartDoc.getSeriesCount()-1), index);
            }
             
            shapeProps = axis.getTextProperties().getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                axis.getTextProperties().setShapeProps(shapeProps);
            }
            
            axis.getTextProperties().setFrame(frameRec);
            if(axis.getTextProperties().getAreaFormat() == null) {
                axis.getTextProperties().setAreaFormat(createDefaultFillRecord());
            } else {
                ChartReader3.prepareAreaFormat(context, axis.getTextProperties().getAreaFormat());
            }

        } else if(context.getElementName().equals("upBars")
                || context.getElementName().equals("downBars")) {
            ChartUpDownBars upDown;
            if(context.getElementName().equals("upBars"))
                upDown = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getUpBars();
            else
                upDown = context.chartDoc.getChartGroup(context.context.chartGroupIndex).getDownBars();

            // Up and down bars get only shape properties here: no frame is set, and no area format
            // is created or prepared.
            shapeProps = upDown.getShapeProps();
            if(shapeProps == null) {
                shapeProps = new ShapePropsRecord();
                upDown.setShapeProps(shapeProps);
            }
        }

        return shapeProps;
    }
    
    /**
     * Every call builds a new record with the same fixed arguments, so targets never share one
     * default fill object.
     */
    private SpFillRecord createDefaultFillRecord() {
        return new SpFillRecord(-1, -1, (short)1, (short)39, (short)39, false, false);
    }
    
    /**
     * Handles the pending invert flag. Series and data points get an enabled
     * InvertIfNegativeRecord, created when missing. Legend, titles, data labels, chart area and
     * plot area instead get UnknownRecord.CONTINUE added to their record group. Any other element
     * name changes nothing.
     */
    private void applyInvertIfNegative() {
        if(context.getElementName().equals("ser")) {
            ChartSeries series = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
            
            if(series.getDataFormat() == null) {
                series.setDataFormat(new ChartAxisGroup(context.chartDoc));
            }
            if(series.getDataFormat().getInvertRecord() == null) {
                series.getDataFormat().setInvertRecord(new InvertIfNegativeRecord());
            }
                    
            series.getDataFormat().getInvertRecord().setEnabled(true);
            
        } else if(context.getElementName().equals("dPt")) {
            // Unlike the line and fill paths, dPt here always uses the last series, and bandFmt is
            // not handled.
            ChartSeries series = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
            ChartAxisGroup axisGroup = series.getDataPointFormat(context.context.pointIndex);
            if(axisGroup == null)
                axisGroup = ChartReader3.createDataPointFormat(context, series);
            if(axisGroup.getInvertRecord() == null) {
                axisGroup.setInvertRecord(new InvertIfNegativeRecord());
            }
            axisGroup.getInvertRecord().setEnabled(true);
            
        } else if(context.getElementName().equals("legend")) {
            // The legend frame's record group receives the CONTINUE record; no invert record is
            // created for it.
            context.chartDoc.getLegend().getFrame().getRecordGroup().add(UnknownRecord.CONTINUE);
            
        } else if(context.getElementName().equals("title")) {
            ChartTextProperties textProp;
            // Titles are chosen by parent, as elsewhere; a title under any other parent receives
            // nothing, and axis titles must already exist.
            if(context.getParentElementName().equals("chart")) {
                context.chartDoc.getTitle().getTextProperties().getRecordGroup().add(UnknownRecord.CONTINUE);
                
            } else if(context.getParentElementName().equals("catAx") || context.getParentElementName().equals("dateAx")) {
                textProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getCategoryAxisTitle().getTextProperties();
                textProp.getRecordGroup().add(UnknownRecord.CONTINUE);
                
            } else if(context.getParentElementName().equals("valAx")) {
                textProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getValueAxisTitle().getTextProperties();
                textProp.getRecordGroup().add(UnknownRecord.CONTINUE);
                
            } else if(context.getParentElementName().equals("serAx")) {
                textProp = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex).getSeriesAxisTitle().getTextProperties();
                textProp.getRecordGroup().add(UnknownRecord.CONTINUE);
                
            }
        
        } else if(context.getElementName().equals("dLbls")
                || context.getElementName().equals("dLbl")) {

            short index;
            if(context.getElementName().equals("dLbls"))
                index = -1;
            else
                index = context.context.pointIndex;
            
            // Label lookup matches the other paths, so a label created here is the same one later
            // line or fill steps would find.
            Axis axis = context.chartDoc.getDataLabel(context.chartDoc.getSeriesCount() - 1, index);
            if(axis == null) {
                axis = ChartReader3.createDataLabel(context, (short)4, (short)(context.chartDoc.getSeriesCount()-1), index);
            }
            axis.getTextProperties().getRecordGroup().add(UnknownRecord.CONTINUE);
            
        } else if(context.getElementName().equals("chartSpace")) {
            context.chartDoc.getChartArea().getFrame().getRecordGroup().add(UnknownRecord.CONTINUE);
            
        } else if(context.getElementName().equals("plotArea")) {
            context.chartDoc.getAxisGroup(0).getPlotArea().getRecordGroup().add(UnknownRecord.CONTINUE);
        }
    }
    
    /**
     * Applies pending settings to the marker of the last series, or of that series' current data
     * point, chosen by the parent element because the current element is the marker itself. The
     * marker record is created when missing. Line and fill colors become palette indices, and a
     * clear fill sets no-fill. Pending picture, background and invert settings are reset without
     * effect. For any other parent, the method returns before any flag is reset.
     */
    private void applyMarker() {
        ChartSeries series = context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1);
        
        ChartAxisGroup axisGroup;
        // A series-level marker goes on the series data format, which is created when missing.
        if(context.getParentElementName().equals("ser")) {
            axisGroup = series.getDataFormat();
            if(axisGroup == null) {
                axisGroup = new ChartAxisGroup(context.chartDoc);
                series.setDataFormat(axisGroup);
            }
        } else if(context.getParentElementName().equals("dPt")) {
            // A point-level marker goes on the current point's format, created through
            // createDataPointFormat when absent.
            axisGroup = series.getDataPointFormat(context.context.pointIndex);
            if(axisGroup == null) {
                axisGroup = ChartReader3.createDataPointFormat(context, series);
            }
        } else {
            return;
        }
        
        if(axisGroup.getMarker() == null)
            axisGroup.setMarker(new MarkerRecord());
        MarkerRecord marker = axisGroup.getMarker();
        
        // Only the line color is taken over, as a palette index with automatic line color turned
        // off; the drawing line's width and dash style are not used for markers.
        if(context.pendingLineFormat) {
            marker.setAutoLineColor(false);
            
            LineFormat lineFormat = context.drawing.getLineFormat();
            // A type-8 color is resolved only for the palette lookup; unlike fillLineRecord, the
            // drawing's color is not rewritten.
            if(lineFormat.getColor().getType() == 8) {
                Color c = XlsxReaderUtil.resolveColorRef(lineFormat.getColor(), context.document).toColor(context.document, 255);
                marker.setLineColorIndex((short)context.workbook.getPalette().getColorIndex(c));
            } else {
                marker.setLineColorIndex((short)context.workbook.getPalette().getColorIndex(lineFormat.getColor().toColor(null)));
            }
            
            context.pendingLineFormat = false;
            
        } 
        
        // The fill color is resolved from pictureContext and mapped to its nearest palette index,
        // and pictureContext is then cleared, as in endElement.
        if(context.pendingSolidFill) {
            marker.setAuto(false);
            marker.setNoFill(false);
            
            Color c = XlsxReaderUtil.resolveColor(context.pictureContext, context.document);
            marker.setFillColorIndex((short)context.workbook.getPalette().getColorIndex(c));
            
            context.pendingSolidFill = false;
            context.pictureContext = null;
        }
        
        // Checked after the solid fill, so when both are pending the marker ends up with no fill.
        if(context.pendingClearFill) {
            marker.setAuto(false);
            marker.setNoFill(true);
            context.pendingClearFill = false;
        }
        
        // Picture, background and invert settings are not applied to markers; their flags, and
        // shapeContext, are simply reset.
        if(context.pendingPictureFill) {
            context.pendingPictureFill = false;
            context.shapeContext = null;
        }
        
        if(context.pendingBackground) {
            context.pendingBackground = false;
        }
        
        if(context.pendingInvertIfNegative) {
            context.pendingInvertIfNegative = false;
        }
    }
}
