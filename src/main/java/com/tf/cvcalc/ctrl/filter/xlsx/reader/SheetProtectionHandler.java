/*
 * Reads a sheet's protection element into the owner's sheet protection. When the element starts,
 * the password and the sheet attribute are applied at once, and each option adds a bit to
 * protectionFlags. When the element ends, the summed flags are stored with setOptions, so the
 * start must come before the end.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetProtectionHandler
  extends XmlElementHandler
{
  /**
   * Bits are added with += and never cleared by this class.
   */
  int protectionFlags = 0;
  final CellReaderContext owner;
  
  private SheetProtectionHandler(CellReaderContext paramCellReaderContext)
  {
    super(paramCellReaderContext);
    owner = paramCellReaderContext;
  }

    /** The constructor the worksheet reader's registration calls. */
    SheetProtectionHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }
  
  @Override
  public void startElement(String paramString, Attributes paramAttributes)
    throws SAXException
  {
    String str1 = paramAttributes.getValue("password");
    // The value is parsed as hexadecimal and stored as a decimal string. For example, "CC1A"
    // becomes "52250". A non-hex value throws NumberFormatException.
    if (str1 != null) {
      owner.sheet.getProtection().setPassword(Integer.toString(Integer.parseInt(str1, 16)), true);
    }
    str1 = paramAttributes.getValue("sheet");
    if (str1 != null)
    {
      boolean bool = XlsxReaderUtil.parseBoolean(str1);
      owner.sheet.getProtection().setProtected(bool);
    }
    // The two selection attributes add their bit only when they are absent; their value is never
    // read.
    String str2 = paramAttributes.getValue("selectLockedCells");
    if (str2 == null) {
      this.protectionFlags += 1024;
    }
    str2 = paramAttributes.getValue("selectUnlockedCells");
    if (str2 == null) {
      this.protectionFlags += 16384;
    }
    // These options add their bit only when present and false; an absent attribute adds nothing.
    str2 = paramAttributes.getValue("formatCells");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 4;
    }
    str2 = paramAttributes.getValue("formatColumns");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 8;
    }
    str2 = paramAttributes.getValue("formatRows");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 16;
    }
    str2 = paramAttributes.getValue("insertColumns");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 32;
    }
    str2 = paramAttributes.getValue("insertRows");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 64;
    }
    str2 = paramAttributes.getValue("deleteColumns");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 256;
    }
    str2 = paramAttributes.getValue("deleteRows");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 512;
    }
    str2 = paramAttributes.getValue("sort");
    if ((str2 != null) && (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 2048;
    }
    // Objects adds its bit when the attribute is absent as well as when it is false. For example,
    // sheet="1" with formatCells="0" and nothing else gives 1024+16384+4+1 = 17413.
    str2 = paramAttributes.getValue("objects");
    if ((str2 == null) || (!XlsxReaderUtil.parseBoolean(str2))) {
      this.protectionFlags += 1;
    }
  }
  
  @Override
  public void endElement(String paramString)
    throws SAXException
  {
    owner.sheet.getProtection().setOptions(this.protectionFlags);
  }

  SheetProtectionHandler(CellReaderContext paramCellReaderContext, SyntheticMarker marker)
  {
    this(paramCellReaderContext);
  }
}
