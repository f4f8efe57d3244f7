/*
 * Reads a worksheet part and holds the sheet-level state its handlers fill in: the sheet name,
 * visibility, a count, the target Sheet and the drawing settings. initHandlers registers fixed
 * handlers for sheetPr, sheetViews and drawing in handlerCache, while createHandler builds others
 * by element name. Flag changes are passed up to the parent reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetView;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ChartSettings;

public class WorksheetReader extends XlsxPartReader
{

    public WorksheetReader()
    {
    }

    public WorksheetReader(XlsxPartReader xlsxpartreader, ZipFile zipfile, String s)
        throws XlsxIoException
    {
        super(xlsxpartreader, zipfile, s);
    }

    @Override
    protected XmlElementHandler createHandler(String s)
    {
        // rowBreaks and sheetView both get a new SheetElementHandler; any name not listed returns
        // null.
        if(s.equals("rowBreaks"))
            return new SheetElementHandler(this);
        if(s.equals("pageMargins"))
            return new PageMarginsHandler(this);
        if(s.equals("pageSetup"))
            return new PageSetupHandler(this);
        if(s.equals("sheetView"))
            return new SheetElementHandler(this);
        else
            return null;
    }

    @Override
    protected void initHandlers()
    {
        handlerCache.put("sheetPr", new SheetPropertiesHandler(this));
        handlerCache.put("sheetViews", new SheetViewsHandler(this));
        handlerCache.put("drawing", new DrawingHandler(this));
    }

    protected void setSheetName(String s)
    {
        sheetName = s;
    }

    protected void setVisible(boolean flag)
    {
        visible = flag;
    }

    protected void setCount(int i)
    {
        count = i;
    }

    protected void setDocument(Sheet sheet)
    {
        document = sheet;
    }

    protected int getCount()
    {
        return count;
    }

    protected String getSheetName()
    {
        return sheetName;
    }

    protected boolean isVisible()
    {
        return visible;
    }

    @Override
    public void setFlag(int i)
    {
        // Flags are not kept here but forwarded to parentReader.
        parentReader.setFlag(i);
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean flag)
    {
        hidden = flag;
    }

    protected SheetView createSheetView(Sheet sheet)
    {
        // Each call builds a new SheetView for the given sheet.
        return new SheetView(sheet);
    }

    public void setDrawing(ChartSettings chartsettings)
    {
        drawing = chartsettings;
    }

    /** The theme of the workbook's drawings (the workbook reader's name for {@link #setDrawing(ChartSettings)}). */
    public void setChartSettings(ChartSettings chartsettings)
    {
        setDrawing(chartsettings);
    }

    /** The sheet the part is read into (the sheet list handler's name for {@link #setDocument(Sheet)}). */
    public void setDrawing(Sheet sheet)
    {
        // Shares the name setDrawing with the ChartSettings overload, so the argument type decides
        // whether the sheet or the drawing settings are set.
        setDocument(sheet);
    }

    protected String sheetName;
    /**
     * hidden and visible are separate fields, each set only by its own setter, so setting one does
     * not change the other.
     */
    protected boolean visible;
    protected boolean hidden;
    protected int count;
    protected Sheet document;
    public static byte FORMAT_VERSION = 2;
    protected ChartSettings drawing;
}
