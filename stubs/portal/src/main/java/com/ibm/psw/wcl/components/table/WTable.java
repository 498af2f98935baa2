/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** A table over a table model, shown page by page, whose rows can be selected (mode 0: one row, 2: several). */
public class WTable extends WComponent {
    private IExtendedTableModel model;
    private int rowsPerPage = 10;
    private int currentPage = 0;
    private int selectionMode = 0;
    private final TreeSet selectedRows = new TreeSet();
    private final Map cells = new HashMap();

    public WTable(IExtendedTableModel model) {
        this.model = model;
    }

    public int getRowCount() {
        return model == null ? 0 : model.getRowCount();
    }

    /** @throws RendererException if there is no such cell */
    public AWCell getCell(int row, int column) throws RendererException {
        if (row < 0 || row >= getRowCount() || column < 0 || column >= model.getColumnCount()) {
            throw new RendererException("No cell " + row + "," + column);
        }
        String key = row + "," + column;
        AWCell cell = (AWCell) cells.get(key);
        if (cell == null) {
            cell = new DefaultCell();
            cells.put(key, cell);
        }
        return cell;
    }

    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public void setRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;
    }

    /** @return the page shown, counted from 0 */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        clearSelection();
    }

    /** @return the selected rows, in order */
    public int[] getSelectedRows() {
        List rows = new ArrayList(selectedRows);
        int[] result = new int[rows.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) rows.get(i)).intValue();
        }
        return result;
    }

    public void clearSelection() {
        selectedRows.clear();
    }

    private int sortedColumn = -1;
    private boolean sortAscending = true;

    public IExtendedTableModel getModel() {
        return model;
    }

    public void setModel(IExtendedTableModel model) {
        this.model = model;
        cells.clear();
        clearSelection();
    }

    /** @return the number of pages of rows, at least one */
    public int getPageCount() {
        int rows = getRowCount();
        return rowsPerPage <= 0 || rows == 0 ? 1 : (rows + rowsPerPage - 1) / rowsPerPage;
    }

    /** @return how many columns the table is sorted by: 0 or 1 */
    public int getSortedColumnCount() {
        return sortedColumn < 0 ? 0 : 1;
    }

    public void setSortedColumn(int column, boolean ascending) {
        sortedColumn = column;
        sortAscending = ascending;
    }
}
