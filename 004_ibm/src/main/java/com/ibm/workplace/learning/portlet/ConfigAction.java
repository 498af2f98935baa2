package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/***********************************************************************
 * Struts action that saves the learning portlet configuration.
 * 
 */
public class ConfigAction extends Action {

    /**
     * Default constructor.
     */
    public ConfigAction() {

        super();
    }

    /**
     * Performs processing on the learning portlet configuration parameters 
     *  
     * @param mapping
     *            The <code>ActionMapping<code> used to select this 
     *            instance
     * @param form
     *            The <code>ActionForm</code> instance describing the current
     *            request
     * @param request
     *            The <code>HttpServletRequest</code> instance describing the
     *            current HTTP request we are processing
     * @param response The <code>HttpServletResponse</code> instance describing the
     *            HTTP response we are creating
     * @return org.apache.struts.action.ActionForward
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     * 
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // The actual parameter values (which were set from form data).

        ConfigForm configForm = (ConfigForm) form;

        // the mode tells which button was pressed
        String mode = configForm.getMode();
        // if value of the Commit button is not 'Cancel', update the config mode params
        if (!"cancel".equals(mode)) {

            // Application-specific parameters
            PortletUtil.setRowsPerPage((PortletRequest) request, configForm.getRowsPerPage());
            // Any mode other than "cancel", including null, saves the settings. ConfigForm starts
            // with "cancel".
            PortletUtil.setByDefault((PortletRequest) request, configForm.getByDefault());
            // Get the config table
            WTable table = (WTable) WclStrutsUtils.getWCLObject(request, "initConfig",
                    "configModeTable");

            // mapIndexToName turns the selected row indices into view names, so the table's row
            // order must match it.
            int[] selectedRows = table.getSelectedRows();

            // When no rows are selected, an empty view list is stored.
            ArrayList selectedViews = new ArrayList(selectedRows.length);

            for (int i = 0; i < selectedRows.length; i++) {
                selectedViews.add(mapIndexToName(selectedRows[i]));
            }

            PortletUtil.setViews((PortletRequest) request, selectedViews);
        }

        ((PortletRequest) request).setModeModifier(Portlet.ModeModifier.PREVIOUS);
        // Both save and cancel switch back to the previous portlet mode before the forward.
        return mapping.findForward("initLearningConfig");
    }

    /**
     *  Maps a selected row in the config table to the corresponding view name
     */
    private String mapIndexToName(int rowIndex) {

        // Rows 0 to 7 map to fixed views. Any other index, such as 8 or -1, gives
        // "myLearningPlan".
        if (rowIndex == 0) {
            return "enrolledCourses";
        } else if (rowIndex == 1) {
            return "enrolledCurriculums";
        } else if (rowIndex == 2) {
            return "enrolledCertificates";
        } else if (rowIndex == 3) {
            return "completedLearning";
        } else if (rowIndex == 4) {
            return "recommendedLearning";
        } else if (rowIndex == 5) {
            return "progressReport";
        } else if (rowIndex == 6) {
            return "scheduledActivities";
        } else if (rowIndex == 7) {
            return "learningFolders";
        } else {
            // any other index maps to the last view value
            return "myLearningPlan";
        }
    }
}
