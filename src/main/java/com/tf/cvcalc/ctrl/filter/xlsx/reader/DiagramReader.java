package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.ctrl.filter.xlsx.exception.XlsxIoException;

import java.util.zip.ZipFile;

/**
 * Reads the diagram (SmartArt) elements of a drawing part, which its drawing reader hands over by their
 * namespace: a diagram's relationship ids (relIds) note the diagram feature (flag 52) to the reader of the
 * package. The diagram's parts themselves are not drawn.
 */
public class DiagramReader extends XlsxPartReader {

    private DrawingReaderBase diagram;

    public DiagramReader(XlsxPartReader parent, ZipFile zipFile, String partPath) throws XlsxIoException {
        super(parent, zipFile, partPath);
    }

    /** The drawing reader whose diagram elements this reader reads. */
    public void setDiagram(DrawingReaderBase diagram) {
        this.diagram = diagram;
    }

    @Override
    public String getMainNamespace() {
        return "http://schemas.openxmlformats.org/drawingml/2006/diagram";
    }

    @Override
    protected void initHandlers() {
        handlerCache.put("relIds", new ChartPlotAreaHandler(this, null));
    }

    @Override
    protected XmlElementHandler createHandler(String name) {
        return null;
    }

    @Override
    public void setFlag(int flag) {
        parentReader.setFlag(flag);
    }

    @Override
    public void setIndex(int index) {
        parentReader.setIndex(index);
    }
}
