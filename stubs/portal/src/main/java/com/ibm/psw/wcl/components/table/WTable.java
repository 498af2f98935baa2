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

/** A table over a table model, shown page by page, whose rows can be selected. */
public class WTable extends WComponent {
    public static final int SELECTION_NONE = 0;
    public static final int SELECTION_SINGLE = 1;
    public static final int SELECTION_MULTIPLE = 2;

    private IExtendedTableModel model;
    private int rowsPerPage = 10;
    private int currentPage = 0;
    private int selectionMode = SELECTION_NONE;
    private final TreeSet selectedRows = new TreeSet();
    private final Map cells = new HashMap();

    public WTable(IExtendedTableModel model) {
        this.model = model;
    }

    public IExtendedTableModel getModel() {
        return model;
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

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        clearSelection();
    }

    public void setRowSelected(int row, boolean selected) {
        if (!selected) {
            selectedRows.remove(Integer.valueOf(row));
        } else if (selectionMode != SELECTION_NONE) {
            if (selectionMode == SELECTION_SINGLE) {
                selectedRows.clear();
            }
            selectedRows.add(Integer.valueOf(row));
        }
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
}
