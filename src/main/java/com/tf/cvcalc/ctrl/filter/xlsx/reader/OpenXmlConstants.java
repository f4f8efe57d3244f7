/*
 * Holds the relationship-type URIs and content types that identify the parts of an Office Open XML
 * spreadsheet package, so readers can match a relationship or a part's content type against a
 * shared value. All are public static fields that start as null, and most are then filled by the
 * private synchronized initialize method, which the static initializer calls when the class is
 * first loaded. Every assignment sits in one try block: if any URI or content type fails to
 * construct, the error is logged, the class still loads, and the failing field and those assigned
 * after it stay null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.exceptions.OpenXmlException;
import com.tf.common.openxml.types.ST_ContentType;

import java.net.URI;
import java.net.URISyntaxException;

public abstract class OpenXmlConstants {
    
    /**
     * Relationship types: each URI is the Type value of a relationship in a package .rels part and
     * names what kind of part the target is; officeDocument is the one that leads from the package
     * root to the workbook.
     */
    public static URI officeDocumentRel = null;
    /**
     * Its target holds the calculation chain, which records the order in which formula cells were
     * last computed.
     */
    public static URI calcChainRel = null;
    public static URI chartsheetRel = null;
    public static URI commentsRel = null;
    public static URI connectionsRel = null;
    public static URI customPropertyRel = null;
    public static URI dialogsheetRel = null;
    /**
     * Its target describes another workbook that formulas refer to, as distinct from
     * externalLinkPathRel, which points at the external file itself.
     */
    public static URI externalLinkRel = null;
    public static URI sheetMetadataRel = null;
    public static URI pivotTableRel = null;
    /**
     * Pivot caches are split into a definition part and a records part that holds the cached
     * source rows.
     */
    public static URI pivotCacheDefinitionRel = null;
    public static URI pivotCacheRecordsRel = null;
    public static URI queryTableRel = null;
    /**
     * Its target holds the shared string table that cells of type s index into.
     */
    public static URI sharedStringsRel = null;
    public static URI revisionHeadersRel = null;
    public static URI revisionLogRel = null;
    public static URI userNamesRel = null;
    /**
     * tableSingleCellsAltRel receives the same URI text as tableSingleCellsRel, so either field
     * matches the same relationships.
     */
    public static URI tableSingleCellsRel = null;
    /**
     * Its target holds the number formats, fonts, fills and borders that cells reference by style
     * index.
     */
    public static URI stylesRel = null;
    public static URI tableSingleCellsAltRel = null;
    public static URI volatileDependenciesRel = null;
    /**
     * Links the workbook to a worksheet part; chartsheetRel and dialogsheetRel cover the other
     * sheet kinds.
     */
    public static URI worksheetRel = null;
    public static URI externalLinkPathRel = null;
    public static URI xmlMapsRel = null;
    /**
     * Its target holds the theme whose colours and fonts style references can point to.
     */
    public static URI themeRel = null;
    /**
     * Links a sheet to its drawing part, where shapes, pictures and charts are anchored.
     */
    public static URI drawingRel = null;
    
    /**
     * Content types: each value is matched against the content type a package gives a part. Three
     * values are kept for the workbook part: sheet.main for a regular workbook, template.main for
     * a template, and a plain main form.
     */
    public static ST_ContentType sheetMainContentType = null;
    public static ST_ContentType mainContentType = null;
    public static ST_ContentType templateMainContentType = null;
    public static ST_ContentType calcChainContentType = null;
    public static ST_ContentType chartsheetContentType = null;
    public static ST_ContentType commentsContentType = null;
    public static ST_ContentType connectionsContentType = null;
    public static ST_ContentType customPropertyContentType = null;
    public static ST_ContentType dialogsheetContentType = null;
    public static ST_ContentType externalLinkContentType = null;
    public static ST_ContentType sheetMetadataContentType = null;
    public static ST_ContentType pivotTableContentType = null;
    public static ST_ContentType pivotCacheDefinitionContentType = null;
    public static ST_ContentType pivotCacheRecordsContentType = null;
    public static ST_ContentType queryTableContentType = null;
    public static ST_ContentType sharedStringsContentType = null;
    public static ST_ContentType revisionHeadersContentType = null;
    public static ST_ContentType revisionLogContentType = null;
    public static ST_ContentType userNamesContentType = null;
    public static ST_ContentType tableSingleCellsContentType = null;
    public static ST_ContentType stylesContentType = null;
    public static ST_ContentType tableContentType = null;
    public static ST_ContentType volatileDependenciesContentType = null;
    public static ST_ContentType worksheetContentType = null;
    public static ST_ContentType spareContentType = null;
    /**
     * Plain application/xml, as opposed to the spreadsheet-specific types above.
     */
    public static ST_ContentType xmlContentType = null;
    /**
     * Image content types for pictures that drawings can embed.
     */
    public static ST_ContentType jpegContentType = null;
    public static ST_ContentType gifContentType = null;
    public static ST_ContentType wmfContentType = null;
    public static ST_ContentType bmpContentType = null;
    public static ST_ContentType pngContentType = null;
    public static ST_ContentType emfContentType = null;
    public static ST_ContentType pictContentType = null;
    public static ST_ContentType tiffContentType = null;
    public static ST_ContentType themeContentType = null;
    
    static {
        // Reading any of these fields triggers class initialization, so the first read already
        // sees the constructed values, or nulls if construction failed.
        OpenXmlConstants.initialize();
    }
    
    private static boolean initialized = false;
    
    /**
     * Private and synchronized on the class; the static initializer is its only caller, and the
     * JVM runs class initialization once per class loader.
     */
    private static synchronized void initialize() {
    	
    	if (initialized) return;
    	
    	// One try spans all assignments, so the first exception skips every assignment after it as
    	// well as setting the initialized flag.
    	try {
    		OpenXmlConstants.officeDocumentRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
    		OpenXmlConstants.calcChainRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");
    		OpenXmlConstants.chartsheetRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet");
    		OpenXmlConstants.commentsRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
    		OpenXmlConstants.connectionsRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections");
    		OpenXmlConstants.customPropertyRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/customProperty");
    		OpenXmlConstants.xmlMapsRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/xmlMaps");
    		OpenXmlConstants.dialogsheetRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet");
    		OpenXmlConstants.externalLinkRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink");
    		OpenXmlConstants.sheetMetadataRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/sheetMetadata");
    		OpenXmlConstants.pivotTableRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");
    		OpenXmlConstants.pivotCacheDefinitionRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition");
    		// This URI has an extra spreadsheetml path segment compared with the others, and URI
    		// equality compares the path exactly, so matching needs this text as written.
    		OpenXmlConstants.pivotCacheRecordsRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/spreadsheetml/pivotCacheRecords");
    		OpenXmlConstants.queryTableRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable");
    		OpenXmlConstants.sharedStringsRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings");
    		OpenXmlConstants.revisionHeadersRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders");
    		OpenXmlConstants.revisionLogRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog");
    		// The path ends in lowercase usernames while the content type uses userNames, and URI
    		// paths compare case-sensitively.
    		OpenXmlConstants.userNamesRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/usernames");
    		OpenXmlConstants.tableSingleCellsRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells");
    		OpenXmlConstants.stylesRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles");
    		OpenXmlConstants.tableSingleCellsAltRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells");
    		OpenXmlConstants.volatileDependenciesRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencies");
    		OpenXmlConstants.worksheetRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");
    		OpenXmlConstants.externalLinkPathRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
    		// Assigned without the class prefix; inside the class this names the same static
    		// field.
    		drawingRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing");
    		themeRel = new URI(
    			"http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");	
    		// The ST_ContentType constructor can throw OpenXmlException, which the second catch
    		// handles.
    		OpenXmlConstants.sheetMainContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml");
    		OpenXmlConstants.mainContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.main+xml");
    		OpenXmlConstants.templateMainContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.template.main+xml");
    		OpenXmlConstants.calcChainContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.calcChain+xml");
    		OpenXmlConstants.chartsheetContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.chartsheet+xml");
    		OpenXmlConstants.commentsContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.comments+xml");
    		OpenXmlConstants.connectionsContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.connections+xml");
    		OpenXmlConstants.customPropertyContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.customProperty");
    		OpenXmlConstants.dialogsheetContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.dialogsheet+xml");
    		OpenXmlConstants.externalLinkContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.externalLink+xml");
    		OpenXmlConstants.sheetMetadataContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.sheetMetadata+xml");
    		OpenXmlConstants.pivotTableContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.pivotTable+xml");
    		OpenXmlConstants.pivotCacheDefinitionContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheDefinition+xml");
    		OpenXmlConstants.pivotCacheRecordsContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.pivotCacheRecords+xml");
    		OpenXmlConstants.queryTableContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.queryTable+xml");
    		OpenXmlConstants.sharedStringsContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml");
    		OpenXmlConstants.revisionHeadersContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.revisionHeaders+xml");
    		OpenXmlConstants.revisionLogContentType = new ST_ContentType(
	    		"application/vnd.openxmlformats-officedocument.spreadsheetml.revisionLog+xml");
    		OpenXmlConstants.userNamesContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.userNames+xml");
    		OpenXmlConstants.tableSingleCellsContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.tableSingleCells+xml");
    		OpenXmlConstants.stylesContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.styles+xml");
    		OpenXmlConstants.tableContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml");
    		OpenXmlConstants.volatileDependenciesContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.volatileDependencies+xml");
    		OpenXmlConstants.worksheetContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml");
    		OpenXmlConstants.xmlContentType = new ST_ContentType(
    			"application/xml");
    		OpenXmlConstants.themeContentType = new ST_ContentType(
    			"application/vnd.openxmlformats-officedocument.theme+xml");
    		// Image types follow the general media-type form, with the enhanced metafile entry
    		// written as image/x-emf.
    		OpenXmlConstants.gifContentType = new ST_ContentType("image/gif");
    		OpenXmlConstants.jpegContentType = new ST_ContentType("image/jpeg");
    		OpenXmlConstants.wmfContentType = new ST_ContentType("image/wmf");
    		OpenXmlConstants.bmpContentType = new ST_ContentType("image/bmp");
    		OpenXmlConstants.pngContentType = new ST_ContentType("image/png");
    		OpenXmlConstants.emfContentType = new ST_ContentType("image/x-emf");
    		OpenXmlConstants.pictContentType = new ST_ContentType("image/pict");
    		OpenXmlConstants.tiffContentType = new ST_ContentType("image/tiff");
    		// Reached only when every URI and content type above was built without an exception.
    		initialized = true;
        } catch (URISyntaxException use) {
        	// Both kinds of failure are logged under the calc category and swallowed, so class
        	// loading completes and callers meet null fields instead of an exception.
        	DebugLog.log(LogCategory.CALC, use.getMessage(), use);
        } catch (OpenXmlException oe) {
        	DebugLog.log(LogCategory.CALC, oe.getMessage(), oe);
        }	
	}
}
