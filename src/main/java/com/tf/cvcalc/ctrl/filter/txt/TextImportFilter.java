/*
 * Imports a delimited or fixed-width text file into a Sheet, one line per row. The isFlag setting
 * chooses the delimited reader, which then needs DelimitedFilterSettings, or the fixed-width
 * reader, which then needs FixedWidthFilterSettings. Each field passes through localizeNumber and
 * normalizeSign, is written by setCell and is then formatted by applyFormat. setCell tries a date
 * for type-2 columns first, then a number with '%' handling, then text, sharing numberParser and
 * cellFormat with its helpers. getDimensions rereads the file on its own to measure rows and
 * columns, and overflow records any cell written past the sheet's bounds.
 */
package com.tf.cvcalc.ctrl.filter.txt;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.LocaleFormats;
import com.tf.cvcalc.base.format.NumberParser;
import com.tf.cvcalc.base.format.ParseContext;
import com.tf.cvcalc.base.util.CharUtil;
import com.tf.cvcalc.base.util.NumberScanner;
import com.tf.cvcalc.ctrl.filter.DimensionProvider;
import com.tf.cvcalc.ctrl.filter.SheetLoader;
import com.tf.cvcalc.ctrl.filter.WrappedDocumentException;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.FileNames;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TextImportFilter implements SheetLoader, DimensionProvider {

    private FilterSettings settings;
    private BufferedReader reader;
    /**
     * Counts the lines consumed so far, starting at 1. skipLines compares it with the start line,
     * and the readers advance it at each line end.
     */
    private int lineNumber = 1;
    protected Sheet document;
    private XFile file;
    private Workbook workbook;

    /**
     * Set by setCell when a cell lands beyond the sheet's max row or column. The cell is still
     * written, and load reports the overflow afterwards.
     */
    private boolean overflow;
    /**
     * Set by loadLocaleFormat and used as the format code for cells parsed as dates.
     */
    private short localeIndex = 0;


    /**
     * Shared scanner: setCell reads its getFormatCode after parseNumber has run, so parseNumber
     * must be the last scan before that read.
     */
    private NumberScanner numberParser = new NumberScanner();

    /** Format of the cell currently being set, prepared by tryParseNumber. */
    CellFormat cellFormat = null;

    /**
     * Constructor
     * @param workbook . . . The current document.
     * @param settings . . . Options concerning file format.
     * @param file . . . The incoming .csv or .txt file.
     */
    public TextImportFilter(Workbook workbook, FilterSettings settings,
            XFile file) {

        this.workbook = workbook;
        this.settings = settings;
        this.file = file;
    }

    /**
     * Wraps the file in a buffered reader using the settings' encoding. Any IOException, including
     * an unsupported encoding name, leaves reader null and is only logged, so callers must check
     * for null.
     */
    private void openReader(XFile file) {

        try {
            InputStream inputStream = XFUtil.getInputStream(file);
            InputStreamReader inputReader = new InputStreamReader(inputStream,
                    settings.getEncoding());
            reader = new BufferedReader(inputReader);
        } catch (IOException ioe) {
            reader = null;
            DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
        }
    }


    /**
     *
     * @param sheet                 A sheet to be loaded from the specified file
     * @param firstRow              The index of the first row to receive cell data
     * @param firstColumn           the index of the first column to receive cell data
     * @param ignoreDimensionHeuristic if true, then
     *                              {@link WrappedDocumentException} will not be thrown
     *                              in the case when the file contains more cells than
     *                              the specified size of the document, provided by
     *                              {@code sheet}.
     * @return a range describing the boundaries of the actually loaded cells.
     */
    public CellRange load(Sheet sheet, int firstRow, int firstColumn,
                          boolean ignoreDimensionHeuristic) {

        try {

            document = sheet;
            // The sheet is renamed from the file name before any data is read, so it is renamed
            // even when loading later returns null.
            document.setName(FileNames.toSheetName(file.getName()));

            openReader(file);
            // A file that could not be opened yields null rather than an exception.
            if (reader == null) {
                return null;
            }
            loadLocaleFormat();
            // A start line beyond the workbook's max row returns null without reading any cells.
            if (settings.getStartLine() > sheet.getBook().getMaxRow()) {
                return null;
            } else {
                CellRange result = null;
                // The cast inside each reader means that a true flag needs DelimitedFilterSettings
                // and a false flag needs FixedWidthFilterSettings.
                if (settings.isFlag()) {
                    result = readDelimited(firstRow, firstColumn);
                } else {
                    result = readFixedWidth(firstRow, firstColumn);
                }

                // Overflow is checked only after the whole file is read, so the exception carries
                // the full range of what was loaded.
                if (!ignoreDimensionHeuristic && overflow) {
                    throw new WrappedDocumentException(result);
                }

                return result;
            }
        } finally {
            // Both readers already close the stream on success. This close covers the early-return
            // and exception paths, and closing a stream a second time has no effect.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioe) {
                DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
            }
        }
    }

    /**
     * Looks up the workbook's index for the current locale's first date format. It must run before
     * reading, because tryParseNumber stamps successfully parsed dates with this index.
     */
    private void loadLocaleFormat() {
        LocaleFormats formats = new LocaleFormats(LocaleProvider.getLocale());
        String dateFormatString = formats.getDateFormats()[0];
        localeIndex = document.getBook().getNumberFormats()
                .getIndex(dateFormatString);
    }

    /**
     * Reads the file one character at a time, splitting at enabled delimiters outside quotes and
     * starting a new row at LF, CR or CRLF. It returns the rectangle from the first cell to the
     * last row and the widest column, or null on an IOException.
     */
    private CellRange readDelimited(int firstRow, int firstColumn) {

        DelimitedFilterSettings dSettings =
                (DelimitedFilterSettings) settings;
        ArrayList columns = dSettings.getColumns();
        StringBuilder cell = new StringBuilder();
        int row = firstRow;
        int greatestColumn = firstColumn;
        int column = firstColumn;
        // colNo indexes the column format list, while column is the sheet column. They advance
        // together except for skipped type-3 columns, where only colNo moves.
        int colNo = 0;
        boolean inQuotes = false;
        int ch;
        int prevCh = -1;

        try {
            skipLines();
            while ((ch = reader.read()) != -1) {

                // Grows the format list so that columns.get(colNo) below is always in range, even
                // for lines with more fields than were configured.
                if (columns.size() <= colNo) {
                    dSettings.addColumns(1); // and do size++
                }

                // The qualifier toggles quoting, and a qualifier that reopens quotes right after
                // closing them is kept. For example, "a""b" becomes a"b: the second quote closes,
                // the third reopens and appends, and the outer quotes are never appended.
                if (dSettings.getTextQualifier() != null
                        && ch == dSettings.getTextQualifier().charAt(0)) {
                    inQuotes = inQuotes == false;
                    if (inQuotes && prevCh == ch) {
                        cell.append((char)ch);
                    }
                }

                // A delimiter counts only outside quotes, so a quoted "x,y" stays one field.
                if (inQuotes == false
                        && (dSettings.isSpaceDelimited()    && ch == ' '
                        ||  dSettings.isCommaDelimited()    && ch == ','
                        ||  dSettings.isSemicolonDelimited()    && ch == ';'
                        ||  dSettings.isTabDelimited()      && ch == '\t'
                        ||  dSettings.getOtherDelimiter() != null
                        && ch == dSettings.getOtherDelimiter().charAt(0))) {

                    // Makes sure a format also exists for the field after this delimiter, before
                    // the next character is handled.
                    if (columns.size() == colNo + 1) {
                        columns.add(dSettings.newColumn());
                    }

                    // is the column skipped (type 3)?
                    if (columns.get(colNo) != null
                            && ((ColumnFormat)columns.get(
                            colNo)).getType() == 3) {
                        // Skipped column: its text is dropped and only colNo advances, so the next
                        // field goes into the same sheet column.
                        cell.delete(0, cell.length());
                        colNo++;
                    } else if (dSettings.isMergeRepeated()) {
                        // With merging, a delimiter equal to the previous character discards the
                        // empty cell. "a,,b" puts a in column 0 and b in column 1, while without
                        // merging b lands in column 2.
                        if (prevCh == ch) {
                            cell.delete(0, cell.length());
                        } else {
                            storeCell(cell.toString(), columns, colNo, column,
                                    row);
                            cell.delete(0, cell.length());
                            column++;
                            colNo++;
                            prevCh = ch;
                        }
                    } else {    // if (dSettings.isMergeRepeated())
                        storeCell(cell.toString(), columns, colNo, column, row);
                        cell.delete(0, cell.length());
                        column++;
                        colNo++;
                    }
                } else if (ch == '\n' && !inQuotes) {
                    // LF ends the record: flush the pending field, move to the next row and reset
                    // both column counters.
                    lineNumber++;
                    storeCell(cell.toString(), columns, colNo, column, row);
                    cell.delete(0, cell.length());
                    row++;
                    // greatestColumn holds the highest sheet column index that any line reached.
                    greatestColumn = Math.max(greatestColumn, column);
                    column = firstColumn;
                    colNo = 0;
                } else if (ch == '\r' && !inQuotes) {
                    // CR also ends a record. The next character is read at once so that CRLF
                    // counts as a single line break.
                    lineNumber++;
                    // \r\n
                    int subCh = reader.read();
                    // is the column skipped (type 3)?
                    if (!(columns.get(colNo) != null && ((ColumnFormat)columns.
                            get(colNo)).getType() == 3)) {
                        // The flush is left out for a skipped column, which storeCell would also
                        // ignore.
                        storeCell(cell.toString(), columns, colNo, column, row);
                    }
                    cell.delete(0, cell.length());
                    row++;
                    greatestColumn = Math.max(greatestColumn, column);
                    column = firstColumn;
                    colNo = 0;
                    // a lone \r already consumed the first character of the next line
                    if (subCh != '\n' && subCh != -1) {
                        cell.append((char)subCh);
                    }
                } else if ((dSettings.getTextQualifier() == null)
                        || (dSettings.getTextQualifier() != null
                            && ch != dSettings.getTextQualifier().charAt(0))) {
                    // Ordinary characters are appended. Qualifier characters are never appended
                    // here and reach the cell only through the doubled-quote case above.
                    cell.append((char)ch);
                }

                // prevCh feeds both the doubled-qualifier test and the merge-repeated test.
                prevCh = ch;
            }
            // Flushes the last line. After a trailing newline the cell is empty, and setCell
            // ignores empty content.
            storeCell(cell.toString(), columns, colNo, column, row);
            greatestColumn = Math.max(greatestColumn, column);
            reader.close();
            return new CellRange(firstRow, firstColumn, row, greatestColumn);
        } catch (IOException ioe) {
            DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
        }

        return null;
    }

    /**
     * Discards whole lines until lineNumber reaches the start line. For example, a start line of 3
     * skips two lines. An IOException stops skipping early.
     */
    private void skipLines() {

        int start = settings.getStartLine();
        while (start > lineNumber) {
            try {
                reader.readLine();
                lineNumber++;
            } catch (IOException ioe) {
                DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
                break;
            }
        }
    }

    /**
     * Writes one field, using a fresh default format when colNo is past the list and doing nothing
     * for type-3 columns.
     */
    private void storeCell(String cellContent, ArrayList columns, int colNo,
            int firstColumn, int row) {

        ColumnFormat colFormat = null;
        if (colNo >= columns.size()) {
            colFormat = settings.newColumn();
        } else {
            colFormat = (ColumnFormat)columns.get(colNo);
        }
        if (colFormat.getType() == 3) {
            return;
        }

        // Separators are converted to the workbook's symbols first, so the trailing-minus test
        // scans a string the number scanner can accept.
        String localeContent = localizeNumber(cellContent);
        localeContent = normalizeSign(colFormat, localeContent);
        try {
            setCell(row, firstColumn, localeContent, colFormat);
        } catch (IOException ioe) {
            DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
        }

        // This must follow setCell, because applyFormat clones whatever format the cell holds
        // after being written.
        applyFormat(colFormat, row, firstColumn, localeContent);
    }

    /**
     * Moves a trailing minus to the front when that option is on, the column is not a date column,
     * and the rest parses as a number. For example, "12.5-" becomes "-12.5" while "abc-" is left
     * unchanged.
     */
    private String normalizeSign (ColumnFormat colFormat, String cellContnet) {
        // add trailing minus
        if (settings.isTrailingMinus()
                && colFormat.getType() != 2
                && cellContnet.endsWith("-")
                && !Double.isNaN(parseNumber(
                cellContnet.substring(0,cellContnet.length()-1).toCharArray()))) {
            cellContnet = "-" + cellContnet.substring(0,cellContnet.length()-1);
        }
        return cellContnet;
    }

    /**
     * Replaces the file's decimal and group characters, taken as the first character of each
     * setting, with the scanner's symbols. With file settings ',' and '.' and scanner symbols '.'
     * and ',', "1.234,5" becomes "1,234.5".
     */
    private String localizeNumber(String strUS) {
        char fileDecimal = settings.getDecimalSeparator().charAt(0);
        char fileGroup = settings.getGroupSeparator().charAt(0);
        StringBuilder sb = new StringBuilder(strUS.length());
        for (int i = 0; i < strUS.length(); i++) {
            char c = strUS.charAt(i);
            if (c == fileDecimal) {
                sb.append(NumberScanner.getSymbols().getDecimalSeparator());
            } else if (c == fileGroup) {
                sb.append(NumberScanner.getSymbols().getGroupingSeparator());
            } else {
                sb.append(c);
            }
        }
        String strLoc = sb.toString();
        // The converted string is kept only if the scanner accepts it as a number. Otherwise the
        // original text is returned, so non-numeric text keeps its separators.
        try {
            NumberScanner ns = new NumberScanner();
            ns.scan(document.getBook().getNumberFormats(),
                    strLoc.toCharArray());
            return strLoc;
        } catch (NumberFormatException ex) {
            return strUS;
        }
    }

    /**
     * Splits each line at absolute character positions from the column marks and writes field col
     * to sheet column firstColumn + col. It returns the rectangle spanning every line and every
     * configured field, or null on an IOException.
     */
    private CellRange readFixedWidth(int firstRow, int firstColumn) {

        StringBuffer cell = new StringBuffer();
        FixedWidthFilterSettings fSettings =
                (FixedWidthFilterSettings) settings;
        // findFieldStart(n) gives the position of the (n+1)th mark, which is where field n ends.
        int colBeginIndex = fSettings.findFieldStart(0);
        int ch;
        int cellLength = 0;
        int row = firstRow;
        int col = 0;
        int prevCh = -1;

        skipLines();
        // When the first field boundary equals the sheet's max column, the whole line is read as a
        // single field instead.
        if (colBeginIndex == document.getMaxColumn()) {
            // single column
            return readSingleColumn(firstRow, firstColumn,
                    (ColumnFormat)fSettings.getColumns().get(0));
        }
        try {
            while ((ch = reader.read()) != -1) {
                // CR, or an LF not preceded by CR, ends the line. An LF right after CR is neither
                // appended nor counted a second time.
                if (ch == '\r' || ch == '\n' && prevCh != '\r') {
                    lineNumber++;
                    if (fSettings.getColumns().size() != 0
                            && ((ColumnFormat)fSettings.getColumns().get(col)).getType()
                                    != 3) {
                        ColumnFormat colFormat =
                                (ColumnFormat)fSettings.getColumns().get(col);
                        String localeContent = localizeNumber(cell.toString());
                        localeContent = normalizeSign(colFormat, localeContent);
                        setCell(row,
                                firstColumn + col, localeContent, colFormat);
                        applyFormat(colFormat, row,
                                firstColumn + col, localeContent);
                    } else if (fSettings.getColumns().size() == 0) {
                        setCell(row, firstColumn + col, cell.toString(), null);
                    }
                    cellLength = 0;
                    cell.delete(0, cell.length());
                    // Boundaries are positions within the line, so the next line starts again at
                    // the first mark.
                    colBeginIndex = fSettings.findFieldStart(0);
                    col = 0;
                    row++;
                } else if (ch != '\n') {
                    cell.append((char)ch);
                    cellLength++;
                }
                prevCh = ch;

                // cellLength counts characters in the whole line, not in the field. With marks at
                // 3 and 7, "abcdefghij" stores "abc" at length 3 and "defg" at length 7, and "hij"
                // is stored at line end.
                if (cellLength == colBeginIndex) {
                    if (fSettings.getColumns().size() != 0
                            && ((ColumnFormat)fSettings.getColumns().get(col)).
                            getType() != 3) {
                        ColumnFormat colFormat =
                                (ColumnFormat)fSettings.getColumns().get(col);
                        String localeContent = localizeNumber(cell.toString());
                        localeContent = normalizeSign(colFormat, localeContent);
                        setCell(row,
                                firstColumn + col, localeContent, colFormat);
                        applyFormat(colFormat, row,
                                firstColumn + col, localeContent);
                    } else if (fSettings.getColumns().size() == 0) {
                        setCell(row, firstColumn + col, cell.toString(), null);
                    }
                    col++;
                    colBeginIndex = fSettings.findFieldStart(col);
                    cell.delete(0, cell.length());
                }
            }
            // Flushes a final line that has no line terminator.
            if (cell.length() > 0) {
                if (fSettings.getColumns().size() != 0
                        && ((ColumnFormat)fSettings.getColumns().get(col)).getType()
                                != 3) {
                    ColumnFormat colFormat =
                            (ColumnFormat)fSettings.getColumns().get(col);
                    String localeContent = localizeNumber(cell.toString());
                    localeContent = normalizeSign(colFormat, localeContent);
                    setCell(row,
                            firstColumn + col, localeContent, colFormat);
                    applyFormat(colFormat, row,
                            firstColumn + col, localeContent);
                } else if (fSettings.getColumns().size() == 0) {
                    setCell(row, firstColumn + col, cell.toString(), null);
                }
            }
            reader.close();
            // The last column is derived from the mark count: two marks give three fields, so the
            // range ends at firstColumn + 2.
            return new CellRange(firstRow, firstColumn, row, firstColumn + fSettings.getFieldCount() - 1);
        } catch (IOException ioe) {
            DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
        }

        return null;
    }

    /**
     * Places each whole line in one sheet column with the given format. Empty lines are skipped by
     * setCell but still advance the row.
     */
    private CellRange readSingleColumn(int firstRow, int firstColumn, ColumnFormat colFormat) {

        StringBuffer cell = new StringBuffer();
        int ch;
        int cellLength = 0;
        int row = firstRow;
        int prevCh = -1;

        try {
            while ((ch = reader.read()) != -1) {
                // CRLF produces one row, because the LF that follows a CR does not trigger a
                // second store.
                if (ch == '\r' || ch == '\n' && prevCh != '\r') {
                    setCell(row, firstColumn, cell.toString(), colFormat);
                    cell.delete(0, cell.length());
                    row++;
                }

                prevCh = ch;
                if (ch == '\n') {
                    continue;
                } else if (ch == '\r') {
                    continue;
                } else {
                    cell.append((char)ch);
                }
            }
            // Stores the last line. After a trailing newline this is empty and is ignored.
            setCell(row, firstColumn, cell.toString(), colFormat);
            reader.close();
            return new CellRange(firstRow, firstColumn, row, firstColumn);
        } catch (IOException ioe) {
            DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
        }

        return null;
    }

    /**
     * Clones the cell's current format and registers it as a new entry. Type 0 keeps it unchanged,
     * type 1 sets format code 49, and types 2 and 3 leave the cell as it is.
     */
    private void applyFormat(ColumnFormat colFormat, int row, int col, String str) {
        CellFormat cf = (CellFormat)document.getBook().getXfTable().get(document.getCell(row, col).getFormatIndex()).clone();
        if( colFormat.getType() == 0 ) {
            document.getCell(row, col).setFormatIndex(document.getBook(),(short)document.getBook().getXfTable().add(cf));
        } else if( colFormat.getType() == 1 ) {
            cf.setFormatCode((short)49);
            document.getCell(row, col).setFormatIndex(document.getBook(),(short)document.getBook().getXfTable().add(cf));
        } else if (colFormat.getType() == 2 || colFormat.getType() == 3) {
            // nothing to do for date and skipped columns
        }
    }

    /**
     * Clones the cell's current format into the cellFormat field for setCell to finish. For type-2
     * columns it tries a date and sets the code to localeIndex on success or 0 on failure. Any
     * other column returns -1, meaning not a date.
     */
    private double tryParseNumber(ColumnFormat colFormat, String cellContent, int row, int col) {
        double num = -1;
        cellFormat = (CellFormat)document.getBook().getXfTable().get(document.getCell(row, col).getFormatIndex()).clone();
        if (colFormat != null && colFormat.getType() == 2) {
            // case DATE
            num = parseDate(cellContent, colFormat);
            if (num != -1) {
                cellFormat.setFormatCode(localeIndex);
            } else {
                // trailing minus
                if (settings.isTrailingMinus()
                        &&  cellContent.lastIndexOf('-') != -1
                        && !Double.isNaN(parseNumber(cellContent.toCharArray()))) {
                    cellContent = "-" + cellContent.substring(0,cellContent.length()-2);
                }
                cellFormat.setFormatCode((short)0);
            }
            this.document.getBook().getNumberFormats();
        }
        return num;
    }

    /**
     * Returns NaN when the scanner rejects the text. On success the shared scanner also keeps the
     * format code that setCell reads.
     */
    private double parseNumber(char[] cbuff) {
        try {
            numberParser.scan(document.getBook().getNumberFormats(), cbuff);
            return numberParser.getValue();
        } catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    /**
     * Rejects text that contains any letter or lacks any punctuation, then turns each non-digit
     * into '/' and parses it with the pattern chosen by dateOrder. Returns -1 when parsing fails.
     */
    private double parseDate(String cellContent, ColumnFormat colFormat) {
        int dateOrder = colFormat.getDateOrder();
        char[] cbuff = cellContent.toCharArray();
        double num = -1.0;
        if(containsLetter(cbuff) || !containsSymbol(cbuff)) {
            return num;
        }
        // replace every non-digit by /
        String replaceString = "";
        String patternString = "";
        short k = 0;
        // Every non-digit becomes one '/', so separators such as '-' or '.' all read alike, and a
        // run of two separators gives two slashes.
        for(; k < cbuff.length; k++) {
            if(isDigit(cbuff[k])) {
                replaceString += cbuff[k];
            } else {
                replaceString += "/";
            }
        }

        // Date orders 0 to 5 choose a pattern. Any other value leaves the pattern empty.
        if(dateOrder == 0) {
            patternString = "mm/dd/yyyy";
        } else if(dateOrder == 1) {
            patternString = "dd/mm/yyyy";
        } else if(dateOrder == 2) {
            patternString = "yyyy/mm/dd";
        } else if(dateOrder == 3) {
            patternString = "mm/yyyy/dd";
        } else if(dateOrder == 4) {
            patternString = "dd/yyyy/mm";
        } else if(dateOrder == 5) {
            patternString = "yyyy/dd/mm";
        }
        num = parseDatePattern(replaceString, patternString);
        return num;
    }

    /**
     * Any exception from compiling or parsing yields -1. Otherwise the parser's value is returned
     * as is, zero included.
     */
    private double parseDatePattern(String source, String pattern) {
        double num = -1.0;
        ParseContext context = new ParseContext(source);
        try {
            num = new NumberParser().parse(new NumberParser().compilePattern(pattern), context, false);
        } catch(Exception ex) {
            return num;
        }
        if(num != 0) {
            return num;
        }
        return num;
    }
    private boolean containsLetter(char[] chars) {
        for(int k=0; k <chars.length; k++ ) {
            if(Character.isLetter(chars[k])) {
                return true;
            }
        }
        return false;
    }
    /**
     * True for any printable ASCII character that is neither a letter nor a digit, space included.
     */
    private boolean containsSymbol(char[] chars) {
        for(int k=0; k <chars.length; k++) {
            if((chars[k] >= 0x20 && chars[k] <= '/')
                    || (chars[k] >= ':' && chars[k] <= '@')
                    || (chars[k] >= '[' && chars[k] <= '`')
                    || (chars[k] >= '{' && chars[k] <= '~')) {
                return true;
            }
        }
        return false;
    }
    private boolean isDigit(char ch) {
        if('0' <= ch && ch <= '9') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes one value. Empty content is skipped, type-1 columns are stored as text, and otherwise
     * the value is tried as a date, then as a number, then stored as text.
     */
    protected void setCell(int row, int column, String cellData,
            ColumnFormat colFormat) throws IOException {

        // Empty cells neither write anything nor set the overflow flag.
        if(cellData.equals("")) {
            return;
        }

        if( row > document.getMaxRow() || column > document.getMaxColumn()) {
            overflow = true;
        }

        // Text columns bypass all parsing, so "007" keeps its leading zeros.
        if (colFormat != null && colFormat.getType() == 1) {
            document.setText(row, column, document.getBook().createText(cellData), (short)0);
            return;
        }

        // For a parsed date, cellFormat already carries the date format code from tryParseNumber
        // and is added as the cell's new format.
        double num = tryParseNumber(colFormat, cellData,row,column);
        if (num != -1) {
            document.setNumber(row, column, num,
                    document.getFormatIndex(row, column));
            document.getCell(row,column).setFormatIndex(document.getBook(),(short)document.getBook().getXfTable().add(cellFormat));
            return;
        }

        // parseNumber must run here, because both branches below rely on its result and the
        // non-percent branch reads numberParser's format code.
        char[] cbuff = cellData.toCharArray();
        num = parseNumber(cbuff);
        int index = cellData.indexOf('%');
        boolean percent = index != -1;

        if (!Double.isNaN(num)) {
            // case number
            if (index != -1) {
                // Strips every '%' and picks code 9 when only digits remain, otherwise 10. For
                // example, "25%" gives "25" with code 9 and the value 0.25, while "12.5%" gives
                // code 10 and the value 0.125.
                index = 0;
                cellData = "";
                for(int k=0; k <cbuff.length; k++) {
                    if(cbuff[k] != '%') {
                        cellData+= cbuff[k];
                    }
                }
                if(allDigits(cellData.toCharArray())) {
                    cellFormat.setFormatCode((short)9);
                } else {
                    cellFormat.setFormatCode((short)10);
                }
            } else {
                // Plain numbers take the format code the scanner inferred while parsing.
                cellFormat.setFormatCode(numberParser.getFormatCode());
                document.setNumber(row, column, num,
                        (short)document.getBook().getXfTable().add(cellFormat));
                return;
            }
            double number = 0.0d;
            try {
                // The value is reparsed with Double.parseDouble, which accepts only '.' as the
                // decimal point. On failure the text with '%' removed is stored as text.
                number = Double.parseDouble(cellData);
                if (percent) {
                    number = number / 100;
                }
            } catch (Exception ex) {
                document.setText(row, column,
                        document.getBook().createText(cellData), (short)0);
                return;
            }
            document.setNumber(row, column,
                    number, (short)document.getBook().getXfTable().add(cellFormat));
            document.getCell(row,column).getFormatIndex();
        } else {
            // case string
            document.setText(row, column,
                    document.getBook().createText(cellData), (short)0);
        }
    }

    /**
     * True when every character is a digit, and also for empty input.
     */
    private boolean allDigits(char[] cbuff) {
        for(int k=0; k < cbuff.length; k++) {
            if(!CharUtil.isDigit(cbuff[k])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens its own reader and counts the file's size without touching the sheet. The result is a
     * rectangle anchored at 0,0.
     */
    public CellRange getDimensions() {

        openReader(file);

        int row = 0;
        int column = 0;
        int greatestColumn = 0;

        // Fixed width: every line read counts as a row, and the width comes from the number of
        // column marks.
        if (settings.isFlag() == false) {

            try {
                while (reader.readLine() != null) {
                    row++;
                }
            } catch (IOException ioe) {
                DebugLog.log(LogCategory.CALC, ioe.getMessage(), ioe);
            } finally {
                try {
                    reader.close();
                } catch (IOException ioe) {
                }
            }

            FixedWidthFilterSettings fixedSettings =
                    (FixedWidthFilterSettings)settings;
            // Unlike readFixedWidth, the end column here is the field count itself, not the count
            // minus one.
            return new CellRange(0, 0, row, fixedSettings.getFieldCount());

        } else {

            DelimitedFilterSettings delimitedSettings =
                    (DelimitedFilterSettings)settings;
            int ch;
            int xch;
            try {
                try {
                    skipLines();
                    // lineNumber is reset after skipping, so a later load's skipLines skips the
                    // same lines again on its new reader.
                    this.lineNumber = 1;
                    while ((ch = reader.read()) != -1) {
                        // Each separator adds one, so a line's count is its last column index from
                        // 0. For example, "a,b,c" gives 2.
                        if (isSeparator((char)ch)) {
                            column++;
                        } else if (delimitedSettings.getTextQualifier() != null
                                && ch == delimitedSettings.getTextQualifier().charAt(0)) {
                            // if quoted, search for the end of the quote
                            while ((xch = reader.read()) != -1) {
                                // Everything up to the next qualifier is consumed, so separators
                                // and line breaks inside quotes are not counted.
                                if (delimitedSettings.
                                        getTextQualifier().charAt(0) == xch) {
                                    break;
                                }
                            }
                        } else if (ch == '\n') {
                            // Only lines that end with LF or CR update greatestColumn.
                            greatestColumn = Math.max(greatestColumn, column);
                            column = 0;
                            row++;
                        } else if (ch == '\r') {
                            row++;
                            greatestColumn = Math.max(greatestColumn, column);
                            column = 0;
                            // CR+LF case
                            xch = reader.read();
                            // The character after a CR is consumed here, so it counts only if it
                            // is a separator. Any other character is not examined again.
                            if (xch != '\n' && isSeparator((char)xch)) {
                                column++;
                            }
                        }
                    }
                } catch (Exception ex) {
                    DebugLog.log(LogCategory.CALC, ex.getMessage(), ex);
                }
            } finally {
                try {
                    reader.close();
                } catch (IOException ioe) {
                }
            }
            return new CellRange(0, 0, row, greatestColumn);
        }
    }

    /**
     * Tests the same enabled delimiters as readDelimited, using only the first character of the
     * other delimiter.
     */
    private boolean isSeparator(char ch) {
        DelimitedFilterSettings delimitedSettings = (DelimitedFilterSettings)settings;
        if (delimitedSettings.isSpaceDelimited() && ch == ' '
                || delimitedSettings.isCommaDelimited() && ch == ','
                || delimitedSettings.isSemicolonDelimited() && ch == ';'
                || delimitedSettings.isTabDelimited() && ch == '\t'
                || delimitedSettings.getOtherDelimiter() != null && ch == delimitedSettings.getOtherDelimiter().charAt(0)) {
            return true;
        }
        return false;
    }
}
