/*
 * Entry point for reading a spreadsheet package from a zip file into a Workbook. The reader first
 * parses the content types part with the Types, Override and Default handlers, then checks that
 * each root relationship target has a content type. It then follows the first officeDocument
 * relationship to a sheet reader and, when present, reads the core and extended properties parts.
 * contentTypes must be filled while the content types part is parsed, because the relationship
 * check reads it. setFlag and setIndex collect sheet ids into two lists that callers read
 * afterwards.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.openxml.exceptions.OpenXmlParseException;
import com.tf.common.openxml.types.CT_Relationship;
import com.tf.common.openxml.types.CT_Relationships;
import com.tf.common.openxml.types.CT_Types;
import com.tf.cvcalc.ctrl.filter.ImportFilter;
import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import com.tf.cvcalc.doc.Workbook;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class XlsxImporter
    extends XlsxPartReader
    implements ImportFilter
{
    // fields //
    // document
    private Workbook document;

    // handlers
    private HostContext handlers;

    // content types
    private CT_Types contentTypes;

    /**
     * The constructor passes this part name to the base reader, so parsePart and openPartStream
     * work on this entry.
     */
    public static final String CONTENT_TYPES_PART = "[Content_Types].xml";

    /**
     * Stays null until parsePart creates it; the default getters fall back to fixed values while
     * it is null.
     */
    ShapeReadContext sheetReader = null;
    
    /**
     * Both lists keep ids without duplicates, in the order they are first seen.
     */
    private List sheetIds;
    private List dirtySheetIds;
    
    // constructors //
    public XlsxImporter(Workbook document, 
                        ZipFile zipFile) throws XlsxIoException
    {
        super(null, zipFile, CONTENT_TYPES_PART);
        this.document = document;
        this.sheetIds = new ArrayList(3);
        this.dirtySheetIds = new ArrayList(3);
    }

    @Override
    protected void setHostContext(HostContext context)
    {
        this.handlers = context;
    }

    @Override
    protected void initHandlers()
    {
        this.handlerCache.put("Types", new TypesHandler(this, null));
        this.handlerCache.put("Override", new OverrideHandler(this, null));
        this.handlerCache.put("Default", new ContentTypeDefaultHandler(this, null));
    }

    @Override
    protected void loadRelationships()
            throws XlsxIoException
    {
        // load root level relationships
        String relsPart = "_rels/.rels";
        // Root relationships live at the fixed path _rels/.rels; without that entry the package is
        // rejected with XlsxIoException.
        ZipEntry entry = this.zipFile.getEntry(relsPart);
        if (entry != null)
        {
            RelationshipsPart relsPartReader =
                    new RelationshipsPart(
                            this,
                            this.zipFile,
                            relsPart,
                            entry);

            relsPartReader.parsePart();
            this.relationships = relsPartReader.getRelationships();
        }
        else
        {
            throw new XlsxIoException();
        }
    }

    @Override
    protected void parseRelationships(CT_Relationships rels, List presRefs)
            throws OpenXmlParseException
    {
        // Any non-null presRefs skips the check entirely; parsePart passes null, so the check runs
        // there.
        if(null != presRefs)
            return;
        
        // this is a function for confirming document in valid.
        if (rels == null)
        {
            throw new OpenXmlParseException();
        }

        // check all relationships, in order of occurrence
        CT_Relationship relItem;
        CT_Relationship[] relItems = rels.toArray();
        for (int i = 0, length = relItems.length; i < length; i++)
        {
            // get content-type for this part
            relItem = relItems[i];
            // Part names are compared with a leading slash, so a target "xl/workbook.xml" is
            // looked up as "/xl/workbook.xml".
            String partName = relItem.toPartName(rels).toString();

            if (!partName.startsWith("/"))
            {
                partName = "/" + partName;
            }

            String contentType = this.contentTypes.getContentType(partName);

            if (contentType == null && partName.indexOf("http://") == -1 
                    && partName.indexOf("mailto:") == -1
                    && partName.indexOf("file://") == -1)
            {
                DebugLog.logMessage(LogCategory.CALC, "CVXlsxImporter.confirmContentType() " + partName);

                throw new OpenXmlParseException();
            }
        }
    }

    @Override
    protected HostContext getHostContext()
    {
        return this.handlers;
    }

    @Override
    public boolean parsePart()
    {
        try
        {
            // Parses the content types part; any exception here makes the import return false
            // instead of propagating.
            super.parsePart();
        }
        catch (Exception e)
        {
            return false;
        }

        try
        {
            parseRelationships(this.relationships, null);
        }
        catch (OpenXmlParseException e)
        {
            // A failed relationship check is only logged, so the import continues even when a part
            // lacks a content type.
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
        }

        CT_Relationship[] rels =
            this.relationships.getByType(OpenXmlConstants.officeDocumentRel);
        // Without an officeDocument relationship there is no workbook part to read, so the import
        // stops here.
        if (rels == null)
        {
            // no officeDocument relationship: not a workbook package
            return false;
        }

        try
        {

            // Only the first officeDocument relationship is followed. A leading slash is stripped
            // to match zip entry names, so "/xl/workbook.xml" becomes "xl/workbook.xml".
            String target = rels[0].getTarget().toString();
            if (target.charAt(0) == '/')
            {
                target = target.substring(1);
            }

            this.sheetReader = createSheetReader(
                    this.document,
                    this,
                    this.zipFile,
                    target);
            
            // A sheet reader that fails stops the import before the property parts are read.
            if (!this.sheetReader.parsePart())
            {
                return false;
            }
            // The relationship type URIs below are fixed literals, so the URISyntaxException catch
            // is not expected to run.
            try
            {
                // create corePropertiesReader for reading Core Properties            
                CT_Relationship[] coreProperties = this.relationships.getByType(new URI("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties"));
                
                // Each properties part is read from its first relationship, and only when such a
                // relationship exists.
                if(coreProperties != null)
                {
                CorePropertiesReader coreReader = new CorePropertiesReader(
                    this.document,
                    this,
                    this.zipFile,
                    coreProperties[0].getTarget().toString());
                coreReader.parsePart();
                }
                
                {
                    CT_Relationship[] extendedProperties = this.relationships.getByType(new URI("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties"));
                    // a package may hold core properties without extended ones
                    if (extendedProperties != null)
                    {
                    ExtendedPropertiesReader extPropReader = new ExtendedPropertiesReader(
                        this.document,
                        this,
                        this.zipFile,
                        extendedProperties[0].getTarget().toString());
                    
                    extPropReader.parsePart();
                    }
                }
            }
            catch (URISyntaxException ignored)
            {
            }
        }
        catch (XlsxIoException e)
        {
            // An XlsxIoException from this block is logged and reported as a failed import.
            DebugLog.logException(LogCategory.CALC, e.getMessage(), e);
            return false;
        }

        return true;
    }

    protected ShapeReadContext createSheetReader(
            Workbook document,
            XlsxPartReader parent,
            ZipFile zipFile,
            String partName) throws XlsxIoException
    {
        // Subclasses can override this hook to supply another ShapeReadContext; parsePart parses
        // whatever it returns.
        return new ShapeReadContext(
                document,
                this,
                zipFile,
                partName);
    }

    @Override
    protected InputStream openPartStream() throws IOException
    {
        // Opens the zip entry named partName, which for this reader is the content types part.
        return this.zipFile.getInputStream(this.zipFile.getEntry(this.partName));
    }

    @Override
    public String getMainNamespace()
    {
        return "http://schemas.openxmlformats.org/package/2006/content-types";
    }

    @Override
    protected XmlElementHandler createHandler(String qName)
    {
        // Returns null for every name, so this reader builds no handlers on demand beyond those
        // initHandlers puts in handlerCache.
        return null;
    }
    
    public int getDefaultColumnWidth()
    {
        // Before a sheet reader exists, the column width default is 100, while the row height and
        // flags below default to 0.
        return this.sheetReader != null ? 
                this.sheetReader.getDefaultColumnWidth() : 100;
    }
    
    public int getDefaultRowHeight()
    {
        return this.sheetReader != null ? 
                this.sheetReader.getDefaultRowHeight() : 0;
    }
    
    public int getDefaultFlags()
    {
        return this.sheetReader != null ? 
                this.sheetReader.getDefaultFlags() : 0;
    }
    
    @Override
    public void setFlag(int sheetId)
    {
        // sheetId is boxed to an Integer, so indexOf compares by value and a repeated id is not
        // added twice.
        if(this.sheetIds.indexOf(sheetId) == -1)
        {
            this.sheetIds.add(sheetId);
        }
    }
    
    @Override
    public void setIndex(int sheetId)
    {
        // Repeat calls for one id do nothing; the first call also flags the id, so it lands in
        // both lists.
        if(this.dirtySheetIds.indexOf(sheetId) == -1)
        {
            this.dirtySheetIds.add(sheetId);
            setFlag(sheetId);
        }
    }
    
    public List getSheetIds()
    {
        // Returns the live list, so callers see later additions, and any change they make affects
        // this importer.
        return this.sheetIds;
    }
    
    public List getDirtySheetIds()
    {
        return this.dirtySheetIds;
    }

    static CT_Types setContentTypes(XlsxImporter importer, CT_Types contentTypes)
    {
        // Stores the value on the importer and returns the same argument.
        importer.contentTypes = contentTypes;
        return contentTypes;
    }

    static CT_Types getContentTypes(XlsxImporter importer)
    {
        return importer.contentTypes;
    }

    /** Sets the package's content types (the content types handler's name for {@link #setContentTypes(XlsxImporter, CT_Types)}). */
    void setContentTypes(CT_Types contentTypes)
    {
        setContentTypes(this, contentTypes);
    }
}
