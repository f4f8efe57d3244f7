/*
 * Reads one chart part of an xlsx package into a Chart model and adds it to a Sheet. The base part
 * reader drives the parse, asking this class for a handler per element name: frequent names come
 * from handlerCache, filled once by initHandlers, and the rest come from createHandler, which
 * branches on the first letter of the name. Handlers share parse state through a ChartState
 * object, which dispatchStart and dispatchEnd sync before and after each element, and they build
 * the model through the static bridge methods at the end of the class. DrawingML text and shape
 * elements go to a separate dispatcher, and applyTextbox turns the drawing it leaves behind into
 * chart text. parsePart adds the chart to the sheet when the part parsed and then runs each queued
 * sub-reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;
import java.util.zip.ZipFile;

import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.ctrl.filter.xlsx.XlsxPictureLoader;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.ctrl.formula.FormulaBuilder;
import com.tf.cvcalc.doc.ClientTextbox;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartAxisSettings;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.AxisGroup;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartFrame;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.ChartText;
import com.tf.cvcalc.doc.chart.DataFormat;
import com.tf.cvcalc.doc.chart.LegendEntry;
import com.tf.cvcalc.doc.chart.Series;
import com.tf.cvcalc.doc.chart.TextPane;
import com.tf.cvcalc.doc.chart.rec.AreaFormatRecord;
import com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord;
import com.tf.cvcalc.doc.chart.rec.AxisLineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.Chart3DRecord;
import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;
import com.tf.cvcalc.doc.chart.rec.DataLinkRecord;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.MarkerFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.PieFormatRecord;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;
import com.tf.cvcalc.doc.chart.rec.TickRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterChartRecord;
import com.tf.cvcalc.doc.chart.util.LegendEntryFactory;
import com.tf.cvcalc.view.chart.ctrl.util.ChartColorUtil;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.ShapeTree;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureBuilder;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.PictureHandler;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DefaultElementFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.ElementFactoryRegistry;

/**
 * The base class runs the parse loop; this subclass supplies the chart namespace, the element
 * handlers and the model-building helpers those handlers call back into.
 */
public class ChartReader3 extends XlsxPartReader {

    /**
     * Chart under construction. It is null from the constructor until setChartDoc is called, and
     * almost every private helper dereferences it, so they can only run after it is set; parsePart
     * hands it to document.addChart.
     */
    protected Chart chartDoc;
    /**
     * Sheet that receives the finished chart in parsePart; fixChartLayout also reaches the
     * workbook font table through it when it builds the default title font.
     */
    protected Sheet document;
    /**
     * DrawingML shape whose client textbox applyTextbox reads. applyTextbox sets it back to null
     * on every path that returns, so each text body starts from a fresh drawing.
     */
    protected DrawingShape drawing;
    /**
     * ChartObject set through setSheet; the field name and its type differ, so go by the type when
     * using it.
     */
    protected ChartObject sheet;
    
    /**
     * Workbook being read: passed to the picture loader in registerDrawingHandler, used for font
     * lookups in applyTextbox, and returned by BookReader.
     */
    protected Workbook workbook;
    
	/**
	 * Created on first use by getFormulaBuilder, so it may be null until a handler asks for it.
	 */
	protected FormulaBuilder formulaBuilder;
    /**
     * Set through setPictureContext, which also raises flagY.
     */
    protected PictureContext pictureContext;
    /**
     * Set through setShapeContext, which also raises flagZ.
     */
    protected ShapeContext shapeContext;
    
    /**
     * All four lists start empty in the constructor. parsePart runs each entry of subReaders as an
     * XlsxPartReader after this part has been parsed.
     */
    protected ArrayList pendingList, children, entries, subReaders;

    /**
     * Raised or cleared through the setters below; setPictureContext raises flagY and
     * setShapeContext raises flagZ.
     */
    protected boolean flagX, flagY, flagW, flagZ, flagA, flagB;

    /**
     * Temporary storage for data being parsed.
     */
    protected ChartState context;

    /**
     * Set through setShapeTree.
     */
    protected ShapeTree shapeTree;

	/**
	 * The order of assignments matters: workbook must be stored before registerDrawingHandler
	 * runs, because the picture loader it builds is given the workbook field's current value.
	 */
	public ChartReader3(Workbook workbook, XlsxPartReader parent, ZipFile zipFile, String fileName,
			Sheet document) throws XlsxIoException {

		super(parent, zipFile, fileName);
		this.workbook = workbook;
		
        this.document = document;
        // ChartState gets a back reference to this reader, so its state can work with the reader's
        // members.
        context = new ChartState(this);
        chartDoc = null;

        pendingList = new ArrayList();
        children = new ArrayList();
        entries = new ArrayList();
        subReaders = new ArrayList();

        // Builds and registers the DrawingML dispatcher; done in the constructor so it is in place
        // before any element is dispatched.
        this.registerDrawingHandler();

        // Boolean fields already start false by Java default; this assignment restates that for
        // five of the flags.
        flagW = flagX = flagY = flagA = flagB = false;
    }
	
	/**
	 * Registers the default DrawingML element factory, then builds a picture handler whose loader
	 * is tied to this reader and the workbook, and wraps it in a tag dispatcher with a null second
	 * argument. The dispatcher gets a reference to this reader through setChartReader, and is
	 * registered for the DrawingML main namespace so that elements in that namespace inside the
	 * chart part go to it rather than to the chart handlers.
	 */
	private void registerDrawingHandler() {
		
		new ElementFactoryRegistry().register(new DefaultElementFactory());
	    
	    DrawingContext _context = new DrawingContext();
        PictureHandler pictureHandler = new PictureHandler(new PictureBuilder(), new XlsxPictureLoader(
                				this, workbook));
        DrawingMLTagDispatcher dispatcher = new DrawingMLTagDispatcher(
                pictureHandler, null, _context);
        dispatcher.setChartReader(this);
        this.registerHandler(
                "http://schemas.openxmlformats.org/drawingml/2006/main", 
                dispatcher);
	}

    public DrawingShape getDrawing() {

        return drawing;
    }

	public void setChartDoc(Chart chartDoc) {
	
	    this.chartDoc = chartDoc;
	}
	
	public void setDrawing(DrawingShape drawing) {
	
	    this.drawing = drawing;
	}
	
	public void setSheet(ChartObject sheet) {
	
	    this.sheet = sheet;
	}

    /**
     * Returns true for "true" in any letter case and for exactly "on" or "1"; everything else,
     * including null, "", "0", "On" and "yes", gives false. For example "TRUE" gives true while
     * "ON" gives false, because only the first comparison ignores case.
     */
    protected boolean parseBoolean(String val) {

        // The null test comes first so that equalsIgnoreCase is never called on a null string.
        if (val != null && (val.equalsIgnoreCase("true") || val.equals("on") || val.equals("1"))) {
            return true;
        }
        return false;
    }

    /**
     * Stores the picture context and raises flagY as a side effect, so callers cannot set one
     * without the other.
     */
    public void setPictureContext(PictureContext pictureContext) {

        this.pictureContext = pictureContext;

        flagY = true;
    }

    /**
     * Stores the shape context and raises flagZ as a side effect.
     */
    public void setShapeContext(ShapeContext shapeContext) {

        this.shapeContext = shapeContext;

        flagZ = true;
    }

	@Override
    protected XmlElementHandler createHandler(String tagName) {

        // A null or empty name returns null before charAt(0), which would throw on an empty
        // string.
        if (tagName == null || tagName.length() == 0) {
            return null;
        }

        // Dispatches on the first character only, then each helper compares the full name. Both
        // 'a' and 'b' go to createHandlerB, and both 'c' and 'd' to createHandlerC; first letters
        // with no case here, such as 'j', 'k', 'q' or 'z', and any upper-case first letter, give
        // null.
        switch (tagName.charAt(0)) {
            case 'a':
            case 'b':
                return this.createHandlerB(tagName);
            case 'c':
            case 'd':
                return this.createHandlerC(tagName);
            case 'e':
                return this.createHandlerE(tagName);
            case 'f':
                return this.createHandlerF(tagName);
            case 'g':
                return this.createHandlerG(tagName);
            case 'h':
                return this.createHandlerH(tagName);
            case 'i':
                return this.createHandlerI(tagName);
            case 'l':
                return this.createHandlerL(tagName);
            case 'm':
                return this.createHandlerM(tagName);
            case 'n':
                return this.createHandlerN(tagName);
            case 'o':
                return this.createHandlerO(tagName);
            case 'p':
                return this.createHandlerP(tagName);
            case 'r':
                return this.createHandlerR(tagName);
            case 's':
                return this.createHandlerS(tagName);
            case 't':
                return this.createHandlerT(tagName);
            case 'u':
                return this.createHandlerU(tagName);
            case 'v':
                return this.createHandlerV(tagName);
            case 'w':
                return this.createHandlerW(tagName);
            case 'x':
                return this.createHandlerX(tagName);
            case 'y':
                return this.createHandlerY(tagName);
        }

        return null;
    }

