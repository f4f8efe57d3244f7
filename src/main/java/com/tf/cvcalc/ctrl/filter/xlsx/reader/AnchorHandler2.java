/*
 * Builds the shape-container tree while anchor elements are parsed. Each start tag creates a
 * ShapeInfoContainer, attaches it to the shape tree or to the enclosing container, and pushes it
 * with a new AnchorReadState. Each end tag pops both, records the shape by id in shapeMap and
 * links it into a pending connection, so pushes and pops on the shared stacks must stay paired.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.ShapeConnection;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeInfoContainer;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AnchorHandler2 extends XmlElementHandler
{
	final AnchorReadContext owner;



	private AnchorHandler2(AnchorReadContext owner)
	{
		super(owner);
		this.owner = owner;
	}



	@Override
	public void startElement(String namespaceURI, Attributes attributes)
		throws SAXException
	{
		ShapeInfoContainer newContainer = new ShapeInfoContainer();
		newContainer.setDrawing(owner.shapeTree.getDrawing());

		// An empty stack means a top-level shape, which hangs off the shape tree and takes its
		// position from the enclosing anchor element.
		if (owner.containerStack.size() == 0)
		{
			newContainer.setParent(owner.shapeTree);
			if (owner.getParentElementName().equals("relSizeAnchor"))
				AnchorReadContext.applyAnchor(owner, owner.getParentElementName(), newContainer);
			else if (owner.getParentElementName().equals("absoluteAnchor")
					|| owner.getParentElementName().equals("absSizeAnchor"))
				AnchorReadContext.applyAnchor(owner, owner.getParentElementName(), newContainer);
			else
				return;
			// The container is added only after applyAnchor, and only for the three anchor kinds
			// above; any other parent returns before anything is pushed.
			owner.shapeTree.getChildren().add(newContainer);
		}
		else
		{
			// For a nested shape, the container on top of the stack becomes its parent.
			newContainer.setParent((ShapeContainer) owner.containerStack.peek());
			((ShapeInfoContainer) owner.containerStack.peek()).addChild(newContainer);
		}
		owner.containerStack.push(newContainer);
		owner.stateStack.add(new AnchorReadState(owner));
	}



	@Override
	public void endElement(String uri)
		throws SAXException
	{
		ShapeInfoContainer shapeInfoContainer = (ShapeInfoContainer) owner.containerStack.pop();
		// Uses shapeProps.id as it stands when the end tag arrives.
		owner.shapeMap.put(owner.shapeProps.id, shapeInfoContainer.getShape());

		owner.stateStack.pop();
		if (owner.connections.containsKey(owner.shapeProps.id))
		{
			ShapeConnection edoBound = (ShapeConnection) owner.connections.get(owner.shapeProps.id);
			// A connection keyed by this id gets the shape as its start or end, whichever endpoint
			// id matches; if both match, the start is set.
			if (edoBound.getStartShapeId() == owner.shapeProps.id)
				edoBound.setStartShape(shapeInfoContainer.getShape());
			else if (edoBound.getEndShapeId() == owner.shapeProps.id)
				edoBound.setEndShape(shapeInfoContainer.getShape());
		}
	}



	AnchorHandler2(AnchorReadContext owner, SyntheticMarker marker)
	{
		this(owner);
	}
}
