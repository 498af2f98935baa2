/*
 * Looks up a table component by page name and table name through WclStrutsUtils and publishes its
 * model as a request attribute, under the name given by the tag's id attribute. The lookup runs
 * only when all three attributes are set; otherwise the tag only writes a trace message. The body
 * is always skipped, and the rest of the page is always processed.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.components.table.IExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class FetchTableModelTag extends LwpTag {
    private String _pageName;
    private String _tableName;
    private String _varName;

    public FetchTableModelTag() {
    }

    public int doStartTagImpl() throws LwpTagException {
        if( _pageName != null && _tableName != null && _varName != null) {
            IExtendedTableModel tableModel = null;
            ServletRequest request = pageContext.getRequest();
            try {
                HttpServletRequest httprequest = (HttpServletRequest)request;
                WTable wtable = (WTable)WclStrutsUtils.getWCLObject(httprequest, _pageName, _tableName);
                // When no table is found, the attribute is still set, with a null value, so a
                // stale value under that name is replaced.
                if (wtable != null)
                    tableModel = wtable.getModel();
                httprequest.setAttribute(_varName, tableModel);
            }
            catch(Exception exception) {
                // Any failure, including a request that is not an HttpServletRequest, is rethrown
                // wrapped in LwpTagException.
                throw new LwpTagException(exception);
            }
        } else {
            trace("FetchTableModelTag called with null attribute, exiting");
        }
        // SKIP_BODY: the tag body is never evaluated.
        return SKIP_BODY;
    }

    public int doEndTagImpl() throws LwpTagException {
        // EVAL_PAGE: the rest of the page is processed.
        return EVAL_PAGE;
    }

    public String getDebugInfo() {
        return "FetchTableModle Tag";
    }

    public void setPageName(String pageName) {
        this._pageName = pageName;
    }
    public String getPageName() {
        return this._pageName;
    }
    public void setTableName(String tableName) {
        this._tableName = tableName;
    }
    public String getTableName() {
        return this._tableName;
    }

    /**
     * The id attribute names the request attribute that receives the model; it does not set an id
     * on any component.
     */
    public void setId(String varName) {
        this._varName = varName;
    }
    public String getId() {
        return this._varName;
    }
}
