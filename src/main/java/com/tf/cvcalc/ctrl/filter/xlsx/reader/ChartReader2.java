/*
 * Reads a chart part from the package zip file and hands chart and userShapes elements to handlers
 * registered in handlerCache. Flag and index changes are passed on to the parent reader rather
 * than stored here.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;
import java.util.zip.ZipFile;

public class ChartReader2 extends XlsxPartReader
{
    DrawingReaderBase chart;



    public ChartReader2(XlsxPartReader parent, ZipFile zipFile, String entryName) throws XlsxIoException
    {
        super(parent, zipFile, entryName);
    }



    public void setChart(DrawingReaderBase chart)
    {
        this.chart = chart;
    }



    @Override
    public String getMainNamespace()
    {
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }



    @Override
    protected XmlElementHandler createHandler(String namespaceURI)
    {
        // Returns no handler for any namespace, so elements not cached in initHandlers get no
        // handler from this reader.
        return null;
    }



    @Override
    protected void initHandlers()
    {
        // Both handlers are built through their marker constructors with a null marker.
        handlerCache.put("chart", new ChartRootHandler(this, null));
        handlerCache.put("userShapes", new UserShapesHandler(this, null));
    }



    @Override
    public void setFlag(int newFlag)
    {
        parentReader.setFlag(newFlag);
    }



    @Override
    public void setIndex(int newIndex)
    {
        parentReader.setIndex(newIndex);
    }
}
