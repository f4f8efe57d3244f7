/*
 * Reads a comments part into rich-text runs for one sheet. initHandlers maps each element name to
 * a handler, and the run handlers share this object's runFormat, runCount, runs and textBuffer
 * fields. Because of that sharing, a run element must open before its font or text children are
 * handled. Package-private static accessors let those handlers read and write the private entries
 * and currentFormat fields and trim the runs array.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.base.util.PathUtil;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Sheet;

public class ColumnReadContext extends XlsxPartReader {
    private List entries;
    Sheet document;
    /** The names of the authors, in the order the comments refer to them by authorId. */
    final List<String> authors = new ArrayList<>();
    /**
     * Incremented by RunHandler each time a run element ends, so it counts the runs finished so
     * far.
     */
    int runCount;
    /**
     * Holds a clone of workbook font 0 while a run is open and is null otherwise; the run property
     * handlers (FontNameHandler, SetFlagHandler, AutoFlagHandler, LineWidthHandler) write into it.
     */
    TextFormat runFormat;
    FormatRun[] runs;
    StringBuffer textBuffer;
    private TextRunInfo currentFormat;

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
        this.partName = PathUtil.getFileName(partName);

        // Called last so that it sees the final partName; here it has no effect, because
        // loadRelationships is overridden empty.
        loadRelationships();
    }

    @Override
    protected void loadRelationships() throws XlsxIoException {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initHandlers() {
        // Handlers are keyed by element local name; createHandler below returns null for every
        // name, so it supplies nothing beyond what is registered here.
        handlerCache.put("comments", new CommentsNoOpHandler(this));
        handlerCache.put("authors", new ColumnReadNoopHandler(this));
        handlerCache.put("author", new AuthorHandler(this));
        handlerCache.put("commentList", new ListResetHandler(this));
        handlerCache.put("comment", new CommentHandler(this, null));
        handlerCache.put("r", new RunHandler(this, null));
        handlerCache.put("text", new ColumnReadNoopHandler(this));

        handlerCache.put("rPr", new NoopMuHandler(this,null));
        handlerCache.put("b", new SetFlagHandler(this));
        handlerCache.put("i", new AutoFlagHandler(this));
        handlerCache.put("u", new ColumnReadNoopHandler(this));
        handlerCache.put("sz", new LineWidthHandler(this));
        handlerCache.put("color", new ColumnReadNoopHandler(this));
        handlerCache.put("rFont", new FontNameHandler(this,null));
        handlerCache.put("family", new EmptyElementHandler4(this, null));
        handlerCache.put("t", new TextRunReader(this));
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
        FormatRun[] newArray = new FormatRun[count];
        System.arraycopy(runs, 0, newArray, 0, count);
        runs = newArray;
    }

    /**
     * @return the comments read, each a {@link TextRunInfo}.
     */
    protected List getComments() {
        return entries;
    }

    void setEntries(List entries) {
        this.entries = entries;
    }

    static TextRunInfo setCurrentFormat(ColumnReadContext context, TextRunInfo format) {
        context.currentFormat = format;
        return format;
    }

    static TextRunInfo getCurrentFormat(ColumnReadContext context) {
        return context.currentFormat;
    }

    static void truncateRuns(ColumnReadContext context, int count) {
        context.truncateRuns(count);
    }

    static List getEntries(ColumnReadContext context) {
        return context.entries;
    }
}
