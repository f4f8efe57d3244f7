package com.tf.cvcalc.ctrl.filter.chart;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.biff.escher.ChartEscherShape;
import com.tf.cvcalc.doc.CalcDocument;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetData;
import com.tf.cvcalc.doc.Workbook;
import com.tf.drawing.DrawingShape;
import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;

/**
 * Reads the drawing of a chart substream: the escher records of an MSODRAWING record, and the shapes they
 * describe, which become the children of a {@link ChartEscherShape}.
 */
public class ChartEscherReader {

    private final ChartBiffReader reader;

    public ChartEscherReader(ChartBiffReader reader) {
        this.reader = reader;
    }

    /**
     * Makes the group of a drawing on a chart.
     *
     * @param host the chart object whose chart holds the drawing
     * @param workbook the workbook
     * @param recordData the MSODRAWING record, its header first
     */
    public static ChartEscherShape createEscherContainer(SheetData host, Workbook workbook, byte[] recordData) {
        return new ChartEscherShape(host);
    }

    /** Adds the escher data of the reader's current record to the drawing. */
    public void readRecords(ChartEscherShape shape) {
        shape.appendData(reader.copyRecordData());
    }

    /**
     * Makes a shape of each escher shape of the drawing (the group's patriarch aside) and adds it to the group.
     * A drawing whose records cannot be read keeps no shapes.
     */
    public static void processEscherContainer(CalcDocument document, ChartEscherShape shape) {
        byte[] data = shape.getEscherData();
        DefaultEscherRecordFactory factory = new DefaultEscherRecordFactory();
        try {
            for (int pos = 0; pos + 8 <= data.length;) {
                EscherRecord record = factory.createRecord(data, pos);
                pos += record.fillFields(data, pos, factory);
                addShapes((Sheet) document, shape, record);
            }
        } catch (RuntimeException e) {
            DebugLog.log(LogCategory.CALC, e.getMessage(), e);
        }
    }

    private static void addShapes(Sheet document, ChartEscherShape group, EscherRecord record) {
        if (record.getRecordId() == EscherContainerRecord.SP_CONTAINER) {
            EscherSpRecord sp = ((EscherContainerRecord) record).getChildById(EscherSpRecord.RECORD_ID);
            if (sp != null && (sp.getFlags() & EscherSpRecord.FLAG_PATRIARCH) == 0) {
                DrawingShape child = document.createShape(sp.getShapeType(), true, false);
                child.setShapeId(sp.getShapeId());
                group.addChild(child);
            }
            return;
        }
        for (EscherRecord child : record.getChildRecords()) {
            addShapes(document, group, child);
        }
    }
}
