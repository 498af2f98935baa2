package com.ibm.workplace.learning.portlet;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/***********************************************************************
 * Struts form for the learning portlet configuration.
 * 
 */
public class ConfigForm extends ActionForm {

    private static final long serialVersionUID = 1L;

    /**
     * String representing the current mode.
     */
    private String _mode = "cancel";

    /**
     * Indicates the number of rows per page shown on a detail table.
     */
    private String _rowsPerPage = null;
    
    private String _byDefault = null;
    
    /**
     * Default constructor.
     */
    public ConfigForm() {

        super();
    }

    /**
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {

        // Struts calls reset before populating the form, so a rowsPerPage missing from the
        // submission keeps the stored value. Mode and byDefault are not reset here.
        _rowsPerPage = PortletUtil.getRowsPerPage((PortletRequest) request);
    }

    /**
     * Returns the mode or button that was pressed.
     * 
     * @return String represents the current mode.
     */
    public String getMode() {

        return _mode;
    }

    /**
     * Retrieves the number of rows per page shown on a detail table.
     * 
     * @return String indicating the number of rows.
     */
    public String getRowsPerPage() {

        return _rowsPerPage;
    }

    /**
     * Sets the mode or button that was pressed.
     */
    public void setMode(String mode) {

        _mode = mode;
    }

    /**
     * Sets the number of rows per page shown on a detail table.
     * 
     * @param rowsPerPage
     *            indicating the user selection value.
     */
    public void setRowsPerPage(String rowsPerPage) {

        _rowsPerPage = rowsPerPage;
    }

    /**
     * Retrieves whether learning portlet should always return to Default view upon login.
     * 
     * @return String indicating whether Default view should always be shown upon login
     */
    public String getByDefault() {

        return _byDefault;
    }


    /**
     * Sets whether learning portlet should always return to Default view upon login.
     * 
     * @param byDefault indicating whether Default view should always be shown upon login.
     */
    public void setByDefault(String byDefault) {

        _byDefault = byDefault;
    }
    
    /**
     * 
     * @param mapping
     *            ActionMapping
     * @param request
     *            HttpServletRequest
     * 
     * @return ActionErrors
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

        ActionErrors errors = new ActionErrors();

        // Only the "ok" mode is checked. Other modes pass with no errors.
        if ("ok".equals(getMode())) {
            try {
                // A null, empty or non-numeric value throws NumberFormatException, which the catch
                // below reports.
                Integer.parseInt(getRowsPerPage());
                // Zero or negative values, e.g. "0" or "-5", are replaced by "1" and a warning is
                // added.
                if (Integer.parseInt(getRowsPerPage()) <= 0) {
                    setRowsPerPage("1");
                    errors.add("warn", new ActionError("configMode.validation."
                            + "rowsPerPageTooSmall"));
                }
            } catch (Throwable e) {
                // Both validation messages are stored under the "warn" property.
                errors.add("warn", new ActionError("configMode.validation.rowsPerPage"));
            }
        }

        return errors;
    }
}
