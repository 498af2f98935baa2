/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.components.table;

import com.ibm.psw.wcl.components.table.IExtendedTableModel;
import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.tags.core.AWComponentTag;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * The JSP tag of a table. The table is kept in the page's object scope and is the page's attribute
 * of the tag's id. Its rows are those of the model (a table model, or a collection of row items):
 * the body is the markup of a row's cells, evaluated once per row with the row's index in the page
 * attribute that "var" names. A table that selects rows (made with the selection mode "single" or
 * "multiple", which its users may change) puts before each row's cells the choice of the row, whose
 * value is the row's index, under the table's name "client-select".
 */
public class WTableTag extends AWComponentTag {
    private ITableColumnModel columnModel;
    private WTable table;
    private Object model;
    private String selectionMode;
    private String var = "row";
    private int rows;
    private int row;

    public void setModel(Object model) {
        this.model = model;
    }

    public void setSelectionMode(String selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public ITableColumnModel getColumnModel() {
        return columnModel;
    }

    public Object getComponentFromObjectScope() {
        return table != null ? table : super.getComponentFromObjectScope();
    }

    public int doStartTag() throws JspException {
        table = (WTable) super.getComponentFromObjectScope();
        IExtendedTableModel tableModel = model instanceof IExtendedTableModel ? (IExtendedTableModel) model : null;
        if (table == null) {
            isCreationTime = true;
            table = new WTable(tableModel);
        } else if (tableModel != null && tableModel != table.getModel()) {
            table.setModel(tableModel);
        }
        if (isCreationTime && selectionMode != null) {
            table.setSelectionMode("multiple".equals(selectionMode) ? 2 : 0);
        }
        setWComponentAttributes(table);
        putComponentInObjectScope(table);
        rows = tableModel != null ? tableModel.getRowCount() : model instanceof Collection ? ((Collection) model).size() : 0;
        row = 0;
        print("<table id=\"" + table.getID() + "\">");
        return startRow() ? EVAL_BODY_INCLUDE : SKIP_BODY;
    }

    public int doAfterBody() throws JspException {
        print("</tr>");
        row++;
        return startRow() ? EVAL_BODY_AGAIN : SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        print("</table>");
        pageContext.removeAttribute(var);
        model = null;
        selectionMode = null;
        var = "row";
        reset();
        return EVAL_PAGE;
    }

    private boolean startRow() throws JspException {
        if (row >= rows || !table.isVisible()) {
            return false;
        }
        pageContext.setAttribute(var, Integer.valueOf(row));
        print("<tr>");
        if (selectionMode != null) {
            print("<td><input type=\"" + (table.getSelectionMode() == 2 ? "checkbox" : "radio") + "\" name=\""
                    + table.makeUnique("client-select") + "\" value=\"" + row + "\"/></td>");
        }
        return true;
    }

    private void print(String markup) throws JspException {
        try {
            pageContext.getOut().print(markup);
        } catch (IOException e) {
            throw new JspTagException(e.toString());
        }
    }
}
