/*
 * Reads a sheet's spreadsheetDrawing part and turns its anchors and shape elements into document
 * shapes placed against cells. Construction first runs the superclass setup, then registers
 * namespace handlers for DrawingML, chart and diagram content. Elements in the drawing namespace
 * are sent to handler objects chosen by tag, either made fresh per tag in createChildHandler or
 * reused from handlerCache. Those handlers call back through invokeCreateShape when a shape
 * element opens and invokeUpdateSize when a graphic frame closes. Per-shape state such as shape,
 * helper and the style contexts is held in inherited fields that the handlers read and write.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.zip.ZipFile;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.xlsx.SheetDrawingContext;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.CellAnchorBounds;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ImportHandler;

public class DrawingCellContext extends AbstractDrawingReader {

	protected int frameWidth;

	protected int frameHeight;

	/**
	 * initDrawingHandlers runs only after the superclass constructor returns, because it reads
	 * document, zipFile, parentReader and basePath, which must already be set by then.
	 */
	public DrawingCellContext(XlsxPartReader factory, ZipFile zip, String relId, Sheet sf) throws XlsxIoException {
		super(factory, zip, relId, sf);
		initDrawingHandlers();
	}

	@Override
	protected void initPart(String relId) throws XlsxIoException {
		// Splits relId into a parent path and a file name, and readPart is called only after both
		// fields have been assigned.
		this.basePath = com.tf.cvcalc.doc.util.PathUtil.getParentPath(relId);
		this.partName = com.tf.cvcalc.doc.util.PathUtil.getFileName(relId);
		readPart();
	}

	private void initDrawingHandlers() {

		com.tf.drawing.openxml.drawingml.defaultImpl.model.ModelFactory modelFactory = 
		new com.tf.drawing.openxml.drawingml.defaultImpl.model.ModelFactory();
		com.tf.drawing.openxml.drawingml.defaultImpl.model.ThemeReader themeReader = 
		new com.tf.drawing.openxml.drawingml.defaultImpl.model.ThemeReader();

		modelFactory.setThemeReader(themeReader);

		ImportHandler im = new ImportHandler();
		// A single picture importer, bound to this reader and the sheet's book through
		// SheetDrawingContext, is shared by the chart reference handler and the shape property
		// handler, so images from both take the same path.
		com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureImporter imageHandler =
		new com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureImporter(
				new com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureDataReader(),
				new SheetDrawingContext(this, document.getBook()));

		ChartReferenceHandler chartReferenceHandler = new ChartReferenceHandler(imageHandler);
		chartReferenceHandler.setZipFile(zipFile);
		chartReferenceHandler.setSheetReader(this);
		ShapePropertyTagHandler shapeProperties = new ShapePropertyTagHandler(imageHandler, chartReferenceHandler, im);

		shapeProperties.setSheetReader(this);

		// Every element in the main DrawingML namespace is routed to shapeProperties.
		registerHandler("http://schemas.openxmlformats.org/drawingml/2006/main", shapeProperties);

		// If either reader constructor throws, the exception is logged and not rethrown. The
		// drawing then reads with whatever was registered before the failure, so a failing
		// ChartReader2 also means the diagram handler is never registered.
		try {
			ChartReader2 chartReader2 = new ChartReader2(parentReader, zipFile, this.basePath);

			registerHandler("http://schemas.openxmlformats.org/drawingml/2006/chart", chartReader2);
			// Links the chart reader back to this drawing reader after it has been registered for
			// the chart namespace.
			chartReader2.setChart(this);

			DiagramReader diagramReader = new DiagramReader(parentReader, zipFile, this.basePath);

			registerHandler("http://schemas.openxmlformats.org/drawingml/2006/diagram", diagramReader);
			diagramReader.setDiagram(this);

		} catch (XlsxIoException e) {
			DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
		}

	}

	/**
	 * Starts a new shape of the given type. The style, line and fill contexts are cleared first so
	 * nothing carries over from the previous shape. The default cell format comes from the
	 * anchor's from cell, so helper.fromCol and helper.fromRow must already have been read. The
	 * shape gets the document's next shape id. Inside a grpSp it becomes a child of the group on
	 * top of shapeStack and gets no anchor bounds of its own. Otherwise it is bounded by its
	 * parent anchor tag and added to the document's shape list.
	 */
	@SuppressWarnings("static-access")
	private void createShape(int type) {

		styleRefs = null;
		lineContext = null;
		fillContext = null;
		defaultFormat = document.getCellFont(helper.fromRow, helper.fromCol);
		shape = document.newShape(type, false, true);
		currentShape = shape;
		long id = document.nextShapeId();

		shape.setShapeId(id);

		// Group children are positioned by their group, so only top-level shapes get
		// setAnchorBounds and setDocument.
		if (getParentTag().equals("grpSp")) {
			shape.setParent((ShapeContainer) shapeStack.peek());
			((GroupShape) shapeStack.peek()).addChild(shape);
		} else {
			setAnchorBounds(getParentTag());

			shape.setDocument(document);
			document.getShapes().addShape(shape);
		}
	}

	/**
	 * The first character of the tag picks which block of comparisons runs. For example, "ext"
	 * ('e') is checked in the first block and "grpSp" ('g') in the second. Each call builds a new
	 * handler instance. An unmatched tag returns null, and an empty tag would throw
	 * StringIndexOutOfBoundsException from charAt.
	 */
	@Override
	protected XmlElementHandler createChildHandler(String tag) {
		XmlElementHandler val = null;

		if(tag.charAt(0)<='f'){
			//A~F
			if(tag.equals("absoluteAnchor")){
				val = new ClearHandler(this, null);
			}else
			if(tag.equals("blipFill")){
				val = new FillFormatReader(this, null);
			}else
			if(tag.equals("cNvCxnSpPr")){
				val = new ConnectorNonVisualPropsHandler(this);
			}else
			if(tag.equals("cNvGrpSpPr")){
				val = new GroupNonVisualPropsHandler(this, null);
			}else
			if(tag.equals("cNvPicPr")){
				val = new ChartHandler(this, null);
			}else
			if(tag.equals("cNvSpPr")){
				val = new IgnoredElementHandlerQ(this, null);
			}else
			if(tag.equals("cxnSp")){
				val = new SeriesValueReader(this, null);
			}else
			if(tag.equals("ext")){
				val = new ExtentTagHandler(this, null);
			}
		}else{
			//G~z
			if(tag.equals("grpSp")){
				val = new GroupAnchorHandler(this, null);
			}else
			if(tag.equals("grpSpPr")){
				val = new IgnoringHandler(this, null);
			}else
			if(tag.equals("nvCxnSpPr")){
				val = new IgnoredElementHandler32(this, null);
			}else
			if(tag.equals("nvGrpSpPr")){
				val = new NoOpHandler4(this, null);
			}else
			if(tag.equals("nvPicPr")){
				val = new IgnoringHandler2(this, null);
			}else
			if(tag.equals("nvSpPr")){
				val = new NoOpHandler2(this, null);
			}else
			if(tag.equals("oneCellAnchor")){
				val = new DrawingFlushHandler(this, null);
			}else
			if(tag.equals("pic")){
				val = new SeriesValueReader(this, null);
			}else
			if(tag.equals("pos")){
				val = new ExtentTagHandler(this, null);
			}else
			if(tag.equals("sp")){
				val = new SeriesValueReader(this, null);
			}else
			if(tag.equals("spPr")){
				val = new DrawingMlReader2(this);
			}else
			if(tag.equals("style")){
				val = new ShapeStyleHandler(this);
			}else
			if(tag.equals("txBody")){
				val = new DrawingMLHandler(this);
			}else
			if(tag.equals("xfrm")){
				val = new DrawingMLHandler2(this);
			}
		}
		return val;
	}

	/**
	 * Fills handlerCache once with one reused handler per tag. None of these tags overlap with
	 * those handled in createChildHandler.
	 */
	@Override
	protected void registerElementHandlers() {

		handlerCache.put("clientData", new ChartNoOpReaderQ(this, null));
		handlerCache.put("cNvGraphicFramePr", new NoopCvHandler(this, null));
		handlerCache.put("cNvPr", new SheetHandler(this, null));
		handlerCache.put("col", new AnchorCellHandler(this, null));
		handlerCache.put("colOff", new AnchorCellHandler(this, null));
		handlerCache.put("from", new FromAnchorHandler(this, null));
		handlerCache.put("graphicFrame", new GraphicFrameHandler(this, null));
		handlerCache.put("nvGraphicFramePr", new IgnoredCvTagHandler(this, null));
		handlerCache.put("row", new AnchorCellHandler(this, null));
		handlerCache.put("rowOff", new AnchorCellHandler(this, null));
		handlerCache.put("to", new NoopCvSecondHandler(this, null));
		handlerCache.put("twoCellAnchor", new TwoCellAnchorHandler(this, null));
		handlerCache.put("wsDr", new BreakpointHandler(this, null));
	}

	@Override
	public String getNamespaceUri() {
		return "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
	}

	/**
	 * Column and row offsets are multiplied by the document zoom factor and truncated to int. For
	 * example, an offset of 1000 at zoom 1.5 becomes 1500, and an offset of 3 at zoom 0.75 becomes
	 * 2. The twoCellAnchor case scales both corners. The oneCellAnchor case scales only the from
	 * offsets and passes extents through unchanged. The absoluteAnchor case uses position and
	 * extent as a raw rectangle. Any other tag leaves the bounds unset.
	 */
	private void setAnchorBounds(String openTag) {
		float zoomFactor = document.getZoomFactor();

		if (openTag.equals("twoCellAnchor")) {
			CellAnchor anchor =
			new CellAnchor(helper.fromRow, (int) (helper.fromRowOff * zoomFactor), helper.fromCol,
					(int) (helper.fromColOff * zoomFactor), helper.toRow, (int) (helper.toRowOff * zoomFactor),
					helper.toCol, (int) (helper.toColOff * zoomFactor));
			CellAnchorBounds tempBound = new CellAnchorBounds(anchor, document);

			shape.setBounds(tempBound);

		} else if (openTag.equals("oneCellAnchor")) {
			shape.setBounds(document.getCellAnchorBounds(helper.fromCol, (int) (helper.fromColOff * zoomFactor), helper.fromRow,
					(int) (helper.fromRowOff * zoomFactor), helper.extWidth, helper.extHeight));
		} else if (openTag.equals("absoluteAnchor")) {
			shape.setBounds(document.getAbsoluteBounds(new java.awt.Rectangle(helper.posX, helper.posY, helper.extWidth, helper.extHeight)));
		}
	}

	/**
	 * Applies only to chart shapes. When the most recently added child reader is a ChartReader3,
	 * it receives the shape's computed height and width through setSeriesIndex and setChartIndex.
	 */
	private void updateParentSize() {

		if (shape instanceof com.tf.cvcalc.doc.ChartObject) {

			try {
				XlsxPartReader chartReader = (XlsxPartReader) childReaders.get(childReaders.size() - 1);

				if (chartReader instanceof ChartReader3) {
					java.awt.Rectangle parentBounds = XlsxReaderUtil.getShapeBounds(shape, document);
					((ChartReader3) chartReader).setSeriesIndex(parentBounds.height);
					((ChartReader3) chartReader).setChartIndex(parentBounds.width);
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				// An index failure on the last-reader lookup is only logged, and the chart
				// reader's sizes are left unset.
				DebugLog.logMessage(LogCategory.CALC,"\n");
			}
		}
	}

	/**
	 * Package-level entry point that lets handler classes reach the private createShape.
	 */
	static void invokeCreateShape(DrawingCellContext o, int p1) {
		o.createShape(p1);
	}

	static void invokeUpdateSize(DrawingCellContext o) {
		o.updateParentSize();
	}

	/**
	 * Starts a shape of a type for a picture or connector handler (the entry points of an earlier handler
	 * generation): the reader builds it (shapeBuilder) until the handler's end.
	 */
	static void setMode(DrawingCellContext o, int type) {
		o.shapeBuilder = o;
		o.createShape(type);
	}

	static void setIndex(DrawingCellContext o, int type) {
		setMode(o, type);
	}
}
