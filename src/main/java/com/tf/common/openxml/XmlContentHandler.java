package com.tf.common.openxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives the elements and the text of an XML part, with the element's name alone.
 */
public interface XmlContentHandler {

    void startElement(String uri, String name, Attributes attrs) throws SAXException;

    void endElement(String uri, String name) throws SAXException;

    void characters(String text) throws SAXException;
}
