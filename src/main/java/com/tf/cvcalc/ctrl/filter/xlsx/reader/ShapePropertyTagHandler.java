/*
 * Routes the SAX events of a DrawingML shape's properties to per-element tag handlers, keeping
 * them on the stack inherited from TagHandlerContext. An element met while the stack is empty gets
 * a handler chosen by its local name, parented to a ShapeTagHandler built over this object. A
 * nested element gets the child handler its enclosing handler offers. Either way an unrecognised
 * name falls back to DrawingContentHandler, so each start tag pushes one handler. setSheetReader
 * must be called before parsing, because the noFill and xfrm branches use the sheet reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapePropertyTagHandler extends com.tf.drawing.openxml.drawingml.im.TagHandlerContext {
	/**
	 * The element holder handed in by the caller; most property handlers write into it.
	 */
	com.tf.drawing.openxml.drawingml.im.ElementHolder context = null;
	/**
	 * A separate holder built here and used only for the connector's non-visual properties and the
	 * text body, so their content is kept apart from context.
	 */
	com.tf.drawing.openxml.drawingml.im.ElementHolder elementHolder = null;
	com.tf.drawing.openxml.drawingml.defaultImpl.im.ImportContext factory = null;
	/**
	 * Set in the constructor to a ShapeTagHandler over this object and made the parent of each
	 * top-level handler; the constructor's rootHandler argument goes only to the superclass.
	 */
	private com.tf.drawing.openxml.drawingml.im.TagHandler rootHandler = null;
	private com.tf.drawing.openxml.drawingml.im.TagHandler graphicHandler = null;
	/**
	 * The reader whose current shape and parent element name the noFill and xfrm branches read;
	 * null until setSheetReader is called.
	 */
	private DrawingReaderBase sheetReader = null;


	public ShapePropertyTagHandler(final com.tf.drawing.openxml.drawingml.im.ElementHolder context, final com.tf.drawing.openxml.drawingml.im.TagHandler rootHandler,
														final com.tf.drawing.openxml.drawingml.defaultImpl.im.ImportContext factory) {
		super(context, rootHandler);
		this.context = context;
		this.elementHolder = new com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.ElementHolderWrapper(new com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.BasicElementHolder());
		this.rootHandler = new ShapeTagHandler(this);
		this.factory = factory;
	}
	@Override
	public void startElement(final String uri, final String localName, final Attributes attrs) throws SAXException {
		com.tf.drawing.openxml.drawingml.im.TagHandler handler = null;
		if (this.handlerStack.size() == 0) {

			// Names are split on their first letter, so each lookup compares against only one of
			// two shorter lists; compareTo returning 0 is plain string equality.
			char first = localName.charAt(0);
			if (first < 'm') {
				if ((localName.compareTo("blip")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.BlipHandler(this.context);
				} else if ((localName.compareTo("cNvCxnSpPr")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.NonVisualConnectorPropertiesHandler(this.elementHolder);
				} else if ((localName.compareTo("effectLst")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.EffectListHandler(this.context);
				} else if ((localName.compareTo("ext")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.ExtentHandler(this.context);
				} else if ((localName.compareTo("fontRef")) == 0) {
					handler = new ThemeFontHandler(this.context);
				} else if ((localName.compareTo("gradFill")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.GradientFillHandler(this.context);
				} else if ((localName.compareTo("graphic")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.GraphicHandler(this.context, this.graphicHandler);
				} else if ((localName.compareTo("lstStyle")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.ListStyleHandler(this.context);
				} else if ((localName.compareTo("ln")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.LineHandler(this.context);
				} else if ((localName.compareTo("lnRef")) == 0 || (localName.compareTo("fillRef")) == 0 || (localName.compareTo("effectRef")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.StyleRefHandler(this.context);
				}
			} else {
				// Besides handing the element on, noFill gives the sheet reader's current shape a
				// disabled FillFormat as soon as the tag starts.
				if ((localName.compareTo("noFill")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.NoFillHandler(this.context);
					com.tf.drawing.FillFormat fillFormat = new com.tf.drawing.FillFormat();
					fillFormat.setEnabled(false);
					sheetReader.getShape().setFillFormat(fillFormat);
				} else if ((localName.compareTo("off")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.OffsetHandler(this.context);
				} else if ((localName.compareTo("picLocks")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.PictureLocksHandler(this.context);
				} else if ((localName.compareTo("scene3d")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.Scene3DHandler(this.context);
				} else if ((localName.compareTo("solidFill")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.SolidFillHandler(this.context);
				} else if ((localName.compareTo("sp3d")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.Shape3DHandler(this.context);
				} else if ((localName.compareTo("spPr")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.ShapePropertiesHandler(this.context);
				} else if ((localName.compareTo("srcRect")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.SourceRectHandler(this.context);
				} else if ((localName.compareTo("stretch")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.StretchHandler(this.context);
				} else if ((localName.compareTo("style")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.ShapeStyleHandler(this.context);
				} else if ((localName.compareTo("txBody")) == 0) {
					handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.TextBodyHandler(this.elementHolder);
				} else if ((localName.compareTo("xfrm")) == 0) {
					// A transform directly under grpSpPr belongs to a group and is read by the
					// group transform handler; any other xfrm, for example one under spPr, gets
					// the plain transform handler.
					if (sheetReader.getParentName().equals("grpSpPr")) {
					    handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.GroupTransformHandler(this.context);
					} else {
					    handler = new com.tf.drawing.openxml.drawingml.im.taghandlers.TransformHandler(this.context);
					}
				}
			}
			// Unrecognised top-level names, such as prstGeom, still get a handler, so the push
			// below keeps start and end tags paired.
			if (handler == null) {
				handler = new DrawingContentHandler(this.context);
			}
			handler.setParentHandler(this.rootHandler);
		} else {
			// Inside a handled element, the innermost open handler decides how its child is read.
			handler = ((com.tf.drawing.openxml.drawingml.im.TagHandler)this.handlerStack.lastElement()).getChildHandler(localName);
			if (handler == null) {
				handler = new DrawingContentHandler(this.context);
			}
		}
		// The handler sees its start tag before it is pushed, so during its own startElement the
		// stack top is still its parent's handler.
		handler.startElement(localName, attrs);
		this.handlerStack.push(handler);
	}

    /**
     * @param reader the reader to set
     */
    public void setSheetReader(DrawingReaderBase reader) {
        this.sheetReader = reader;
    }

    /**
     * Lets classes of this package reach a handler's sheet reader without a public getter.
     */
    static DrawingReaderBase getSheetReader(ShapePropertyTagHandler reader) {
        return reader.sheetReader;
    }

	}
