/*
 * Clears a catalog search so its criteria start empty: execute first resets each WCL component
 * bound to the "catalogSearch" form bean, then removes the stored results paging and results text
 * from the session, and forwards to "success". resetForm looks each component up by form bean name
 * and component name through WclStrutsUtils and skips any lookup that returns null. Text entries,
 * combo boxes and date choosers are each cast to their own WCL type before reset is called.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;
import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/***********************************************************************
 * Initializes a Course Catalog Search form.
 * 
 */
public class CatalogSearchAction extends Action {

    /**
     * Default constructor.
     */
    public CatalogSearchAction() {

        super();
    }

    /**
     * Initializes a Course Catalog Search form.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return org.apache.struts.action.ActionForward
     * 
     * @throws java.io.IOException
     * @throws javax.servlet.ServletException
     * 
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // RESET THE FORM FIELDS
        resetForm(request);

        // REMOVE DETAILS FROM SESSION
        HttpSession httpSession = request.getSession();
        // Dropping the page iterator leaves no paging state from the previous search in the
        // session.
        httpSession.removeAttribute(CatalogSearchConstants.SESSION_SEARCH_PAGE_ITERATOR);
        // The results text is removed along with the iterator, so neither session entry outlives
        // the reset.
        httpSession.removeAttribute(CatalogSearchConstants.SESSION_SEARCH_RESULTS_TEXT);

        // The target of "success" comes from the action mapping, not from this class.
        return mapping.findForward("success");
    }

    /**
     * Method to clear/reset the form fields from WCLStrutsUtils
     */
    private void resetForm(HttpServletRequest request) {

        // GET WCLObject CORRESPONDING TO JSP COMPONENT
        WTextEntry tf;
        WComboBox cb;
        WpsDateChooser dc;
        // Every lookup below is keyed by this form bean name plus a component name; both must
        // match what the page registered.
        String formBeanName = "catalogSearch";
        Object wclObject = WclStrutsUtils.getWCLObject(request, formBeanName,
                "catalogSearchKeyword");
        // A null here means no component with that name is registered for this request, so that
        // field is skipped instead of failing.
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchType");
        if (wclObject != null) {
            // Search type is a combo box, so it is cast to WComboBox; an object of another type
            // under this name would throw ClassCastException.
            cb = (WComboBox) wclObject;
            cb.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchName");
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchNumber");
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchDescription");
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchCity");
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchState");
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchCountry");
        if (wclObject != null) {
            tf = (WTextEntry) wclObject;
            tf.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchLanguage");
        if (wclObject != null) {
            // Language is the second combo box; the remaining text fields above share the single
            // tf variable.
            cb = (WComboBox) wclObject;
            cb.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName,
                "catalogSearchStartsAfter");
        if (wclObject != null) {
            // Both date bounds are WpsDateChooser components, so resetting each keeps an old date
            // range from carrying into a new search.
            dc = (WpsDateChooser) wclObject;
            dc.reset();
        }
        wclObject = WclStrutsUtils.getWCLObject(request, formBeanName, "catalogSearchEndsBefore");
        if (wclObject != null) {
            dc = (WpsDateChooser) wclObject;
            dc.reset();
        }
    }
}
