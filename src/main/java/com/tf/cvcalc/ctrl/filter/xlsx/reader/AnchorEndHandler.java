/*
 * Finishes one drawing anchor. The start tag asks the read context to add a shape. The end tag
 * stores the built anchor under the shape's id, attaches the shape to the sheet's drawing
 * container under the current group, and then clears the per-anchor state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.DrawingContainer;
import com.tf.drawing.DrawingShape;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AnchorEndHandler extends XmlElementHandler {

	AnchorEndHandler(AnchorReadContext aux) {
		super(aux);
		owner = aux;
	}

	@Override
	public void startElement(String localName, Attributes attrs)
			throws SAXException {
		owner.addShape(0);
	}

	@Override
	public void endElement(String localName) throws SAXException {
		owner.anchorMap.put(owner.shapeState.shapeId,
				owner.anchorBuilder.getAnchor());

		DrawingShape anchor = owner.shapeState.shape;
		
		anchor.setAnchor(owner.anchorBuilder.getAnchor());

		DrawingContainer container = owner.sheet
				.getDrawingContainer();
		anchor.setParent(container.getCurrentGroup());

		container.reset();
		owner.sheet
				.getDrawingContainer().add(anchor);
		// The shape and the builder are cleared, so the next anchor must start with a new builder
		// before its end tag calls getAnchor.
		owner.shapeState.shape = null;
		owner.resetState();

		owner.anchorBuilder = null;
	}

	final AnchorReadContext owner;

}
