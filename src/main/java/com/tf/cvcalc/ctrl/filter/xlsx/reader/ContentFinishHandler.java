/*
 * When its element starts, reads the sheet's drawing relationship part through the worksheet
 * reader, hands it the reader's drawing and reads it. For sheets whose type is 2, the chart read
 * from the drawing becomes the sheet's chart and every drawing object on the sheet is removed. A
 * read failure is logged and the sheet keeps whatever drawing state it already had.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

/**
 * drawing part를 읽어 시트에 반영하는 Handler
 */
public class ContentFinishHandler extends ElementHandler {

    final WorksheetReader context;

    protected ContentFinishHandler(WorksheetReader wr) {
        super(wr);
        context = wr;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

        try {
            // The returned part is cast to DrawingCellContext, so the reader produced for the
            // drawing relationship must be of that type.
            DrawingCellContext dr = (DrawingCellContext)context.readPart(
                    context.document.getSheetId(), OpenXmlConstants.drawingRel.toString(),
                    context.document);

            dr.setDrawing(context.drawing);            
            dr.read();
            
            // type이 2인 sheet이면 읽은 chart를 설정하고 남은 항목을 모두 제거한다.
            if (context.document.getSheetType() == 2) {
                context.document.setChart(dr.getChart());
                // Removes index 0 and re-reads the count on every pass, so the loop ends only when
                // the collection is empty.
                while (true) {
                    int length = context.document.getDrawingObjects().getCount();
                    if (length <= 0)  break;
                    context.document.getDrawingObjects().remove(0);
                }
            }
        } catch (XlsxIoException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {

    }

}
