/*
 * Reads a theme part from the zip archive for chart loading by mapping each theme element name to
 * a handler instance in handlerCache. The names run from theme and themeElements through the
 * colour-scheme slots dk1, lt1, dk2, lt2, accent1 to accent6, hlink and folHlink, plus the sysClr
 * and srgbClr colour elements. Flag and index updates go straight to the parent reader instead of
 * being kept here. Package classes reach the chart workbook and the colour list through the static
 * getters.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

public class ChartContext extends AuxiliaryPartReader {

    private Workbook chartModel = null; //차트 정보가 담긴 workbook
    private List colors = new ArrayList();
    private byte [] colorBuffer;
    boolean active = true;
    /** Whether the scheme's colours are still to be read (false once the scheme is the default one). */
    boolean readingThemeColors = true;
    /** Whether the colour scheme element has started. */
    boolean drawingRefFound;
    /** The sheet the chart lies on. */
    private com.tf.cvcalc.doc.Sheet sheet;
    
    /**
     * Allocates a ten-byte colour buffer, then puts the window background colour at list index 0
     * and the window text colour at index 1; colors stays empty until this runs.
     */
    private void initDefaults () {
        this.colorBuffer = new byte [10];

        colors.add(0, SystemColor.window); // BACKGROUND
        colors.add(1, SystemColor.windowText); // FOREGROUND
    }
    /**
     * 메인 생성자 입니다. 
     */
    public ChartContext(final XlsxPartReader parentReader, final ZipFile zf, final String partName, com.tf.cvcalc.doc.Sheet sheet) throws XlsxIoException {
        super(parentReader, zf, partName);   
        this.sheet = sheet;
    }

    @Override
    protected void initHandlers(){
        handlerCache.put("theme", new IgnoringThemeHandler(this));
        handlerCache.put("themeElements", new IgnoringThemeElementsHandler(this));
        handlerCache.put("clrScheme", new DrawingRefHandler(this));
        // dk1
        handlerCache.put("dk1", new SheetNoOpHandler(this));
        handlerCache.put("sysClr", new EmptyElementHandler6(this));
        // lt1
        handlerCache.put("lt1", new EmptyHandler(this));
        // dk2
        handlerCache.put("dk2", new EmptyHandlerA(this));
        handlerCache.put("srgbClr", new ThemeColorHandler (this));
        handlerCache.put("lt2", new SilentElementHandler (this));

        handlerCache.put("accent1", new NoopThemeAccent1Handler (this));
        handlerCache.put("accent2", new EmptyElementHandler5 (this));
        handlerCache.put("accent3", new NoOpStartEndReader(this));
        handlerCache.put("accent4", new ThemeAccent4Handler (this));
        handlerCache.put("accent5", new ThemeAccent5Handler (this));
        handlerCache.put("accent6", new ThemeAccent6Handler (this));
        handlerCache.put("hlink", new IgnoredElementHandlerD(this));
        handlerCache.put("folHlink", new IgnoredFolHlinkHandler (this));
        
    }

    @Override
    protected XmlElementHandler createHandler(String qName){
        // Always returns null, so in this reader only the names registered in initHandlers have a
        // handler.
        return null;
    }

    
    
    public void setChartModel (Workbook chartBook) {
        this.chartModel = chartBook;
    }
    
    @Override
    public void setFlag(int flag){
        // The flag is not stored here; the parent reader receives it unchanged, and setIndex below
        // does the same with the index.
        parentReader.setFlag(flag);
    }
    
    @Override
    public void setIndex(int index){
        parentReader.setIndex(index);
    }
    
    static Workbook getChartModel(ChartContext context){
        return context.chartModel;
    }

    static List getColors(ChartContext context){
        return context.colors;
    }

    /** The workbook that holds the chart, as the colour handlers name it: getChartModel. */
    static Workbook getWorkbook(ChartContext context) {
        return context.chartModel;
    }

    static Workbook getChartDoc(ChartContext context) {
        return context.chartModel;
    }

    /** The theme's colours read so far, as the colour handlers name them: getColors. */
    static List getThemeColors(ChartContext context) {
        return context.colors;
    }

    static com.tf.cvcalc.doc.Sheet getSheet(ChartContext context) {
        return context.sheet;
    }
}
