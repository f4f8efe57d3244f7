package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.ColumnRange;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FilterColumnHandler extends XmlElementHandler {

    final CellReaderContext owner;

    private FilterColumnHandler(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        CellReaderContext.setRowState(owner, new RowState(owner));
        
        String extAnd = attrs.getValue("and");
        if(extAnd != null){
            RowState.setAnd(CellReaderContext.getRowState(owner), true);
        }
        
    }

    @Override
    public void endElement(String name) throws SAXException {
        if(RowState.getColId(CellReaderContext.getRowState(owner)) == -1 && RowState.getFirstRow(CellReaderContext.getRowState(owner)) != -1){
            CellReaderContext.getAutoFilter(owner).addFilter(new ColumnRange(RowState.getFirstCol(CellReaderContext.getRowState(owner)), RowState.getFirstCol(CellReaderContext.getRowState(owner))), RowState.getFirstRow(CellReaderContext.getRowState(owner)));
        }else if(RowState.getColId(CellReaderContext.getRowState(owner)) != -1){
            
          CellReaderContext.getAutoFilter(owner).addFilterRange(new ColumnRange(RowState.getFirstCol(CellReaderContext.getRowState(owner)), RowState.getFirstCol(CellReaderContext.getRowState(owner))), RowState.getFirstRow(CellReaderContext.getRowState(owner)), RowState.getLastRow(CellReaderContext.getRowState(owner)), new ColumnRange(RowState.getLastCol(CellReaderContext.getRowState(owner)), RowState.getLastCol(CellReaderContext.getRowState(owner))), RowState.getColId(CellReaderContext.getRowState(owner)));
      }

        CellReaderContext.setRowState(owner, null);
    }

}
