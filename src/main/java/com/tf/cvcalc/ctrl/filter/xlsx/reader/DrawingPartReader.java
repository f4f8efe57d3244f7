/*
 * Reads a theme part. The constructor registers a ThemeHandler for the DrawingML main namespace.
 * parsePart runs the base parse and then pulls the chart settings out of that handler, and
 * getChartSettings returns them.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

public class DrawingPartReader extends XlsxPartReader {
    com.tf.cvcalc.doc.Workbook workbook;
    com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings chartSettings;

    public DrawingPartReader(
            XlsxPartReader aParentReader, ZipFile aZf, String aUri, com.tf.cvcalc.doc.Workbook aBook
    )
        throws XlsxIoException {
        super(aParentReader, aZf, aUri);
        // The workbook is assigned before registerThemeHandler, which passes it to the
        // SheetDrawingContext; reversing these would hand the context null.
        this.workbook = aBook;
        
        registerThemeHandler();
        new ThemeColorPalette(aBook.getPalette());
    }
    
    private void registerThemeHandler() {
        this.registerHandler("http://schemas.openxmlformats.org/drawingml/2006/main",
                new ThemeHandler(new com.tf.cvcalc.ctrl.filter.xlsx.SheetDrawingContext(this, workbook)));
    }
    
    @Override
    protected ElementHandler createHandler(String nameSpace) {
        return null;
    }

    @Override
    protected void initHandlers() {
    }

    @Override
    public boolean parsePart() {
        boolean ret;

        ret = super.parsePart();
        
        ThemeHandler aThemeHandler = (ThemeHandler)extraHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main");

        // Taken even when the base parse returns false; getChartSettings stays null until
        // parsePart runs.
        chartSettings = aThemeHandler.getTheme();
        
        return ret;
    }
    
    public com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings getChartSettings() {
        return chartSettings;
    }
}
