/*
 * Base for per-element SAX callbacks. A part reader routes the start, end and text events for one
 * element name to a subclass, which overrides only the callbacks it needs, since each default does
 * nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XLSX 파일의 Part (xxx.xml) 를 읽고 워크북으로 변환하기 위해 보조 역할을 하는 클래스이다. <br>
 *
 */
public abstract class XmlElementHandler {

    /**
     * The reader that owns this handler; subclasses also keep a typed copy of it to reach
     * reader-specific fields.
     */
    final XlsxPartReader owner;

    /**
     * 생성자로서 상속을 위한 용도로만 존재한다.
     *
     * @param reader
     *            연관된 읽기 용 객체
     */
    protected XmlElementHandler(final XlsxPartReader reader) {
        owner = reader;
    }

    /**
     * 이 핸들러가 읽는 요소가 시작되었다고 알린다.<br>
     *
     * @param qualifiedName
     *            요소의 Qualified name
     * @param attributes
     *            요소의 속성들
     * @throws SAXException
     */
    public void startElement(final String qualifiedName, final Attributes attributes)
            throws SAXException {
    }

    /**
     * 그 요소가 끝났다고 알린다.<br>
     *
     * @param qualifiedName
     *            요소의 이름을 해당 Part 때 결정한 qualified name
     * @throws SAXException
     */
    public void endElement(final String qualifiedName) throws SAXException {
    }

    /**
     * 요소의 컨테츠를 넘겨 받기 위한 것이다.
     *
     * @param text
     *            컨텐츠
     * @throws SAXException
     */
    public void characters(final String text) throws SAXException {
    }

    /**
     * Text of the element under the name some handlers override; the reader hands text to
     * {@link #characters(String)}.
     */
    public void handleText(final String text) throws SAXException {
    }
}
