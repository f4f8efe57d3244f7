/*
 * Handles one worksheet element by calling setFlag(43) on its reading context when the element
 * starts, without reading the element's name or attributes. The element's end does nothing, and
 * the handler keeps no state of its own.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CodeSettingHandler
  extends XmlElementHandler
{
  final CellReaderContext owner;

  private CodeSettingHandler(CellReaderContext paramCellReaderContext)
  {
    super(paramCellReaderContext);
    owner = paramCellReaderContext;
  }

    /** The constructor the worksheet reader's registration calls. */
    CodeSettingHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException unless the reader registering this handler is also a
        // CellReaderContext.
        this((CellReaderContext) reader);
    }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    owner.setFlag(43);
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {}

  CodeSettingHandler(CellReaderContext paramCellReaderContext, SyntheticMarker marker)
  {
    // The marker argument is ignored; this builds the same handler as the one-argument
    // constructor.
    this(paramCellReaderContext);
  }
}
