/*
 * Routes each SAX start and end event to the ParseStep task stored under the element's qualified
 * name, and keeps the current element's names, attributes and text for those tasks to read.
 * Subclasses fill the table in registerHandlers, which this constructor calls. startElement
 * records the element and clears the text, characters appends to it, and endElement updates only
 * the names before calling onEnd, so the attributes and text a task sees still belong to the
 * latest started element.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ParseStep;

/**
 * Dispatches SAX element events to the handlers registered under the element's qualified name.
 */
public abstract class BaseXmlHandler extends DefaultHandler {
    private Hashtable handlers = new Hashtable();
    private String uri;
    private String localName;
    private String qName;
    private Attributes attributes;
    private String text;

    public BaseXmlHandler() {
        // This runs before any subclass constructor body or field initializer, so subclass fields
        // are still unset while handlers are being registered.
        registerHandlers(handlers);
    }

    public String getUri() {
        return uri;
    }

    public String getLocalName() {
        return localName;
    }

    public String getQName() {
        return qName;
    }

    public String getText() {
        return text;
    }

    public String getAttribute(String as) {
        // Reads the attributes of the most recently started element; after a child ends, the
        // parent's attributes are not restored.
        return attributes.getValue(as);
    }

    protected abstract void registerHandlers(Hashtable hashtable);

    @Override
    public void startElement(String s, String s1, String s2, Attributes attributes)
        throws SAXException {
        setElementInfo(s, s1, s2, attributes);
        // Every stored value must be a ParseStep or this cast throws ClassCastException; an
        // unregistered name is logged and the element is skipped.
        ParseStep parsetask = (ParseStep)handlers.get(s2);
        if (parsetask == null)
            DebugLog.logError(LogCategory.CALC, "AbstractXMLHandler.startElement() :: no handler " + "error(" + s2 + ")", null);
        else
            parsetask.onStart();
    }

    @Override
    public void endElement(String s, String s1, String s2)
        throws SAXException {
        setNames(s, s1, s2);
        ParseStep parsetask = (ParseStep)handlers.get(s2);
        if (parsetask == null)
            DebugLog.logError(LogCategory.CALC, "AbstractXMLHandler.startElement() :: no handler " + "error(" + s2 + ")", null);
        else
            parsetask.onEnd();
    }

    @Override
    public void characters(char[] ac, int i, int j)
        throws SAXException {
        // Text accumulates because SAX may deliver one text node in several chunks; since each
        // start resets it, a parent's text at its end holds only characters from its last started
        // child onward.
        text += new String(ac, i, j);
    }

    private void setNames(String s, String s1, String s2) {
        uri = s;
        localName = s1;
        qName = s2;
    }

    private void setElementInfo(String s, String s1, String s2, Attributes attributes) {
        setNames(s, s1, s2);
        this.attributes = attributes;
        text = "";
    }
}
