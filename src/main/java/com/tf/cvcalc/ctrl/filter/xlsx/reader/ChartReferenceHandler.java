package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.drawing.openxml.drawingml.im.DrawingMLElementHandler;
import com.tf.drawing.openxml.drawingml.im.DrawingMLImportContext;

import org.xml.sax.Attributes;

/**
 * This class is a handler class to read the chart which is referenced by drawing.xml
 * 
 */
public class ChartReferenceHandler extends DrawingMLElementHandler {

    /** It holds the zip file */
    ZipFile zipFile;
    /** It holds sheet reader's instance */
    DrawingReaderBase sheetReader;

    public ChartReferenceHandler(DrawingMLImportContext ctx) {
        super(ctx);
    }

    @Override
    public void handleText(String text) {
        super.handleText(text);
    }

    @Override
    public void startElement(String name, Attributes attributes) {

        if (name.equals("chart")) {
            String rIdStr = attributes.getValue("id");
            if (rIdStr == null)
                return;
            sheetReader.loadChart(rIdStr);
        } else if (name.equals("rId")) {
            // nothing is read for rId
        }
    }

    /**
     * set the zip file data
     * 
     * @param zipFile
     */
    public void setZipFile(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    /**
     * Sets the drawing sheet reader
     * 
     * @param sheet
     */
    public void setSheetReader(DrawingReaderBase sheet) {
        this.sheetReader = sheet;
    }
}
