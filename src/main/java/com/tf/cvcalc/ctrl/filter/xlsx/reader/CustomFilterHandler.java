package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvcalc.doc.FilterCriterion;

import org.xml.sax.SAXException;

/**
 * Reader for a &lt;customFilter&gt;: a {@link FilterCriteriaHandler}, which keeps the criterion in the filter
 * state; at its end the criteria read so far become the criteria of the current filter column, joined by AND
 * when the customFilters element says so.
 */
class CustomFilterHandler extends FilterCriteriaHandler {

    CustomFilterHandler(CellReaderContext reader) {
        super(reader, null);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        RowState state = CellReaderContext.getRowState(reader);
        FilterColumn column = CellReaderContext.getFilterColumn(reader);
        if (state == null || column == null || RowState.getCellRef(state) == null) {
            return;
        }
        String second = RowState.getPane(state);
        column.setCriteria(new FilterCriterion(RowState.getCellRef(state), RowState.getCellRef(state)),
                RowState.getGridColor(state), RowState.isAnd(state),
                second == null ? null : new FilterCriterion(second, second), RowState.getTabColor(state));
    }
}
