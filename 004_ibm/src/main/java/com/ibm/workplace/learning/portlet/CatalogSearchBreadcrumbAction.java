package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This handles bread crumbs that are needed on the Search Criteria page. The
 * user is returned to the criteria page.
 * 
 */
public final class CatalogSearchBreadcrumbAction extends LearningAction {

    /**
     * Default constructor.
     */
    public CatalogSearchBreadcrumbAction() {

        super();
    }

    /**
     * Handles bread crumbs that are needed on the Search Criteria page.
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
     * @param response
     *            The <code>HttpServletResponse</code> instance describing the
     *            HTTP response we are creating
     * @return org.apache.struts.action.ActionForward
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     * 
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException {

        // Unlike CatalogSearchAction, this resets no form field and removes no session search
        // data, so returning via the breadcrumb leaves the previous criteria and results in place.
        return mapping.findForward("success");
    }
}
