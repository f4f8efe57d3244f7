package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatSupport;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

/**
 * The processor that parses sharedStrings.xml
 */
public class SharedStringsHandler extends XlsxPartReader implements FormatSupport {
    Workbook workbook = null;
    int runCount;
    boolean rich = false;
    CellFormat format = null;
    boolean inRun;
    StringBuffer text;
    com.tf.cvcalc.base.text.FormatRun[] runs;
    int runIndex;

    // the state the handlers of the items share, under the names they use
    Workbook book;
    StringBuffer textBuffer;
    boolean insertAtIndex;
    int insertIndex;
    int stringIndex;
    boolean hasUniqueCount;
    /** Whether the run being read has its own run properties (rPr). */
    boolean enabled;
    CellFormat currentFormat;
    /** The font of the run being read, under each name its property handlers use. */
    RunFormat properties;
    RunFormat target;
    RunFormat currentItem;
    RunFormat settings;
    RunFormat currentFont;
    RunFormat fontFormat;
    RunFormat colorList;

    /**
     * Construct
     * 
     * @param workbook
     *            the workbook for this part.
     * 
     * @param parentContext
     *            similar to the parent node in a DOM document or a parent
     *            stylesheet in cascading style sheet.
     * 
     * @param file
     *            the Excel file.
     * 
     * @param partName
     *            the name of this part.
     * 
     * @throws XlsxIoException
     */
    public SharedStringsHandler(Workbook workbook, XlsxPartReader parentContext, ZipFile file,
            String partName) throws XlsxIoException {

        super(parentContext, file, partName);
        this.workbook = workbook;
        this.book = workbook;
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("sst", new UniqueCountHandler(this, null)); // Root
        handlerCache.put("si", new SharedStringItemHandler(this, null)); // String Item
        handlerCache.put("t", new TextNodeHandler(this, null)); // TextNode
        handlerCache.put("phoneticPr", new IgnoredPhoneticHandler(this, null)); // Phonetic Pr

    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        if (name.equals("sz")) {
            return new FloatValueHandler(this, null);
        } else if (name.equals("color")) {
            return new ColorListHandler(this, null);
        } else if (name.equals("rFont")) {
            return new SimpleValueHandler(this, null);
        } else if (name.equals("rPr")) {
            return new EnableFlagHandler(this, null);
        } else if (name.equals("r")) {
            return new RichRunHandler(this, null);
        } else if (name.equals("b")) {
            return new RunBoldHandler(this, null);
        } else if (name.equals("family")) {
            return new ValueHandler(this, null);
        } else if (name.equals("charset")) {
            return new OverrideHandler2(this, null);
        } else if (name.equals("scheme")) {
            return new NoOpChartHandler(this, null);
        } else if (name.equals("strike")) {
            return new ShowGridHandler(this, null);
        } else if (name.equals("vertAlign")) {
            return new RunVerticalAlignHandler(this, null);
        }

        return null;
    }

    private void growRuns(int size) {
        com.tf.cvcalc.base.text.FormatRun[] newRuns = new com.tf.cvcalc.base.text.FormatRun[size];
        System.arraycopy(runs, 0, newRuns, 0, size);
        runs = newRuns;
    }



    static void growRunsOf(SharedStringsHandler sharedStringsHandler, int size) {
        sharedStringsHandler.growRuns(size);
        
    }
}
