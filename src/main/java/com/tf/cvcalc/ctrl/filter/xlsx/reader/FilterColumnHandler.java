package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.FilterCriterion;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FilterColumnHandler extends XmlElementHandler {

    final CellReaderContext owner;

    private FilterColumnHandler(CellReaderContext owner) {
        super(owner);
        this.owner = owner;
    }

    FilterColumnHandler(CellReaderContext owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String name, Attributes attrs) throws SAXException {
        CellReaderContext.setRowState(owner, new RowState(owner));
        
        String extAnd = attrs.getValue("and");
        if(extAnd != null){
            RowState.setAnd(CellReaderContext.getRowState(owner), XlsxReaderUtil.parseBoolean(extAnd));
        }
        
    }

    @Override
    public void endElement(String name) throws SAXException {
        // The custom filters read (FilterCriteriaHandler) become the criteria of the filter column.
        RowState state = CellReaderContext.getRowState(owner);
        FilterColumn column = CellReaderContext.getFilterColumn(owner);
        if (column != null && RowState.getCellRef(state) != null) {
            String second = RowState.getPane(state);
            column.setCriteria(new FilterCriterion(RowState.getCellRef(state), RowState.getCellRef(state)),
                    RowState.getGridColor(state), RowState.isAnd(state),
                    second == null ? null : new FilterCriterion(second, second), RowState.getTabColor(state));
        }

        CellReaderContext.setRowState(owner, null);
    }

}