    /**
     * Compares the full name with case-sensitive equals and builds a new handler on each call, so
     * no handler state carries over between two elements of the same name. Any name not listed,
     * even one starting with 'a' or 'b', returns null.
     */
    private XmlElementHandler createHandlerB(String name) {

        if (name.equals("barChart")) {
            return new RowCountHandler(this);
        } else if (name.equals("barDir")) {
            return new BarDirectionHandler(this);
        } else if (name.equals("applyToEnd")) {
            return new ApplyToEndHandler(this);
        } else if (name.equals("applyToFront")) {
            return new EmptyStartHandler3(this);
        } else if (name.equals("applyToSides")) {
            return new ApplyToSidesHandler(this);
        } else if (name.equals("area3DChart")) {
            return new Area3DChartHandler(this);
        } else if (name.equals("areaChart")) {
            return new BarChartHandler(this);
        } else if (name.equals("autoTitleDeleted")) {
            return new ChartBooleanHandler2(this);
        } else if (name.equals("autoUpdate")) {
            return new AutoUpdateHandler(this);
        } else if (name.equals("backWall")) {
            return new BackWallHandler(this);
        } else if (name.equals("backward")) {
            return new NumericValueHandler(this);
        } else if (name.equals("bandFmt")) {
            return new EmptyElementHandler(this);
        } else if (name.equals("bandFmts")) {
            return new UnusedElementHandler(this);
        } else if (name.equals("bar3DChart")) {
            return new Bar3DChartHandler(this);
        } else if (name.equals("baseTimeUnit")) {
            return new TimeUnitHandler(this);
        } else if (name.equals("bubble3D")) {
            return new BubbleInvertHandler(this);
        } else if (name.equals("bubbleChart")) {
            return new BubbleChartHandler(this);
        } else if (name.equals("bubbleScale")) {
            return new BubbleScaleHandler(this);
        } else if (name.equals("bubbleSize")) {
            return new BubbleSizeHandler(this);
        } else if (name.equals("builtInUnit")) {
            return new ChartEmptyHandler(this);
        }
        return null;
    }

    /**
     * Covers names starting with 'c' or 'd'. Each match builds a fresh handler instance; unmatched
     * names return null.
     */
    private XmlElementHandler createHandlerC(String name) {

        if (name.equals("chartObject")) {
            return new ChartObjectHandler(this);
        } else if (name.equals("clrMapOvr")) {
            return new ClrMapOvrHandler(this);
        } else if (name.equals("crossesAt")) {
            return new CrossesAtHandler(this);
        } else if (name.equals("custSplit")) {
            return new ChartDataPointHandler3(this);
        } else if (name.equals("custUnit")) {
            return new IgnoredElementHandler5(this);
        } else if (name.equals("data")) {
            return new DataHandler(this);
        } else if (name.equals("date1904")) {
            return new Date1904Handler(this);
        } else if (name.equals("dateAx")) {
            return new PlaceholderHandler(this);
        } else if (name.equals("delete")) {
            return new ChartAxisTagHandler(this);
        } else if (name.equals("depthPercent")) {
            return new DepthPercentHandler(this);
        } else if (name.equals("dispBlanksAs")) {
            return new DispBlanksAsHandler(this);
        } else if (name.equals("dispEq")) {
            return new BooleanFlagHandler(this);
        } else if (name.equals("dispRSqr")) {
            return new ChartBooleanHandler(this);
        } else if (name.equals("dispUnits")) {
            return new IgnoredElementHandler3(this);
        } else if (name.equals("dispUnitsLbl")) {
            return new DispUnitsLblHandler(this);
        } else if (name.equals("dLbl")) {
            return new DataLabelHandler(this);
        } else if (name.equals("dLblPos")) {
            return new DataLabelPosHandler(this);
        } else if (name.equals("dLbls")) {
            return new SeriesIndexHandler(this);
        } else if (name.equals("doughnutChart")) {
            return new ChartTypeHandler(this);
        } else if (name.equals("downBars")) {
            return new ChartSeriesEndHandler(this);
        } else if (name.equals("dPt")) {
            return new DataPointElementHandler(this);
        } else if (name.equals("dropLines")) {
            return new ChartMarkerHandler(this);
        } else if (name.equals("dTable")) {
            return new PlotAreaHandler2(this);
        }
        return null;
    }

