/*
 * Builds one shared-string table entry per element. The start callback resets the owner's text
 * buffer and run state. Between start and end, the owner's textBuffer, runs and runCount are
 * expected to be filled. The end callback wraps them in a SharedStringEntry and either inserts it
 * at the owner's insertIndex or appends it to the book's table.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class TextBodyHandler extends XmlElementHandler
{

    final SharedStringsHandler owner4;

    private TextBodyHandler(SharedStringsHandler owner)
    {
        super(owner);
        owner4 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        // Fresh buffer and a run array with room for 10 runs, with no run open yet.
        owner4.textBuffer = new StringBuffer();
        owner4.runs = new com.tf.cvcalc.base.text.FormatRun[10];
        owner4.runCount = 0;
        owner4.inRun = false;
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        // Empty text is stored as a single space with no runs, so "" becomes " ". The buffer is
        // not cleared in this branch.
        if(owner4.textBuffer.toString().equals(""))
        {
            owner4.textBuffer.append(" ");
            owner4.runs = null;
            com.tf.cvcalc.doc.SharedStringEntry temp_sharedstringentry = new com.tf.cvcalc.doc.SharedStringEntry(owner4.textBuffer.toString(), owner4.runs);
            // In insert mode insertIndex advances after each entry, so consecutive strings land in
            // order. For example, starting at 5, two strings go to positions 5 and 6.
            if(owner4.insertAtIndex)
                owner4.book.getSharedStringTable().insertEntry(owner4.insertIndex++, temp_sharedstringentry);
            else
                owner4.book.getSharedStringTable().addEntry(temp_sharedstringentry);
            return;
        }
        // growRunsOf is called with the current count before the entry is built. When no run was
        // recorded, the entry gets null runs instead of an empty array.
        SharedStringsHandler.growRunsOf(owner4, owner4.runCount);
        if(owner4.runCount < 1)
            owner4.runs = null;
        com.tf.cvcalc.doc.SharedStringEntry sharedstringentry = new com.tf.cvcalc.doc.SharedStringEntry(owner4.textBuffer.toString(), owner4.runs);
        if(owner4.insertAtIndex)
            owner4.book.getSharedStringTable().insertEntry(owner4.insertIndex++, sharedstringentry);
        else
            owner4.book.getSharedStringTable().addEntry(sharedstringentry);
        // Both are dropped once the entry is built, and the next start callback recreates them.
        owner4.textBuffer = null;
        owner4.runs = null;
    }

    TextBodyHandler(SharedStringsHandler owner, SyntheticMarker access)
    {
        this(owner);
    }
}
