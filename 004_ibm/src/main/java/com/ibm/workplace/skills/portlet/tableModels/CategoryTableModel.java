/*
 * Table model that marks which rows open a new category. It reads a per-row ValuePair array given
 * through setHeaders: the primary value flags the row, and the secondary value is the heading
 * text.
 */
package com.ibm.workplace.skills.portlet.tableModels;

import com.ibm.learning.Utils.ValuePair;
import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.util.portal.wcl.renderer.ITableCategories;

public class CategoryTableModel extends DefaultExtendedTableModel implements ITableCategories {

    private static final long serialVersionUID = 1L;

    public CategoryTableModel() {
        super();
    }

    public CategoryTableModel(int rows, int columns) {
        super(rows, columns);
    }

    /**
     * Transient, so it is lost on serialization and must be set again before the category methods
     * run.
     */
    private transient ValuePair[] headers;

    // The primary value holds "true" when the row starts a new category
    public boolean rowNeedsCategoryHeader(int row) {
        // Boolean.valueOf ignores case, so "TRUE" also counts, while null or any other text gives
        // false.
        if (Boolean.valueOf(headers[row].getPrimaryValue()).booleanValue()) {
            return true;
        }
        return false;
    }

    public String rowCategoryHeader(int row) {
        return headers[row].getSecondaryValue();
    }

    public void setHeaders(ValuePair[] headers) {
        this.headers = headers;
    }
}
