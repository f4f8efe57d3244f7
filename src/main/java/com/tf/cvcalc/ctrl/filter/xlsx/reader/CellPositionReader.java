/*
 * Collects a row and a column number from the text of Row and Column elements. It keeps the names
 * of open elements on a stack, so characters knows which element the text belongs to. Both values
 * start at 0 and hold the last number read.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.openxml.XmlContentHandler;

public class CellPositionReader
    implements XmlContentHandler
{

    public CellPositionReader()
    {
        row = 0;
        column = 0;
        elementStack = new Stack();
    }

    public void startElement(String s, String s1, Attributes attributes)
        throws SAXException
    {
        // Pushes the local name; endElement pops it, so the top is the innermost open element.
        elementStack.push(s1);
    }

    public void endElement(String s, String s1)
        throws SAXException
    {
        elementStack.pop();
    }

    public void characters(String s)
        throws SAXException
    {
        // Text in any other element is ignored; non-numeric text in Row or Column throws
        // NumberFormatException.
        if(((String)elementStack.peek()).equals("Row"))
            row = Integer.parseInt(s);
        else
        if(((String)elementStack.peek()).equals("Column"))
            column = Integer.parseInt(s);
    }

    public int getColumn()
    {
        return column;
    }

    public int getRow()
    {
        return row;
    }

    private int row;
    private int column;
    private Stack elementStack;
}
