/*
 * Builds one comment entry for each comment element on the ColumnReadContext. startElement resets
 * the shared text buffer, a 100-slot run array and the run count, and records the referenced cell.
 * endElement trims the runs to the count and stores the text and runs on the current TextRunInfo.
 * It then appends that TextRunInfo to the entries and clears the shared state. The two calls must
 * pair up, because endElement uses what startElement created.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.text.TextRun;
import com.tf.cvcalc.doc.CellReference;
import com.tf.cvcalc.doc.CellReferenceUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for comment element.
 *
 */
class CommentHandler extends XmlElementHandler {
    final ColumnReadContext reader;

    private CommentHandler(final ColumnReadContext contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    /**
     * Starts a new comment and reads the cell it refers to.
     */
    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // initilize the runs
        ColumnReadContext.setCurrentFormat(reader, new TextRunInfo());
        reader.textBuffer = new StringBuffer();
        reader.runs = new TextRun[100];
        reader.runCount = 0;

        final String refString = attributesIn.getValue("ref");
        // Without a ref attribute the entry keeps no cell position.
        if (refString != null) {
            final CellReference cellRef = new CellReference();
            CellReferenceUtil.parseReference(reader.document, cellRef, 0, 0,
                    refString, false);
            // The reference is parsed relative to row 0 and column 0; its row is stored through
            // setStart and its column through setEnd.
            ColumnReadContext.getCurrentFormat(reader).setStart(cellRef.getRow());

            ColumnReadContext.getCurrentFormat(reader).setEnd(cellRef.getColumn());
        }
        final String authorId = attributesIn.getValue("authorId");
        if (authorId != null && Integer.parseInt(authorId) < reader.authors.size()) {
            ColumnReadContext.getCurrentFormat(reader).setAuthor(reader.authors.get(Integer.parseInt(authorId)));
        }
    }

    /**
     * Stores the collected text and runs of the comment, then clears them.
     */
    @Override
    public void endElement(final String uriIn) throws SAXException {
        ColumnReadContext.truncateRuns(reader, reader.runCount);
        ColumnReadContext.getCurrentFormat(reader).setName(
                reader.textBuffer.toString());
        ColumnReadContext.getCurrentFormat(reader).setRuns(reader.runs);
        ColumnReadContext.getEntries(reader).add(ColumnReadContext.getCurrentFormat(reader));

        // Nulling the shared fields after the entry is stored keeps a later element from adding to
        // this comment.
        ColumnReadContext.setCurrentFormat(reader, (TextRunInfo) null);
        reader.textBuffer = null;
        reader.runs = null;

    }

    CommentHandler(final ColumnReadContext contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
