package com.tf.cvcalc.ctrl.filter.txt;

import com.tf.cvcalc.ctrl.filter.Delimiters;
import com.tf.cvcalc.ctrl.filter.FilterException;
import com.tf.cvcalc.ctrl.filter.ImportFilter;
import com.tf.cvcalc.ctrl.filter.LineReader;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.Filter;
import com.tf.cvcalc.doc.filter.FilterEntry;
import com.tf.cvcalc.doc.filter.FilterParams;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.io.DataStream;

import java.io.IOException;
import java.util.List;

/**
 * Simple importer of delimited text file.
 */
public class TextImporter extends Delimiters implements Filter, ImportFilter
{
    protected Workbook document;
    protected Sheet sheet;
    private LineReader reader;
    private DataStream stream;
    private int rowLimit;
    private String delimiter;
    private FilterParams filterContext;

    public TextImporter(Workbook document, String delimiter)
    {
        this.document = document;
        this.document.setMode(1);
        this.document.reset();
        this.sheet = this.document.getActiveSheet();
        this.delimiter = delimiter;
    }

    public final void importText() throws IOException
    {
        try
        {
            addSheet();
            sheet.prepare(0, 1000);
            writeSheet();
            sheet.complete();
        }
        catch (IOException e)
        {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            throw new FilterException(3);
        }
    }

    private void addSheet()
    {
        sheet.setName("Sheet");
    }

    private void closeReader()
    {
        try
        {
            reader.close();
        }
        catch (Exception e)
        {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

    private void writeSheet() throws IOException
    {
        filterContext.getContentHandler().load(sheet, 0, 0, true);
    }

    /**
     * Read the line and build large string followed by double-quotes
     * 
     * @return (String)NON-double-quote-ended-lines or (null)EOF
     * @throws java.io.IOException
     */
    private String readRecord() throws IOException
    {
        // read the a line
        String readStr = reader.readLine();
        String ret = readStr;

        boolean lastQuoteClosed = false;
        int prevDoubleQuote = -1;
        int doubleQuote = -1;
        // If the field is double-quoted(column level)
        while (readStr != null)
        {
            prevDoubleQuote = readStr.lastIndexOf(delimiter + "\"");
            doubleQuote = readStr.lastIndexOf("\"");
            // In case two double-quotes (prev and present)
            if (prevDoubleQuote != -1)
            {
                // If the last pair double-quotes is pair
                if(doubleQuote <= prevDoubleQuote + 1)
                {
                    lastQuoteClosed = true;
                    // read the next line
                    readStr = reader.readLine();
                    if (readStr != null)
                    {
                        ret += "\n" + readStr;
                    }
                }
                else
                {
                    // the a double-quote has been closed
                    break;
                }
            }
            // In case first double-quote
            else if (doubleQuote == 0 && lastQuoteClosed == false)
            {
                lastQuoteClosed = true;
                // read the next line
                readStr = reader.readLine();
                if (readStr != null)
                {
                    ret += "\n" + readStr;
                }
            }
            // Add the all of words under the double-quote of the last column of a line
            else if (doubleQuote == -1 && lastQuoteClosed == true)
            {
                // read the next line
                readStr = reader.readLine();
                if (readStr != null)
                {
                    ret += "\n" + readStr;
                }
            }
            // the a double-quote has been closed
            else
            {
                break;
            }
        }
        return ret;
    }

    protected void setCellText(int row, int col, String text) throws IOException
    {
        sheet.setStringIndex(row, col, document.addString(text), (short)0);
    }

    public Workbook getDocument() {
        return document;
    }

    public boolean doImport() throws IOException {
        importText();
        return true;
    }

    public FilterEntry[] getFormats() {
        return null;
    }

    public FilterEntry[] getSubtotals() {
        return null;
    }

    public int getStreamSize() {
        return stream == null ? 0 : stream.size();
    }

    /**
     * get the first row in sheet.
     */
    public int getFirstRow() {
        return 0;
    }

    /**
     * get the row limit
     */
    public int getRowLimit() {
        return rowLimit;
    }

    // 3 for tab-delimited text, 2 otherwise
    public int getDelimiterType() {
        return delimiter.equals("\t") ? 3 : 2;
    }

    public void setFilterContext(FilterParams params) throws IOException {
        filterContext = params;
        stream = params.getDataStream();

        if (stream == null && params.getSource() == null) {
            throw new FilterException(2);
        }
    }

    public List getNames() {
        return null;
    }

    public List getErrors() {
        return null;
    }

    public DataStream getStream() {
        return stream;
    }
}
