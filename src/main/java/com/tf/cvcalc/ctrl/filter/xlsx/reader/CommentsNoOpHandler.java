/*
 * Ignores an element met while reading a comments part: both the start and end callbacks do
 * nothing with the name or the attributes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CommentsNoOpHandler extends XmlElementHandler {

	CommentsNoOpHandler(CommentsReader commentsreader) {
		super(commentsreader);
		owner = commentsreader;
	}

	@Override
	public void startElement(String s, Attributes attributes) throws SAXException {
	}

	@Override
	public void endElement(String s) throws SAXException {
	}

	final CommentsReader owner;

}
