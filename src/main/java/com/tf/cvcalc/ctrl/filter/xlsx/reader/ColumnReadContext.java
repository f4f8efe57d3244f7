/*
 * Reads a comments part into rich-text runs for one sheet. initHandlers maps each element name to
 * a handler, and the run handlers share this object's runFormat, runCount, runs and textBuffer
 * fields. Because of that sharing, a run element must open before its font or text children are
 * handled. Package-private static accessors let those handlers read and write the private entries
 * and currentFormat fields and trim the runs array.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.util.PathUtil;

public class ColumnReadContext extends CommentsReader {
    private List entries;
    Sheet document;
    /**
     * Incremented by RunHandler each time a run element ends, so it counts the runs finished so
     * far.
     */
    int runCount;
    /**
     * Holds a clone of workbook format 0 while a run is open and is null otherwise;
     * FontNameHandler writes the font name into it.
     */
    com.tf.cvcalc.base.format.TextFormat runFormat;
    TextRun[] runs;
    StringBuffer textBuffer;
    private TextRunInfo currentFormat;
    /** The names of the authors, in the order the comments refer to them by authorId. */
    final List<String> authors = new ArrayList<>();

    public ColumnReadContext(XlsxPartReader parent, ZipFile zipFile, String partName, final Sheet worksheet)
            throws XlsxIoException {
        super(parent, zipFile, partName);
        document = worksheet;
    }

    /**
     * comments.xml 파일의 이름을 설정하는 메소드이다.
     */
    @Override
    protected void setPartPath(String partName) throws XlsxIoException {
        // basePath is fixed to xl/ whatever name is passed in, and the name is normalized before
        // relationships load.
        this.basePath = "xl/";
        this.partName = PathUtil.normalize(partName);

        // Called last so that it sees the final partName; here it has no effect, because
        // loadRelationships is overridden empty.
        loadRelationships();
    }

    @Override
    protected void loadRelationships() throws XlsxIoException {
    }

    /** The part's content: the normalized partName is its whole path in the package. */
    @Override
    protected InputStream openPartStream() throws IOException {
        return zipFile.getInputStream(zipFile.getEntry(partName));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initHandlers() {
        // Handlers are keyed by element local name; createHandler below returns null for every
        // name, so it supplies nothing beyond what is registered here.
        handlerCache.put("comments", new NoOpElementHandler(this, null));
        handlerCache.put("authors", new IgnoringMuHandlerB(this, null));
        handlerCache.put("author", new IgnoringMuHandler(this, null));
        handlerCache.put("commentList", new ListResetHandler(this, null));
        handlerCache.put("comment", new CommentHandler(this, null));
        handlerCache.put("r", new RunHandler(this, null));
        handlerCache.put("text", new TextElementHandler(this, null));

        handlerCache.put("rPr", new NoopMuHandler(this,null));
        handlerCache.put("b", new SetFlagHandler(this,null));
        handlerCache.put("i", new AutoFlagHandler(this,null));
        handlerCache.put("u", new NoopMuHandler2(this,null));
        handlerCache.put("sz", new LineWidthHandler(this,null));
        handlerCache.put("color", new CellBodyHandler(this,null));
        handlerCache.put("rFont", new FontNameHandler(this,null));
        handlerCache.put("family", new EmptyElementHandler4(this, null));
        handlerCache.put("t", new TextRunReader(this,null));
    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        return null;
    }

    /**
     * runs 배열을 앞에서부터 count 개만 남기도록 잘라낸다.
     */
    private void truncateRuns(final int count) {
        // Keeps runs[0..count-1]. count must lie between 0 and runs.length, since arraycopy throws
        // for a larger count and array creation throws for a negative one. For example, five runs
        // with count 3 keep the first three.
        TextRun[] newArray = new TextRun[count];
        System.arraycopy(runs, 0, newArray, 0, count);
        runs = newArray;
    }

    /**
     * @return Returns the entries.
     */
    protected List getEntries() {
        return entries;
    }

    /**
     * Stores the list and returns it, so a caller can assign and use it in one expression.
     */
    static List storeEntries(ColumnReadContext context, List entries) {
        context.entries = entries;
        return entries;
    }

    static TextRunInfo storeCurrentFormat(ColumnReadContext context, TextRunInfo format) {
        context.currentFormat = format;
        return format;
    }

    static TextRunInfo currentFormatOf(ColumnReadContext context) {
        return context.currentFormat;
    }

    static void truncateRunsOf(ColumnReadContext context, int count) {
        context.truncateRuns(count);
    }

    static List entriesOf(ColumnReadContext context) {
        return context.entries;
    }

    /** The comments read, each a {@link TextRunInfo}: the entries. */
    @Override
    protected List getComments() {
        return entries;
    }

    void setEntries(List entries) {
        this.entries = entries;
    }

    static TextRunInfo setCurrentFormat(ColumnReadContext context, TextRunInfo format) {
        return storeCurrentFormat(context, format);
    }

    static TextRunInfo getCurrentFormat(ColumnReadContext context) {
        return currentFormatOf(context);
    }

    static void truncateRuns(ColumnReadContext context, int count) {
        truncateRunsOf(context, count);
    }

    static List getEntries(ColumnReadContext context) {
        return entriesOf(context);
    }

    /** The comments element: nothing to read. */
    static class NoOpElementHandler extends CommentsNoOpHandler {
        NoOpElementHandler(ColumnReadContext reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** The authors element: its author children are read one by one. */
    static class IgnoringMuHandlerB extends ColumnReadNoopHandler {
        IgnoringMuHandlerB(ColumnReadContext reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** An author element: the name comments refer to by authorId. */
    static class IgnoringMuHandler extends AuthorHandler {
        IgnoringMuHandler(ColumnReadContext reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** A comment's text element: its runs and t children are read. */
    static class TextElementHandler extends ColumnReadNoopHandler {
        TextElementHandler(ColumnReadContext reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** A run's underline: not kept. */
    static class NoopMuHandler2 extends ColumnReadNoopHandler {
        NoopMuHandler2(ColumnReadContext reader, SyntheticMarker marker) {
            super(reader);
        }
    }

    /** A run's color: not kept. */
    static class CellBodyHandler extends ColumnReadNoopHandler {
        CellBodyHandler(ColumnReadContext reader, SyntheticMarker marker) {
            super(reader);
        }
    }
}
