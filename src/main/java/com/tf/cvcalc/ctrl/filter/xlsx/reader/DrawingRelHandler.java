/*
 * For an element whose r:id attribute is set, asks the chart reader to create the related part
 * reader and queues it in subReaders; that reader must be an AnchorReadContext. Before queuing, it
 * hands the reader the chart document, sheet, shape tree and two base sizes. It also makes sure
 * the sheet and the chart share one DrawingManager, creating the sheet's manager first if needed.
 * If creating the reader throws XlsxIoException, the error is logged and the element is skipped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.ChartModel;
import com.tf.cvcalc.ctrl.filter.biff.escher.DrawingManager;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

class DrawingRelHandler extends XmlElementHandler {
    
    final ChartReader3 parentContext;
    
    // The reader registers it by its own type (the private constructor's accessor).
    DrawingRelHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DrawingRelHandler(ChartReader3 parentContext) {
        super(parentContext);
        this.parentContext = parentContext;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        try {
            String anchorId = attrs.getValue("r:id");

            if (anchorId != null) {
                // The cast throws ClassCastException, which is not caught here, if the related
                // reader has another type.
                AnchorReadContext readContext = (AnchorReadContext) parentContext.createRelatedReader(null, anchorId, parentContext.document);
                readContext.setChartDoc( parentContext.chartDoc );
                
                // The sheet's manager is made first so the chart can adopt it below. A chart that
                // already has a manager keeps its own.
                if (parentContext.sheet.getDrawingManager() == null) {
                    parentContext.sheet.setDrawingManager(new DrawingManager(parentContext.sheet, parentContext.document.getDrawingGroup(), 1));
                }

                if (((ChartModel) parentContext.chartDoc).getDrawingManager() == null) {
                    ((ChartModel) parentContext.chartDoc).setDrawingManager(parentContext.sheet.getDrawingManager());
                }
                readContext.setSheet( parentContext.sheet);
                readContext.setSheetModel( parentContext.shapeTree);
                readContext.setBaseHeight( parentContext.seriesIndex );
                readContext.setBaseWidth( parentContext.chartIndex );

                // The queued reader is only configured here; it is run later by whatever processes
                // subReaders.
                parentContext.subReaders.add(readContext);
            }
        } catch (XlsxIoException e) {
            com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC,
                    e.getMessage(), e);
        }
    }

    DrawingRelHandler(ChartReader3 parentContext, SyntheticMarker access) {
        this(parentContext);
    }
}