    /**
     * Names starting with 'e'. The handler built depends only on the exact element name; null
     * means no handler.
     */
    private XmlElementHandler createHandlerE(String name) {

        if (name.equals("errBars")) {
            return new EmptyChartElementHandler(this);
        } else if (name.equals("errBarType")) {
            return new ErrBarTypeReader(this);
        } else if (name.equals("errDir")) {
            return new ErrDirHandler(this);
        } else if (name.equals("errValType")) {
            return new ErrValTypeHandler(this);
        } else if (name.equals("evenFooter")) {
            return new EvenFooterHandler(this);
        } else if (name.equals("evenHeader")) {
            return new ChartTextHandler3(this);
        } else if (name.equals("explosion")) {
            return new SeriesValueHandler2(this);
        } else if (name.equals("ext")) {
            return new ExtHandler(this);
        } else if (name.equals("externalData")) {
            return new ExternalDataHandler(this);
        } else if (name.equals("extLst")) {
            return new ExtLstHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'f'; a new handler per call, null for anything unlisted.
     */
    private XmlElementHandler createHandlerF(String name) {

        if (name.equals("firstFooter")) {
            return new SkipElementHandler(this);
        } else if (name.equals("firstHeader")) {
            return new NoOpScaleHandler(this);
        } else if (name.equals("firstSliceAng")) {
            return new FirstSliceAngHandler(this);
        } else if (name.equals("floor")) {
            return new FloorHandler(this);
        } else if (name.equals("fmtId")) {
            return new ChartSkipHandler(this);
        } else if (name.equals("formatCode")) {
            return new NumberFormatHandler2(this);
        } else if (name.equals("formatting")) {
            return new FormattingHandler(this);
        } else if (name.equals("forward")) {
            return new ForwardHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'g'; only three names are recognised.
     */
    private XmlElementHandler createHandlerG(String name) {

        if (name.equals("gapDepth")) {
            return new GapDepthHandler(this);
        } else if (name.equals("gapWidth")) {
            return new GapWidthHandler(this);
        } else if (name.equals("grouping")) {
            return new ChartGroupingHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'h', including the single-letter element name "h"; the comparison is
     * exact, so "H" is not matched.
     */
    private XmlElementHandler createHandlerH(String name) {

        if (name.equals("h")) {
            return new NumericValueHandler2(this);
        } else if (name.equals("hiLowLines")) {
            return new ChartSymbolHandler(this);
        } else if (name.equals("hMode")) {
            return new EdgeModeHandler(this);
        } else if (name.equals("holeSize")) {
            return new HoleSizeHandler(this);
        } else if (name.equals("hPercent")) {
            return new HPercentHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'i'; only two names are recognised.
     */
    private XmlElementHandler createHandlerI(String name) {

        if (name.equals("intercept")) {
            return new InterceptHandler(this);
        } else if (name.equals("invertIfNegative")) {
            return new InvertIfNegativeHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'l'. The comparison is exact, so the name must be spelt exactly
     * "legacyDrawningHF" to match.
     */
    private XmlElementHandler createHandlerL(String name) {

        if (name.equals("layoutTarget")) {
            return new LabelPositionHandler(this);
        } else if (name.equals("leaderLines")) {
            return new BlankHandler(this);
        } else if (name.equals("legacyDrawningHF")) {
            return new IgnoredElementHandler2(this);
        } else if (name.equals("line3DChart")) {
            return new ChartGroupHandler(this);
        } else if (name.equals("lineChart")) {
            return new ColumnChartHandler(this);
        } else if (name.equals("logBase")) {
            return new AxisScaleHandler(this);
        } else if (name.equals("lvl")) {
            return new LevelHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'm'; a new handler per call, null for anything unlisted.
     */
    private XmlElementHandler createHandlerM(String name) {

        if (name.equals("majorTickMark")) {
            return new AxisTickMarkHandler(this);
        } else if (name.equals("majorTimeUnit")) {
            return new TimeUnitHandler2(this);
        } else if (name.equals("majorUnit")) {
            return new AxisValueHandler(this);
        } else if (name.equals("manualLayout")) {
            return new ManualLayoutTagHandler(this);
        } else if (name.equals("marker")) {
            return new ChartDataPointHandler2(this);
        } else if (name.equals("max")) {
            return new AxisMaximumHandler(this);
        } else if (name.equals("min")) {
            return new AxisValueHandler3(this);
        } else if (name.equals("minorGridlines")) {
            return new AxisVisibleReader(this);
        } else if (name.equals("minorTickMark")) {
            return new MinorTickMarkHandler(this);
        } else if (name.equals("minorTimeUnit")) {
            return new MinorTimeUnitHandler(this);
        } else if (name.equals("minorUnit")) {
            return new MinorUnitHandler(this);
        } else if (name.equals("minus")) {
            return new ManualLayoutHandler(this);
        } else if (name.equals("multiLvlStrCache")) {
            return new MultiLvlStrCacheHandler(this);
        } else if (name.equals("multiLvlStrRef")) {
            return new MultiLvlStrRefHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'n'; only four names are recognised.
     */
    private XmlElementHandler createHandlerN(String name) {

        if (name.equals("name")) {
            return new TrendlineTextHandler(this);
        } else if (name.equals("noEndCap")) {
            return new NoEndCapHandler(this);
        } else if (name.equals("noMultiLvlLbl")) {
            return new NoMultiLvlLblHandler(this);
        } else if (name.equals("numLit")) {
            return new NumLitHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'o'; a new handler per call.
     */
    private XmlElementHandler createHandlerO(String name) {

        if (name.equals("oddFooter")) {
            return new EmptyChartHandler(this);
        } else if (name.equals("oddHeader")) {
            return new IgnoredElementHandler22(this);
        } else if (name.equals("ofPieChart")) {
            return new ChartCreateHandler(this);
        } else if (name.equals("ofPieType")) {
            return new OfPieTypeHandler(this);
        } else if (name.equals("overlap")) {
            return new OverlapHandler(this);
        } else if (name.equals("overlay")) {
            return new OverlayHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'p'. "period" gets a new SeriesValueHandler here, separate from the
     * cached instance that initHandlers stores for "order".
     */
    private XmlElementHandler createHandlerP(String name) {

        if (name.equals("period")) {
            return new SeriesValueHandler(this);
        } else if (name.equals("perspective")) {
            return new ZOrderHandler(this);
        } else if (name.equals("pictureFormat")) {
            return new PictureFormatHandler(this);
        } else if (name.equals("pictureOptions")) {
            return new PictureOptionsHandler(this);
        } else if (name.equals("pictureStackUnit")) {
            return new PictureStackUnitHandler(this);
        } else if (name.equals("pie3DChart")) {
            return new Pie3DChartHandler(this);
        } else if (name.equals("pieChart")) {
            return new ChartTypeHandler3(this);
        } else if (name.equals("pivotFmt")) {
            return new PivotFmtHandler(this);
        } else if (name.equals("pivotFmts")) {
            return new SkippedChartElementHandler(this);
        } else if (name.equals("pivotSource")) {
            return new PivotSourceHandler(this);
        } else if (name.equals("plotVisOnly")) {
            return new BooleanValueHandler(this);
        } else if (name.equals("plus")) {
            return new NoopElementHandler(this);
        } else if (name.equals("protection")) {
            return new ProtectionHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'r'; a new handler per call.
     */
    private XmlElementHandler createHandlerR(String name) {

        if (name.equals("radarChart")) {
            return new RadarChartHandler(this);
        } else if (name.equals("radarStyle")) {
            return new RadarStyleHandler(this);
        } else if (name.equals("rAngAx")) {
            return new RAngAxHandler(this);
        } else if (name.equals("rich")) {
            return new NoOpValueHandler(this);
        } else if (name.equals("rotX")) {
            return new ValueShortHandler(this);
        } else if (name.equals("rotY")) {
            return new ChartValueHandler(this);
        } else if (name.equals("roundedCorners")) {
            return new RoundedCornersHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 's', the longest group. The name "shape" matches only exactly, so
     * "shapeX" gives null; each match builds a fresh handler.
     */
    private XmlElementHandler createHandlerS(String name) {

        if (name.equals("scatterChart")) {
            return new ChartTypeHandler2(this);
        } else if (name.equals("scatterStyle")) {
            return new LineMarkerHandler(this);
        } else if (name.equals("secondPiePt")) {
            return new SecondPiePtHandler(this);
        } else if (name.equals("secondPieSize")) {
            return new SecondPieSizeHandler(this);
        } else if (name.equals("selection")) {
            return new IgnoreHandler(this);
        } else if (name.equals("separator")) {
            return new SeparatorHandler(this);
        } else if (name.equals("serAx")) {
            return new ChartSeriesHandler(this);
        } else if (name.equals("serLines")) {
            return new ChartScatterHandler(this);
        } else if (name.equals("shape")) {
            return new ShapeTypeHandler(this);
        } else if (name.equals("showBubbleSize")) {
            return new ShowBubbleSizeHandler(this);
        } else if (name.equals("showCatName")) {
            return new ShowCatNameHandler(this);
        } else if (name.equals("showDLblsOverMax")) {
            return new LockedCheckHandler(this);
        } else if (name.equals("showHorzBorder")) {
            return new BooleanValueTagHandler(this);
        } else if (name.equals("showKeys")) {
            return new ChartVisibilityHandler(this);
        } else if (name.equals("showLeaderLines")) {
            return new ShowLeaderLinesHandler(this);
        } else if (name.equals("showLegendKey")) {
            return new DataLabelsHandler(this);
        } else if (name.equals("showNegBubbles")) {
            return new BooleanAttributeHandler(this);
        } else if (name.equals("showOutline")) {
            return new ShowOutlineHandler(this);
        } else if (name.equals("showPercent")) {
            return new ShowPercentHandler(this);
        } else if (name.equals("showSerName")) {
            return new DataLabelsHandler2(this);
        } else if (name.equals("showVal")) {
            return new DataLabelValueHandler(this);
        } else if (name.equals("showVertBorder")) {
            return new BooleanSettingHandler(this);
        } else if (name.equals("sideWall")) {
            return new SideWallHandler(this);
        } else if (name.equals("size")) {
            return new SizeHandler(this);
        } else if (name.equals("sizeRepresents")) {
            return new BarDirectionHandler2(this);
        } else if (name.equals("smooth")) {
            return new SmoothHandler(this);
        } else if (name.equals("splitPos")) {
            return new BubbleValueHandler(this);
        } else if (name.equals("splitType")) {
            return new SplitTypeHandler(this);
        } else if (name.equals("spPr")) {
            return new ChartShapePropsHandler(this);
        } else if (name.equals("stockChart")) {
            return new StockChartHandler(this);
        } else if (name.equals("strLit")) {
            return new ChartDataHandler(this);
        } else if (name.equals("style")) {
            return new ChartStyleHandler(this);
        } else if (name.equals("surface3DChart")) {
            return new Surface3DChartHandler(this);
        } else if (name.equals("surfaceChart")) {
            return new SurfaceChartHandler(this);
        } else if (name.equals("symbol")) {
            return new MarkerStyleHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 't'; a new handler per call.
     */
    private XmlElementHandler createHandlerT(String name) {

        if (name.equals("thickness")) {
            return new ThicknessHandler(this);
        } else if (name.equals("tickLblSkip")) {
            return new TickLblSkipHandler(this);
        } else if (name.equals("tickMarkSkip")) {
            return new TickMarkSkipHandler(this);
        } else if (name.equals("title")) {
            return new ChartAxisHandler(this);
        } else if (name.equals("trendline")) {
            return new TrendlineHandler(this);
        } else if (name.equals("trendlineLbl")) {
            return new TrendlineLblHandler(this);
        } else if (name.equals("trendlineType")) {
            return new TrendlineTypeHandler(this);
        } else if (name.equals("txPr")) {
            return new ShapePropertiesHandler2(this);
        }
        return null;
    }

    /**
     * Names starting with 'u'. "userShapes" and "errBars" both get an EmptyChartElementHandler,
     * each call building its own instance.
     */
    private XmlElementHandler createHandlerU(String name) {

        if (name.equals("upBars")) {
            return new ChartSeriesAddHandler(this);
        } else if (name.equals("upDownBars")) {
            return new ChartEndHandler(this);
        } else if (name.equals("userInterface")) {
            return new UserInterfaceHandler(this);
        } else if (name.equals("userShapes")) {
            return new EmptyChartElementHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'v'; only two names are recognised.
     */
    private XmlElementHandler createHandlerV(String name) {

        if (name.equals("varyColors")) {
            return new VaryColorsHandler(this);
        } else if (name.equals("view3D")) {
            return new View3DHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'w', including the single-letter element name "w".
     */
    private XmlElementHandler createHandlerW(String name) {

        if (name.equals("w")) {
            return new WidthHandler(this);
        } else if (name.equals("wireframe")) {
            return new WireframeHandler(this);
        } else if (name.equals("wMode")) {
            return new WModeHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'x', including the single-letter element name "x".
     */
    private XmlElementHandler createHandlerX(String name) {

        if (name.equals("x")) {
            return new NumericValueHandler3(this);
        } else if (name.equals("xMode")) {
            return new XModeHandler(this);
        } else if (name.equals("xVal")) {
            return new XValHandler(this);
        }
        return null;
    }

    /**
     * Names starting with 'y', including the single-letter element name "y".
     */
    private XmlElementHandler createHandlerY(String name) {

        if (name.equals("y")) {
            return new DoubleValueHandler(this);
        } else if (name.equals("yMode")) {
            return new GroupingModeTagHandler(this);
        } else if (name.equals("yVal")) {
            return new YValHandler(this);
        }
        return null;
    }

    /**
     * Fills handlerCache with one instance per name. These instances are reused for each
     * occurrence of their element, unlike createHandler, which builds a new handler per call, so a
     * cached handler must not rely on fields left over from an earlier element.
     */
    @Override
    protected void initHandlers() {

        this.handlerCache.put("auto", new AutoHandler(this));
        this.handlerCache.put("axId", new AxisIdHandler3(this));
        this.handlerCache.put("axPos", new AxisPositionHandler(this));
        this.handlerCache.put("cat", new ChartLegendNoOpHandler(this));
        this.handlerCache.put("catAx", new CategoryAxisHandler(this));
        this.handlerCache.put("chart", new ChartSpaceHandler(this));
        this.handlerCache.put("chartSpace", new ChartEndHandler2(this));
        this.handlerCache.put("crossAx", new CrossAxHandler(this));
        this.handlerCache.put("crossBetween", new CrossBetweenHandler(this));
        this.handlerCache.put("crosses", new CrossesHandler(this));
        this.handlerCache.put("f", new FormulaTextHandler(this));
        this.handlerCache.put("headerFooter", new HeaderFooterHandler(this));
        this.handlerCache.put("idx", new IndexHandler(this));
        this.handlerCache.put("lang", new ChartLayoutHandler(this));
        this.handlerCache.put("layout", new LayoutHandler(this));
        this.handlerCache.put("lblAlgn", new LabelAlignHandler(this));
        this.handlerCache.put("lblOffset", new LabelOffsetHandler(this));
        this.handlerCache.put("legend", new ChartDefaultsHandler(this));
        this.handlerCache.put("legendEntry", new LegendEntryHandler(this));
        this.handlerCache.put("legendPos", new BorderHandler(this));
        this.handlerCache.put("majorGridlines", new MajorGridlinesHandler(this));
        this.handlerCache.put("numCache", new EmptyElementHandler2(this));
        this.handlerCache.put("numFmt", new NumberFormatHandler(this));
        this.handlerCache.put("numRef", new NumRefHandler(this));
        // A separate SeriesValueHandler instance from the one createHandlerP builds for "period".
        this.handlerCache.put("order", new SeriesValueHandler(this));
        this.handlerCache.put("orientation", new AxisOrientationHandler(this));
        this.handlerCache.put("pageMargins", new NoOpChartHandler2(this));
        this.handlerCache.put("pageSetup", new PageSetupHandler(this));
        this.handlerCache.put("plotArea", new PlotAreaTagHandler(this));
        this.handlerCache.put("printSettings", new NoOpAxisHandler(this));
        this.handlerCache.put("pt", new PtHandler(this));
        this.handlerCache.put("ptCount", new ChartDataPointHandler(this));
        this.handlerCache.put("scaling", new ScalingHandler(this));
        this.handlerCache.put("ser", new SeriesHandler(this));
        this.handlerCache.put("strCache", new StrCacheHandler(this));
        this.handlerCache.put("strRef", new StrRefHandler(this));
        this.handlerCache.put("tickLblPos", new AxisLabelPositionHandler(this));
        this.handlerCache.put("tx", new ShapePropertiesHandler(this));
        this.handlerCache.put("v", new DataPointHandler(this));
        this.handlerCache.put("val", new ErrBarsReader(this));
        this.handlerCache.put("valAx", new SeriesIndexReader(this));
    }

    @Override
    public String getMainNamespace() {
        // Chart namespace of the part; DrawingML main namespace elements are sent to the
        // dispatcher registered in registerDrawingHandler instead.
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }

    /**
     * Returns if there are any styles provided in the chart file.
     *
     * @return <code>true</code> if there is style information included in the chart file
     */
    public boolean hasStyle() {
        // Reads the flag straight from the shared parse state, so the answer reflects only what
        // has been parsed so far.
        return context.styleFound;
    }

    /**
     * Create a new 3D record, using properties from the chart file when provided.
     *
     * @return an instance of {@link Chart3DRecord}
     */
    Chart3DRecord createChartStyle(byte chartType) {

        // Builds a 3D record in two stages: a preset chosen by the parse state and chart type,
        // then an override for each value the chart file supplied. The right-angle-axes preset
        // wins over the chartType test. For example, chartType 4 without right-angle axes and a
        // parsed rotX of 45 ends with elevation 45, distance 30, rotation 20, gap depth 150,
        // height 100 and variant 22.
        Chart3DRecord chartStyle = new Chart3DRecord();

        // Both flags are needed: rightAngleAxesSet says the element was read, rightAngleAxes holds
        // its value, so an element read as false falls through to the other presets.
        if (context.rightAngleAxesSet && context.rightAngleAxes) {
            chartStyle.setRightAngleAxes(true);
            chartStyle.setFlags(0);
            chartStyle.setOptions(0);
            chartStyle.setDepthPercent((short) 100);
            chartStyle.setElevation((short) 15);
            chartStyle.setDistance((short) 15);
            chartStyle.setGapDepth((short) 150);
            chartStyle.setHeightPercent((short) 66);
            chartStyle.setRotation((short) 20);
            chartStyle.setScale(0D);
            chartStyle.setVariant((short) 20);

        } else if (chartType == 4) {
            chartStyle.setElevation((short) 30);
            chartStyle.setDepthPercent((short) 100);
            chartStyle.setDistance((short) 30);
            chartStyle.setRotation((short) 20);
            chartStyle.setGapDepth((short) 150);
            chartStyle.setHeightPercent((short) 100);
            chartStyle.setVariant((short) 22);

        } else {
            chartStyle.setElevation((short) 15);
            chartStyle.setDepthPercent((short) 100);
            chartStyle.setDistance((short) 15);
            chartStyle.setRotation((short) 20);
            chartStyle.setGapDepth((short) 150);
            chartStyle.setHeightPercent((short) 94);
            chartStyle.setVariant((short) 21);
        }

        // Each override applies only when its Set flag is raised, so a value of 0 that was
        // actually parsed still replaces the preset. rotX feeds the elevation, perspective the
        // distance and rotY the rotation.
        if (context.rotXSet) {
            chartStyle.setElevation(context.rotX);
        }

        if (context.depthPercentSet) {
            chartStyle.setDepthPercent(context.depthPercent);
        }

        if (context.perspectiveSet) {
            chartStyle.setDistance(context.perspective);
        }

        if (context.rotYSet) {
            chartStyle.setRotation(context.rotY);
        }

        if (context.gapDepthSet) {
            chartStyle.setGapDepth(context.gapDepth);
        }

        if (context.hPercentSet) {
            chartStyle.setHeightPercent(context.hPercent);

            // Runs after the height has been replaced, and only when an explicit height percent
            // came with right-angle axes; then auto scaling is switched off if it was on.
            if (chartStyle.isAutoScaling() && context.rightAngleAxesSet && context.rightAngleAxes) {
                chartStyle.setAutoScaling(false);
            }
        }

        return chartStyle;
    }

    /**
     * Adds a new axis group to the chart document.
     */
    private void addAxisGroup() {

        // Creates a group whose index is the number of groups already in the chart, so the first
        // call gives 0 and the second 1; the index equals the group's position once it is added at
        // the end.
        ChartDocument seriesGroup;

        seriesGroup = new ChartDocument(chartDoc);
        seriesGroup.getAxisGroupRecord().setIndex((short) chartDoc.getAxisGroups().size());

        // reset the group's position
        seriesGroup.getAxisGroupRecord().setX(0);
        seriesGroup.getAxisGroupRecord().setY(0);
        seriesGroup.getAxisGroupRecord().setWidth(0);
        seriesGroup.getAxisGroupRecord().setHeight(0);

        // If there is no plot area record
        if (seriesGroup.getPlotFrame() == null) {
            // Only a group with no plot frame gets one; the new frame has a non-automatic fill
            // with pattern 0 and a hidden, non-automatic border line.
            seriesGroup.setPlotFrame(new ChartFrame(chartDoc));

            seriesGroup.getPlotFrame().getAreaFormat().setAutomatic(false);
            seriesGroup.getPlotFrame().getAreaFormat().setPattern((short) 0);
            seriesGroup.getPlotFrame().getLineFormat().setAutomatic(false);
            seriesGroup.getPlotFrame().getLineFormat().setVisible(false);
        }

        // Added after its index was computed from the old size, which keeps the index equal to the
        // list position.
        chartDoc.addAxisGroup(seriesGroup);
    }

    /**
     * Fixes series indexes, axes, titles and texts of the chart document after parsing.
     */
    private void fixChartLayout() {

        // Runs through endChartSpace once the chart space element ends, and depends on the
        // per-group arrays in context (axisPositions, axisReversed, crossBetween) having a row for
        // each axis group. Steps run in order: renumber the extra series, swap axes, flip reverse
        // flags, apply the parsed settings, set crossings by chart type, align the second group,
        // hide duplicate labels, add orphan texts and finish the title.
        int i, j;
        short nextIndex;
        Series series;
        DataFormatRecord record;
        ChartText text;
        ChartAxisSettings axisSettings;

        // number the additional series after the regular series
        nextIndex = (short) chartDoc.getSeriesCount();

        for (i = 0; i < chartDoc.getAuxiliarySeriesList().size(); i++) {
            series = chartDoc.getAuxiliarySeries(i);
            series.getDefaultDataFormat().getDataFormatRecord().setSeriesIndex(nextIndex);
            record = series.getDefaultDataFormat().getDataFormatRecord();
            record.setSeriesOrder(nextIndex++);
        }

        for (i = 0; i < chartDoc.getErrorBarSeriesList().size(); i++) {
            series = chartDoc.getErrorBarSeries(i);
            series.getDefaultDataFormat().getDataFormatRecord().setSeriesIndex(nextIndex);
            record = series.getDefaultDataFormat().getDataFormatRecord();
            record.setSeriesOrder(nextIndex++);
        }

        // re-order axes
        for (i = 0; i < chartDoc.getAxisGroups().size(); i++) {

            // swap the axes when the category axis is placed left/right
            // and the value axis bottom/top
            if (chartDoc.getAxisGroup(i).getCategoryAxis() != null
                    && chartDoc.getAxisGroup(i).getCategoryAxis().getValueRange() != null
                        && (context.axisPositions[i][0] == 'l' || context.axisPositions[i][0] == 'r')
                            && (context.axisPositions[i][1] == 'b' || context.axisPositions[i][1] == 't')) {

                // The category slot holds an axis with a value range, placed left or right, while
                // the value slot is placed bottom or top. The two are exchanged: the old category
                // axis is typed 1 and moved to the value slot, and the axis that was in the value
                // slot is typed 0 in the category slot. Later steps look at the swapped axes.
                axisSettings = chartDoc.getAxisGroup(i).getCategoryAxis();
                axisSettings.setAxisType((short) 1);
                chartDoc.getAxisGroup(i).setCategoryAxis(chartDoc.getAxisGroup(i).getValueAxis());
                chartDoc.getAxisGroup(i).setValueAxis(axisSettings);

                chartDoc.getAxisGroup(i).getCategoryAxis().setAxisType((short) 0);
            }
        }

        // toggle the reverse flags of axes crossing at the maximum
        for (i = 0; i < chartDoc.getAxisGroups().size(); i++) {

            // A category axis counts as crossing at the maximum through either its category range
            // or its value range, and each such axis flips its stored reverse flag. For example a
            // parsed false becomes true, so the axis is drawn reversed.
            if (chartDoc.getAxisGroup(i).getCategoryAxis() != null
                    && ((chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange() != null
                            && chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().isMaxCross())
                        || (chartDoc.getAxisGroup(i).getCategoryAxis().getValueRange() != null
                            && chartDoc.getAxisGroup(i).getCategoryAxis().getValueRange().isMaxCross()))) {
                context.axisReversed[i][0] = !context.axisReversed[i][0];
            }

            if (chartDoc.getAxisGroup(i).getValueAxis() != null
                    && chartDoc.getAxisGroup(i).getValueAxis().getValueRange() != null
                        && chartDoc.getAxisGroup(i).getValueAxis().getValueRange().isMaxCross()) {
                context.axisReversed[i][1] = !context.axisReversed[i][1];
            }
        }

        // apply the parsed axis settings
        for (i = 0; i < chartDoc.getAxisGroups().size(); i++) {

            // Only groups with a category axis get their settings applied here, and the value axis
            // reverse flag is nested under that same check.
            if (chartDoc.getAxisGroup(i).getCategoryAxis() != null) {

                if (chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange() != null) {
                    // The crossBetween set from the parse state here is replaced by the chart-type
                    // loop below for every group that has a category range.
                    chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setCrossBetween(context.crossBetween[i]);
                    chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setReversed(context.axisReversed[i][0]);

                } else if (chartDoc.getAxisGroup(i).getCategoryAxis().getValueRange() != null) {
                    chartDoc.getAxisGroup(i).getCategoryAxis().getValueRange().setReversed(context.axisReversed[i][0]);
                    // A category axis that carries a value range instead of a category range is
                    // retyped 0 after its reverse flag is applied.
                    chartDoc.getAxisGroup(i).getCategoryAxis().setAxisType((short) 0);
                }

                // drop the series axis line format
                if (chartDoc.getAxisGroup(i).is3D()) {
                    // For 3D groups the series axis loses its axis line format, when such an axis
                    // exists.
                    if (chartDoc.getAxisGroup(i).getSeriesAxis() != null) {
                        chartDoc.getAxisGroup(i).getSeriesAxis().setAxisLineFormat((AxisLineFormatRecord) null);
                    }
                }

                if (chartDoc.getAxisGroup(i).getValueAxis() != null) {
                    if (chartDoc.getAxisGroup(i).getValueAxis().getValueRange() != null) {
                        chartDoc.getAxisGroup(i).getValueAxis().getValueRange().setReversed(context.axisReversed[i][1]);
                    }
                }
            }
        }

        // set the crossing of the category axes by chart type
        for (i = 0; i < chartDoc.getAxisGroups().size(); i++) {

            // The crossing depends on the chart groups: a group with exactly one chart group of
            // type 6 or 7 crosses on the categories at point 0; a group whose first chart group
            // has type 10 crosses on the categories at point 1; otherwise the category range
            // crosses between categories.
            if (chartDoc.getAxisGroup(i).getChartGroups().size() == 1
                    && (chartDoc.getAxisGroup(i).getChartGroup(0).getGroupType() == 6
                            || chartDoc.getAxisGroup(i).getChartGroup(0).getGroupType() == 7)) {

                chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setCrossBetween(false);
                chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setCrossingPoint((short) 0);

            } else if (chartDoc.getAxisGroup(i).getChartGroups().size() > 0
                    && chartDoc.getAxisGroup(i).getChartGroup(0).getGroupType() == 10) {

                chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setCrossBetween(false);
                chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setCrossingPoint((short) 1);

            } else if (chartDoc.getAxisGroup(i).getCategoryAxis() != null) {
                if (chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange() != null) {
                    // This branch sets true whatever crossBetween was read from the file for this
                    // group.
                    chartDoc.getAxisGroup(i).getCategoryAxis().getCategoryRange().setCrossBetween(true);
                }
            }
        }

        // the second axis group takes the crossing of the first one
        if (chartDoc.getAxisGroups().size() == 2
                && chartDoc.getAxisGroup(0) != null
                    && chartDoc.getAxisGroup(1) != null
                        && chartDoc.getAxisGroup(0).getCategoryAxis() != null
                            && chartDoc.getAxisGroup(0).getCategoryAxis().getCategoryRange() != null
                                && chartDoc.getAxisGroup(1).getCategoryAxis() != null
                                    && chartDoc.getAxisGroup(1).getCategoryAxis().getCategoryRange() != null) {

            // Runs after the chart-type loop, so with exactly two groups the second one ends with
            // the first group's crossing mode even where its own chart type chose another.
            chartDoc.getAxisGroup(1).getCategoryAxis().getCategoryRange()
                    .setCrossBetween(chartDoc.getAxisGroup(0).getCategoryAxis().getCategoryRange().isCrossBetween());
        }

        // When isCombinedChart holds and the second group's category labels are visible while the
        // first group's are absent or hidden, the second group's labels are hidden too.
        if (isCombinedChart() && chartDoc.getAxisGroup(1).getCategoryAxis().getLabelOptions() != null
                && chartDoc.getAxisGroup(1).getCategoryAxis().getLabelOptions().isVisible()) {
            if (chartDoc.getAxisGroup(0).getCategoryAxis().getLabelOptions() == null
                    || !chartDoc.getAxisGroup(0).getCategoryAxis().getLabelOptions().isVisible()) {

                chartDoc.getAxisGroup(1).getCategoryAxis().getLabelOptions().setVisible(false);
            }
        }

        // add a text for each recorded series index
        for (i = 0; i < context.orphanSeriesIndexes.size(); i++) {

            // Each recorded orphan index is offset by the final series count. With 4 series,
            // orphan index 1 becomes 5, so these texts must be created after every regular series
            // exists.
            j = ((Integer) context.orphanSeriesIndexes.get(i)).intValue();
            j = j + chartDoc.getSeriesCount();

            // The text record is built with two fixed constants and a default frame and font
            // record.
            text = new Axis(chartDoc,
                    new TextRecord((short) 16529,
                            (short) 15504));

            text.setFrame(ChartFrame.createDefault(chartDoc));
            text.setFont(new FontIndexRecord());
            // The index goes through a byte cast before widening back to short, so values up to
            // 127 keep their value while larger ones wrap: 130 becomes -126.
            text.setObjectLink(new ObjectLinkRecord((short) 4,
                    (short) (byte) j, (short) -1));
            chartDoc.addText(text);
        }

        // fix title
        if (chartDoc.getTitle() != null) {

            // default title font: the chart font in 18pt bold
            if (chartDoc.getTitle().getFont() == null) {

                // A title without a font gets the chart's default font at 18 points in bold,
                // keeping its name, colour, italic, underline, strikeout and charset. The new font
                // is added to the workbook font table, and the returned index is stored on the
                // title.
                FontFormat tf;
                FontFormat familyNameAndSize;

                tf = (FontFormat) document.getWorkbook().getFontTable().getFont(chartDoc.getDefaultFontIndex());
                familyNameAndSize = new FontFormat(tf.getName(), (float) 18, tf.getColor(), true, tf.isItalic(),
                        tf.getUnderline(), tf.isStrikeout(), (byte) 0, tf.getCharset());

                int fid = document.getWorkbook().getFontTable().addFont(familyNameAndSize);
                chartDoc.getTitle().setFont(new FontIndexRecord((short) fid));
            }

            // an empty title takes the name of the first series
            if (chartDoc.getTitle().getSeriesText() == null
                    || chartDoc.getTitle().getSeriesText().getText() == null
                        || chartDoc.getTitle().getSeriesText().getText().equals("")) {

                // A title counts as empty when its series text record is missing, holds a null
                // text or holds "". It then takes the first series' name, but only if there is at
                // least one series and that name text is not null; otherwise the title stays
                // empty.
                if (chartDoc.getSeriesCount() > 0 && chartDoc.getSeries(0).getNameText() != null
                        && chartDoc.getSeries(0).getNameText().getText() != null) {

                    if (chartDoc.getTitle().getSeriesText() == null) {
                        chartDoc.getTitle().setSeriesText(new SeriesTextRecord(chartDoc.getSeries(0).getNameText().getText()));
                    } else {
                        chartDoc.getTitle().getSeriesText().setText(chartDoc.getSeries(0).getNameText().getText());
                    }
                }
            }
        }
    }

    /**
     * Needs at least two groups, both with a category axis, and compares only the first chart
     * group of each. The result is true when both are horizontal bar charts or neither is, and
     * false when exactly one is. For example a horizontal bar group 0 with a line group 1 gives
     * false, while a column group 0 with a line group 1 gives true.
     */
    private boolean isCombinedChart() {

        if (chartDoc.getAxisGroups().size() >= 2
                && chartDoc.getAxisGroup(0).getCategoryAxis() != null
                    && chartDoc.getAxisGroup(1).getCategoryAxis() != null) {

            ChartTypeRecord ct_1;
            ChartTypeRecord ct_2;

            ct_1 = chartDoc.getAxisGroup(0).getChartGroup(0).getChartTypeRecord();
            ct_2 = chartDoc.getAxisGroup(1).getChartGroup(0).getChartTypeRecord();

            if (ct_1 instanceof BarChartRecord
                    && ((BarChartRecord) ct_1).isHorizontal()) {

                if (!(ct_2 instanceof BarChartRecord
                        && ((BarChartRecord) ct_2).isHorizontal())) {
                    return false;
                }

            } else {
                if (ct_2 instanceof BarChartRecord
                        && ((BarChartRecord) ct_2).isHorizontal()) {
                    return false;
                }
            }

            return true;

        } else {
            return false;
        }
    }

    /**
     * Builds a point-level data format for the series. Each sub-format present on the series'
     * default format is given to the new format as a clone() of that record rather than the same
     * object. The point index comes from context.pointIndex, while the series index and order are
     * copied from the default format. The format is attached to the series before it is returned,
     * so callers only adjust it.
     */
    private DataFormat createAxisGroup(Series series) {

        DataFormat axisGroup;

        axisGroup = new ChartAxisGroup(chartDoc);

        // copy the formats of the series
        if (series.getDefaultDataFormat().getPieFormat() != null) {
            axisGroup.setPieFormat((PieFormatRecord) series.getDefaultDataFormat().getPieFormat().clone());
        }

        if (series.getDefaultDataFormat().getAreaFormat() != null) {
            axisGroup.setAreaFormat((AreaFormatRecord) series.getDefaultDataFormat().getAreaFormat().clone());
        }

        if (series.getDefaultDataFormat().getSeriesFormat() != null) {
            axisGroup.setSeriesFormat((SeriesFormatRecord) series.getDefaultDataFormat().getSeriesFormat().clone());
        }

        if (series.getDefaultDataFormat().getMarkerFormat() != null) {
            axisGroup.setMarkerFormat((MarkerFormatRecord) series.getDefaultDataFormat().getMarkerFormat().clone());
        }

        if (series.getDefaultDataFormat().getLineFormat() != null) {
            axisGroup.setLineFormat((LineFormatRecord) series.getDefaultDataFormat().getLineFormat().clone());
        }

        if (series.getDefaultDataFormat().getAttachedLabel() != null) {
            axisGroup.setAttachedLabel((AttachedLabelRecord) series.getDefaultDataFormat().getAttachedLabel().clone());
        }

        DataFormatRecord record;

        record = axisGroup.getDataFormatRecord();
        record.setPointIndex(context.pointIndex);
        record.setSeriesIndex(series.getDefaultDataFormat().getDataFormatRecord().getSeriesIndex());
        record.setSeriesOrder(series.getDefaultDataFormat().getDataFormatRecord().getSeriesOrder());

        series.addDataFormat(axisGroup);

        return axisGroup;
    }

    /**
     * @param flagX the flagX to set
     */
    public void setFlagX(boolean flagX) {
        // Plain setter; it has no other effect.
        this.flagX = flagX;
    }

    /**
     * Plain setter; setPictureContext also raises this flag.
     */
    public void setFlagY(boolean flagY) {
        this.flagY = flagY;
    }

    public void setFlagW(boolean flagW) {
        this.flagW = flagW;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }
    
    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }
    

    /**
     * @return the document
     */
    public Sheet getDocument() {
        // The sheet passed to the constructor; the field is not reassigned anywhere in this class.
        return document;
    }

    /**
     * Gives the colour index to every chart text that has no font record of its own: chart title,
     * legend, each group's axis ticks and axis titles, chart-group legend and label texts, the
     * legend pane, the data table pane, trendline and error-bar legend entries, and the chart's
     * free texts. Elements with a font record keep their colour. Called only for the chart-space
     * text body.
     */
    private void applyTextColor(short textColor) {

        // Chart Title
        if (this.chartDoc.getTitle() != null) {

            ChartText textbox = this.chartDoc.getTitle();

            // Only a title with no font record is recoloured; auto colour is switched off so the
            // explicit index is used.
            if (textbox.getFont() == null) {
                textbox.getTextRecord().setAutoColor(false);
                textbox.getTextRecord().setColorIndex(textColor);
            }
        }

        // Legend
        if (this.chartDoc.getLegend() != null
                && this.chartDoc.getLegend().getText() != null) {

            ChartText textbox = this.chartDoc.getLegend().getText();

            if (textbox.getFont() == null) {
                textbox.getTextRecord().setAutoColor(false);
                textbox.getTextRecord().setColorIndex(textColor);
            }
        }

        // Axes
        for (int g = 0; g < this.chartDoc.getAxisGroups().size(); g++) {

            ChartDocument axisGroup;

            ChartAxisSettings axis;
            ChartText textbox;

            axisGroup = this.chartDoc.getAxisGroup(g);

            // Category, value and series axes are each handled with their titles; applyAxisFormat
            // accepts null for either argument, so groups without a series axis are fine.
            axis = axisGroup.getCategoryAxis();
            textbox = axisGroup.getCategoryAxisTitle();
            applyAxisFormat(textColor, axis, textbox);

            axis = axisGroup.getValueAxis();
            textbox = axisGroup.getValueAxisTitle();
            applyAxisFormat(textColor, axis, textbox);

            axis = axisGroup.getSeriesAxis();
            textbox = axisGroup.getSeriesAxisTitle();
            applyAxisFormat(textColor, axis, textbox);

            for (int h = 0; h < axisGroup.getChartGroups().size(); h++) {

                ChartGroup axGroup = axisGroup.getChartGroup(h);

                if (axGroup.getLegend() != null
                        && axGroup.getLegend().getText() != null) {

                    textbox = axGroup.getLegend().getText();

                    if (textbox.getFont() == null) {
                        textbox.getTextRecord().setAutoColor(false);
                        textbox.getTextRecord().setColorIndex(textColor);
                    }
                }

                if (axGroup.getLabelGroup() != null
                        && axGroup.getLabelGroup().getText() != null) {

                    textbox = axGroup.getLabelGroup().getText();

                    if (textbox.getFont() == null) {
                        textbox.getTextRecord().setAutoColor(false);
                        textbox.getTextRecord().setColorIndex(textColor);
                    }
                }
            }
        }

        // For the legend pane and the data table pane, the font checked is the pane's own, not the
        // text's, and a null text is skipped.
        TextPane pane = this.chartDoc.getLegendPane();

        if (pane != null) {

            if (pane.getFont() == null) {

                ChartText textbox = pane.getText();

                if (textbox != null) {
                    textbox.getTextRecord().setColorIndex(textColor);
                    textbox.getTextRecord().setAutoColor(false);
                }
            }
        }

        // Data table
        if (this.chartDoc.getDataTable() != null) {

            pane = this.chartDoc.getDataTable().getTextPane();

            if (pane != null) {

                if (pane.getFont() == null) {

                    ChartText textbox = pane.getText();

                    if (textbox != null) {

                        textbox.getTextRecord().setColorIndex(textColor);
                        textbox.getTextRecord().setAutoColor(false);
                    }
                }
            }
        }

        // Trendline and error-bar series carry their own legend entries, which the title and axis
        // passes above do not reach.
        applyListFormat(this.chartDoc.getTrendlineSeriesList(), textColor);

        applyListFormat(this.chartDoc.getErrorBarSeriesList(), textColor);

        // Texts
        for (int i = 0; i < this.chartDoc.getTexts().size(); i++) {

            ChartText textbox = (ChartText) this.chartDoc.getTexts().get(i);

            // Entries in the text list may be null and are skipped.
            if (textbox != null && textbox.getFont() == null) {
                textbox.getTextRecord().setColorIndex(textColor);
                textbox.getTextRecord().setAutoColor(false);
            }
        }
    }

    /**
     * Walks each series of the list and each of its legend entries; an entry without a text, or
     * whose text has a font record, is left as is.
     */
    private void applyListFormat(ArrayList list, short textColor) {

        ChartText textbox;
        Series series;

        int i, j;
        int size, count;
        LegendEntry seriesChildren;

        size = list.size();

        for (i = 0; i < size; i++) {
            series = (Series) list.get(i);

            count = series.getLegendEntryCount();
            for (j = 0; j < count; j++) {
                seriesChildren = (LegendEntry) series.getLegendEntries().get(j);
                textbox = seriesChildren.getText();

                if (textbox != null) {
                    if (textbox.getFont() == null) {
                        textbox.getTextRecord().setAutoColor(false);
                        textbox.getTextRecord().setColorIndex(textColor);
                    }
                }
            }
        }
    }

    /**
     * The axis tick colour changes only when the axis has no font record and a tick record exists;
     * no tick record is created here. The title is handled on its own, so either argument may be
     * null.
     */
    private void applyAxisFormat(short textColor, ChartAxisSettings axis, ChartText textbox) {

        if (axis != null) {
            if (axis.getFont() == null) {

                TickRecord tf = axis.getTick();

                if (tf != null) {
                    tf.setColorIndex(textColor);
                    tf.setAutoColor(false);
                }
            }
        }

        if (textbox != null) {

            if (textbox.getFont() == null) {
                textbox.getTextRecord().setColorIndex(textColor);
                textbox.getTextRecord().setAutoColor(false);
            }
        }
    }

    /**
     * Turns the drawing's client textbox into chart text, choosing the target by the element names
     * above the text body. The font index of the first run sets the font, and that font's colour
     * in the workbook font table sets the colour, so the drawing must hold a textbox with at least
     * one run. Called through applyDrawing.
     */
    private void applyTextbox() {

        ClientTextbox textbox;
        short textId;
        short textColor;

        textbox = (ClientTextbox) drawing.getClientTextbox();
        textId = textbox.getRuns()[0].getFontIndex();
        textColor = (short) ((FontFormat) this.workbook.getFontTable().getFont(textId)).getColor();

        // Branches by parent: chartSpace styles the whole chart; title picks a title by
        // grandparent; catAx, valAx, serAx and dateAx style tick labels; dLbls and dLbl style data
        // labels; ser does nothing; legend, dTable and legendEntry style their texts.
        String parentName = getParentName();
        String grandparentName = getGrandparentName();

        // text properties of the whole chart
        if (parentName.equals("chartSpace")) {

            ChartText texts;

            texts = this.chartDoc.getDefaultText();
            applyTextStyle(textbox, texts, textId, textColor);

            // After the default text gets the style, every text without its own font takes the
            // same colour.
            applyTextColor(textColor);

            // <title>
        } else if (parentName.equals("title")) {

            // Each title kind is created on demand with its own object link value: chart title,
            // category or date axis, value axis and series axis. The axis titles belong to the
            // axis group at context.axisGroupIndex.
            ChartText texts = null;
            SeriesTextRecord rc;

            if (grandparentName.equals("chart")) {

                texts = this.chartDoc.getTitle();

                if (texts == null) {

                    texts = new Axis(this.chartDoc);
                    texts.setObjectLink(new ObjectLinkRecord((short) 1,
                            (short) 0, (short) 0));

                    this.chartDoc.setTitle(texts);
                }

                // category axis
            } else if (grandparentName.equals("catAx")
                    || grandparentName.equals("dateAx")) {

                texts = this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).getCategoryAxisTitle();

                if (texts == null) {

                    texts = new Axis(this.chartDoc);
                    texts.setObjectLink(new ObjectLinkRecord((short) 3,
                            (short) 0, (short) 0));

                    this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).setCategoryAxisTitle(texts);
                }

                // value axis
            } else if (grandparentName.equals("valAx")) {

                texts = this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).getValueAxisTitle();

                if (texts == null) {

                    texts = new Axis(this.chartDoc);
                    texts.setObjectLink(new ObjectLinkRecord((short) 2,
                            (short) 0, (short) 0));

                    this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).setValueAxisTitle(texts);
                }

                // series axis
            } else if (grandparentName.equals("serAx")) {

                texts = this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).getSeriesAxisTitle();

                if (texts == null) {

                    texts = new Axis(this.chartDoc);
                    texts.setObjectLink(new ObjectLinkRecord((short) 7,
                            (short) 0, (short) 0));

                    this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).setSeriesAxisTitle(texts);
                }

            } else {
                // A title under any other grandparent is dropped, and drawing is cleared before
                // returning.
                drawing = null;
                return;
            }

            // Title text flags are zeroed each time a text body is applied.
            texts.getTextRecord().setFlags((short) 0);

            // append the text to the series text record
            rc = texts.getSeriesText();

            if (rc == null) {

                rc = new SeriesTextRecord();
                texts.setSeriesText(rc);
            }

            // The text is appended, so a title delivered in several text bodies is joined: "Total"
            // followed by " Sales" gives "Total Sales".
            if (rc.getText() != null) {
                rc.setText(rc.getText() + textbox.getText());
            } else {
                rc.setText(textbox.getText());
            }

            applyTextStyle(textbox, texts, textId, textColor);

        } else if (parentName.equals("catAx")
                || parentName.equals("valAx")
                || parentName.equals("serAx")
                || parentName.equals("dateAx")) {

            // Tick Mark Label
            FontIndexRecord rec = new FontIndexRecord();

            // Tick labels get the run's font index and colour on the axis of the current axis
            // group; a missing tick record is created with fixed values before the colour is set,
            // so the colour always has a record to land on.
            if (textbox.getRuns() != null
                    && textbox.getRuns().length > 0) {

                rec.setFontIndex(textId);

                ChartAxisSettings axis;

                if (parentName.equals("catAx")
                        || parentName.equals("dateAx")) {

                    axis = this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).getCategoryAxis();

                } else if (parentName.equals("valAx")) {

                    axis = this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).getValueAxis();

                } else if (parentName.equals("serAx")) {

                    axis = this.chartDoc.getAxisGroup((int) this.context.axisGroupIndex).getSeriesAxis();

                } else {
                    drawing = null;
                    return;
                }

                axis.setFont(rec);

                if (axis.getTick() == null) {
                    axis.setTick(new TickRecord((byte) 2,
                            (byte) 0, (byte) 3));
                }

                axis.getTick().setAutoColor(false);
                axis.getTick().setColorIndex(textColor);
            }

            // data label
        } else if (getParentName().equals("dLbls")
                || getParentName().equals("dLbl")) {

            // dLbls styles all labels of a series with point id -1, while dLbl uses
            // context.pointIndex. Both target the last series: with 3 series and pointIndex 2 the
            // lookup is getDataLabel(2, 2), and if that is missing createAxis(4, 2, 2) creates and
            // registers it.
            short id;

            if (getParentName().equals("dLbls")) {

                // all data labels
                id = -1;

            } else {

                // data label for the index
                id = this.context.pointIndex;
            }

            ChartText texts = null;

            texts = this.chartDoc.getDataLabel(this.chartDoc.getSeriesCount() - 1, id);

            if (texts == null) {
                texts = createAxis((short) 4,
                        (short) (this.chartDoc.getSeriesCount() - 1), id);
            }

            applyTextStyle(textbox, texts, textId, textColor);

            // series name label
        } else if (parentName.equals("ser")) {

            // legend text
        } else if (parentName.equals("legend")) {

            // The legend pane must already exist; its text is created on first use with a default
            // text record, a fixed position and a default data link, then styled.
            TextPane pane;

            pane = this.chartDoc.getLegendPane();

            if (pane.getText() == null) {

                ChartText texts;

                texts = new Axis(this.chartDoc,
                        new TextRecord(),
                        new PositionRecord((short) 5,
                                (short) 2),
                        new DataLinkRecord(DataLinkRecord.DEFAULT));

                pane.setText(texts);
            }

            applyTextStyle(textbox, pane.getText(), textId, textColor);

            // data table text
        } else if (parentName.equals("dTable")) {

            // Same pattern as the legend: the data table's pane gets a text on first use, then the
            // run style.
            TextPane comp;

            comp = this.chartDoc.getDataTable().getTextPane();

            if (comp.getText() == null) {

                ChartText texts;

                texts = new Axis(this.chartDoc,
                        new TextRecord(),
                        new PositionRecord((short) 5,
                                (short) 2),
                        new DataLinkRecord(DataLinkRecord.DEFAULT));

                comp.setText(texts);
            }

            applyTextStyle(textbox, comp.getText(), textId, textColor);

            // legend entry
        } else if (parentName.equals("legendEntry")) {

            // Builds a new legend entry, with its own text, for one series and attaches it to that
            // series.
            Series series;
            LegendEntry comp;
            ChartText texts;

            // get series
            if (this.context.chartType == 10) {

                // When the parsed chart type is 10 the entry always goes to the first series.
                series = this.chartDoc.getSeries(0);

            } else {
                if (this.context.seriesIndex < this.chartDoc.getSeriesCount()) {

                    series = this.chartDoc.getSeries(this.context.seriesIndex);

                } else {
                    // Indexes beyond the regular series address the error-bar list. With 4 series,
                    // seriesIndex 5 selects error-bar series 1.
                    series = (Series) this.chartDoc.getErrorBarSeriesList().get(this.context.seriesIndex
                            - this.chartDoc.getSeriesCount());
                }
            }

            // get storage place
            comp = LegendEntryFactory.createLegendEntry(this.chartDoc, -1);
            // The entry is created with index -1 and marked as a label.
            comp.getLegendRecord().setLabel(true);

            texts = new Axis(this.chartDoc);

            texts.setFrame(new ChartFrame(this.chartDoc));
            // background
            texts.getFrame().setAreaFormat(new SpFillRecord());

            // The entry text gets its own frame with a fresh fill record set up as an explicit
            // fill.
            initFillRecord(texts.getFrame().getAreaFormat());

            texts.setPosition(new PositionRecord((short) 2,
                    (short) 2));

            texts.getTextRecord().setFlags((short) 0);

            // The link ties the text to the series at context.seriesIndex, with -1 as its last
            // value.
            texts.setObjectLink(new ObjectLinkRecord((short) 4, this.context.seriesIndex,
                    (short) -1));

            comp.setText(texts);

            // append the text to the series text record
            SeriesTextRecord rc = null;
            rc = texts.getSeriesText();

            if (rc == null) {
                rc = new SeriesTextRecord();
                texts.setSeriesText(rc);
            }

            if (rc.getText() != null) {
                rc.setText(rc.getText() + textbox.getText());
            } else {
                rc.setText(textbox.getText());
            }

            applyTextStyle(textbox, texts, textId, textColor);

            // The entry is attached only after its text is complete.
            series.addLegendEntry(comp);
        }

        // Clearing the drawing ends its use, so a later call cannot apply the same text body
        // twice.
        drawing = null;
    }

    /**
     * Does nothing when the textbox has no runs. Otherwise it reuses the text's font record or
     * creates one, stores the run font index and switches the text to an explicit colour index.
     */
    private void applyTextStyle(ClientTextbox textbox, ChartText texts, short textId,
            short textColor) {

        FontIndexRecord rec;

        if (textbox.getRuns() != null
                && textbox.getRuns().length > 0) {

            rec = texts.getFont();

            if (rec == null) {

                rec = new FontIndexRecord();
                texts.setFont(rec);
            }

            rec.setFontIndex(textId);

            texts.getTextRecord().setAutoColor(false);
            texts.getTextRecord().setColorIndex(textColor);
        }
    }

    /**
     * Creates a text with a frame, a hidden border and an empty fill pattern, a fixed position,
     * and an object link built from the three arguments. It is registered on the chart as a data
     * label before being returned, so callers only style it.
     */
    private ChartText createAxis(short axisType, short axisIndex, short axisOffset) {

        ChartText texts;

        texts = new Axis(this.chartDoc);
        texts.setFrame(new ChartFrame(this.chartDoc));

        initFillRecord(texts.getFrame().getAreaFormat());

        // initFillRecord set pattern 1; this override leaves the final pattern at 0.
        texts.getFrame().getAreaFormat().setPattern((short) 0);
        texts.getFrame().getLineFormat().setVisible(false);

        texts.setPosition(new PositionRecord((short) 2, (short) 2));
        texts.setObjectLink(new ObjectLinkRecord(axisType, axisIndex, axisOffset));

        this.chartDoc.addDataLabel(texts);

        return texts;
    }

    /**
     * Makes the fill explicit: foreground and background colour -1 with colour index 0x27 each,
     * not inverted, pattern 1.
     */
    private void initFillRecord(AreaFormatRecord record) {

        record.setAutomatic(false);
        record.setForegroundColor(-1);
        record.setForegroundColorIndex((short) 0x27);
        record.setBackgroundColor(-1);
        record.setBackgroundColorIndex((short) 0x27);
        record.setInvert(false);
        record.setPattern((short) 1);
    }

    /**
     * Turns the line format manual and gives it a colour. A missing marker is created as
     * automatic. A manual marker passes its colour index to the line and its background; otherwise
     * ChartColorUtil picks the automatic colour from the last series index, the point index (-1
     * when the grandparent is ser) and the reverse flag of that series' axis group.
     */
    private void applyAxisGroupDefaults(DataFormat axisGroup) {

        axisGroup.getLineFormat().setAutomatic(false);

        if (axisGroup.getMarkerFormat() == null) {
            axisGroup.setMarkerFormat(new MarkerRecord(true));
        }

        if (!axisGroup.getMarkerFormat().isAutomatic()) {

            axisGroup.getLineFormat().setColorIndex(axisGroup.getMarkerFormat().getColorIndex());
            axisGroup.getLineFormat().setBackgroundColorIndex(axisGroup.getMarkerFormat().getColorIndex());

        } else {
            short pointIndex;
            short index;
            boolean reverse;

            if (getGrandparentName().equals("ser")) {

                pointIndex = -1;

            } else {

                pointIndex = this.context.pointIndex;
            }

            // index for this series
            index = (short) (chartDoc.getSeriesCount() - 1);

            // The reverse flag comes from the axis group of the last series, found through that
            // series' axis group index.
            reverse = chartDoc.getAxisGroup(chartDoc.getSeries(index).getAxisGroupIndex()).getAxisGroupRecord().isReversed();

            // automatic line color of the series
            axisGroup
                    .getLineFormat()
                        .setColorIndex((short) ChartColorUtil.getColorIndex((byte) 1, index,
                                pointIndex, reverse));

            // The background colour index is copied from the line colour just set, so both match.
            axisGroup.getLineFormat().setBackgroundColorIndex(axisGroup.getLineFormat().getColorIndex());
        }
    }

    /**
     * Parses this part, then adds the chart to the sheet only when that succeeded. Each sub-reader
     * runs even if this part or an earlier sub-reader failed, because &= evaluates its right side
     * every time. The result is true only if all succeed: this part true and one sub-reader false
     * gives false.
     */
    @Override
    public boolean parsePart() {

        boolean ret;

        ret = super.parsePart();

        if (ret) {
            this.document.addChart(this.chartDoc);
        }

        for (int i = 0; i < this.subReaders.size(); i++) {
            ret &= ((XlsxPartReader) this.subReaders.get(i)).parsePart();
            // Sub-readers that are anchor contexts have their shape colours resolved after
            // parsing, whatever their own result was.
            if (subReaders.get(i) instanceof AnchorReadContext) {
            	ShapeColorResolver.resolveShapeColors(((AnchorReadContext) subReaders
                    .get(i)).getShapeTree().getShapes());
            }
        }

        return ret;
    }

    public void setShapeTree(ShapeTree shapeTree) {
        this.shapeTree = shapeTree;
    }

    /**
     * Requires the first chart group of the first axis group to hold a ScatterChartRecord, since
     * the cast is unconditional. For a non-bubble scatter chart, points 0 to 9 of the first series
     * each get a data format with a manual marker coloured by point index, unless that point
     * already has one. For example, if point 3 already has a format it is kept and the other nine
     * are created.
     */
    private void fillDefaultSeries() {

        // add default point formats to the first series of a scatter chart without bubbles
        Series seriesGroup = ((ScatterChartRecord) chartDoc.getAxisGroup(0).getChartGroup(0).getChartTypeRecord()).isBubble() ? null
                : chartDoc.getSeries(0);

        DataFormat axisGroup;

        short i;

        if (seriesGroup == null) {
            return;
        }

        for (i = 0; i < 10; i++) {
            if (seriesGroup.getDataFormat(i) != null) {
                continue;
            }

            axisGroup = new ChartAxisGroup(chartDoc);
            axisGroup.getDataFormatRecord().setPointIndex(i);
            axisGroup.getDataFormatRecord().setSeriesIndex((short) 0);
            axisGroup.getDataFormatRecord().setSeriesOrder((short) 0);
            axisGroup.setMarkerFormat(new MarkerRecord(false));
            axisGroup
                    .getMarkerFormat()
                        .setColorIndex((short) ChartColorUtil
                                .getColorIndex((byte) 0, i, -1,
                                        false));

            seriesGroup.addDataFormat(axisGroup);
        }
    }

    /**
     * Set through setChartIndex; not read within this class.
     */
    protected int chartIndex;
    /**
     * Set through setSeriesIndex; separate from the seriesIndex kept in context, which
     * applyTextbox reads.
     */
    protected int seriesIndex;

    public void setChartIndex(int chartIndex) {
        this.chartIndex = chartIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    // The handlers were written against other names for some of the reader's members; these give them.

    /** The open elements, the handled one on top: {@link #nameStack} under the name the handlers use. */
    protected final java.util.Stack<String> pathStack = nameStack;

    /**
     * Set while a c:spPr is read, by the DrawingML dispatcher, for what the shape properties hold: a line,
     * a solid fill, a picture fill, a background picture, an inverted fill for negative values or no fill.
     * ChartShapePropsHandler applies them to the chart object at the spPr's end and clears them.
     */
    protected boolean pendingLineFormat, pendingSolidFill, pendingPictureFill, pendingBackground,
            pendingInvertIfNegative, pendingClearFill;

    /** The workbook being read, for the number format table (NumberFormatHandler). */
    protected final BookReader bookReader = new BookReader();

    /**
     * Returns the workbook field's value at call time, so it follows any later reassignment of
     * that field.
     */
    class BookReader {
        Workbook getBook() {
            return workbook;
        }
    }

    /** The parent of the handled element: the chart object it belongs to. */
    public String getElementName() {
        // All six of these accessors return the same parent element name.
        return getParentName();
    }

    public String getParentElement() {
        return getParentName();
    }

    public String getParentTag() {
        return getParentName();
    }

    public String getCurrentElement() {
        return getParentName();
    }

    public String getChartTypeName() {
        return getParentName();
    }

    public String getAxisType() {
        return getParentName();
    }

    /** The grandparent of the handled element: the owner of the object {@link #getElementName()} names. */
    public String getParentElementName() {
        // Returns the grandparent name, unlike getParentElement, which returns the parent.
        return getGrandparentName();
    }

    /**
     * Same result as getGrandparentName.
     */
    public String getGrandParentName() {
        return getGrandparentName();
    }

    /**
     * Same result as getGrandparentName.
     */
    public String getGrandparentElementName() {
        return getGrandparentName();
    }

    /** Keeps the names of one parse-state value equal around every handler (see ChartState.sync()). */
    @Override
    public void dispatchStart(String namespace, String localName, org.xml.sax.Attributes attributes)
            throws org.xml.sax.SAXException {
        // Syncing both before and after the base dispatch means a handler starts on reconciled
        // state, and whatever it changed under one name is reconciled before the next element is
        // dispatched.
        context.sync();
        super.dispatchStart(namespace, localName, attributes);
        context.sync();
    }

    /**
     * Same two-sided sync around element ends, where most handlers commit their values.
     */
    @Override
    public void dispatchEnd(String namespace, String localName) throws org.xml.sax.SAXException {
        context.sync();
        super.dispatchEnd(namespace, localName);
        context.sync();
    }

    /** The compiler of the series' reference formulas. */
    FormulaBuilder getFormulaBuilder() {
        // Created on first request and reused afterwards.
        if (formulaBuilder == null) {
            formulaBuilder = new FormulaBuilder();
        }
        return formulaBuilder;
    }

    /*
     * The handlers' ways into the reader's private helpers.
     */
    static void startChartSpace(ChartReader3 reader) {
        // Adds the first axis group, index 0, when the chart space starts; fixChartLayout relies
        // on it existing.
        reader.addAxisGroup();
    }

    /**
     * Runs the whole post-parse layout pass; it must come after all series, axes and texts are
     * read.
     */
    static void endChartSpace(ChartReader3 reader) {
        reader.fixChartLayout();
    }

    /**
     * Same helper as startChartSpace; called a second time, it creates the group with index 1.
     */
    static void addSecondaryAxisGroup(ChartReader3 reader) {
        reader.addAxisGroup();
    }

    /**
     * Point-level data format for the series; the cast holds because createAxisGroup builds a
     * ChartAxisGroup.
     */
    static ChartAxisGroup createDataPointFormat(ChartReader3 reader, ChartSeries series) {
        return (ChartAxisGroup) reader.createAxisGroup(series);
    }

    /**
     * Creates and registers the data-label text; the cast holds because createAxis builds an Axis.
     */
    static Axis createDataLabel(ChartReader3 reader, short linkType, short seriesIndex, short pointIndex) {
        return (Axis) reader.createAxis(linkType, seriesIndex, pointIndex);
    }

    /**
     * Same as createDataLabel, including registering the text as a data label.
     */
    static Axis createSeriesFormat(ChartReader3 reader, short linkType, short seriesIndex, short pointIndex) {
        return createDataLabel(reader, linkType, seriesIndex, pointIndex);
    }

    /**
     * Sets the given record up as an explicit fill with pattern 1.
     */
    static void prepareAreaFormat(ChartReader3 reader, AreaFormatRecord record) {
        reader.initFillRecord(record);
    }

    /**
     * Applies the marker and line colour defaults to the given format; depends on the chart
     * already having at least one series.
     */
    static void createMarker(ChartReader3 reader, DataFormat format) {
        reader.applyAxisGroupDefaults(format);
    }

    /**
     * Applies the pending drawing's text and clears the drawing afterwards.
     */
    static void applyDrawing(ChartReader3 reader) {
        reader.applyTextbox();
    }

    /** Drops the picture a marker was filled with (kept in the shape properties of its data format). */
    static void clearPictureFill(ChartReader3 reader, DataFormat format) {
        // The reader argument is not used; only the format's shape properties are cleared.
        format.setShapeProps(null);
    }

    /**
     * Same result as createView3D; both return a new record on each call.
     */
    static Chart3DRecord createChartFormat(ChartReader3 reader, byte chartType) {
        return reader.createChartStyle(chartType);
    }

    /**
     * Same result as createChartFormat.
     */
    static Chart3DRecord createView3D(ChartReader3 reader, byte chartType) {
        return reader.createChartStyle(chartType);
    }

    /** A chart group's element ended: its state is shared under all its names. */
    static void finishChartGroup(ChartReader3 reader) {
        // Syncs the shared parse state outside the usual dispatch points.
        reader.context.sync();
    }

    /**
     * Same as createDataPointFormat.
     */
    static ChartAxisGroup createAxisGroup(ChartReader3 reader, ChartSeries series) {
        return (ChartAxisGroup) reader.createAxisGroup(series);
    }

    /**
     * Same as createDataPointFormat; the new format is already attached to the series when it is
     * returned.
     */
    static ChartAxisGroup addDataPoint(ChartReader3 reader, ChartSeries series) {
        return (ChartAxisGroup) reader.createAxisGroup(series);
    }
}
