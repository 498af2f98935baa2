/*
 * Handles each submit of the job-search portlet page along the same three paths as the course
 * search, chosen by request parameters. A "forward" parameter records where to return and drops
 * old results. A "return" parameter passes at most one chosen Job back on the request and, when a
 * return page is stored, clears the session state and leaves. Otherwise the form's job id, name
 * and description become criteria for a skills service search, and the results are stored as a
 * session list whose size SearchJobsController uses as the table's row count.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SearchJobsAction extends Action implements SkillsConst {

    private static String defForward = "searchJobsForward";

    private static final Logger _logger = Logger.getLogger(SearchJobsAction.class.getName());

    private boolean isDebugEnabled = false;

    private boolean isErrorEnabled = false;

    /**
     * Constructor for SearchJobsAction.
     */
    public SearchJobsAction() {
        super();
        // The log levels are read once, at construction, and not on each request.
        isDebugEnabled = _logger.isLoggable(Level.FINE);
        isErrorEnabled = _logger.isLoggable(Level.SEVERE);
    }

    /**
     * @see org.apache.struts.action.Action#execute(ActionMapping, ActionForm,
     *      HttpServletRequest, HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, javax.servlet.ServletException {
        Job[] searchJobsResponse = null;

        SkillsServiceDelegate searchJobsDelegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE
                .create();

        HttpSession searchJobsSession = request.getSession();

        ArrayList jobList = new ArrayList();

        // Check parameters for return from page

        String solo = request.getParameter("viewMode");
        // Unlike the course search, a view mode parameter here also resets the controls and drops
        // old results.
        if (solo != null) {
            searchJobsSession.setAttribute("searchJobsSolo", solo);
            clearPage(request);
            clearResult(searchJobsSession);
        }

        String forward = request.getParameter("forward");
        if (forward != null) {
            // Opening a search drops old results and records the forward name as the page to
            // return to later.
            searchJobsSession.removeAttribute("searchJobsResult");
            searchJobsSession.setAttribute("searchJobsReturn", forward);
        } else {

            String rc = request.getParameter("return");
            if (rc != null) {
                // Store selected values

                if (rc.equals("ok")) {

                    ArrayList results = (ArrayList) searchJobsSession
                            .getAttribute("searchJobsResult");
                    WTable table = (WTable) WclStrutsUtils.getWCLObject(request,
                            "searchJobsPage", "searchJobsTable");
                    if (results != null && table != null) {

                        // Only the first client-select value is used, so at most one job is
                        // returned; "-1" means no row was chosen, and then no selection attribute
                        // is set.
                        String select[] = request.getParameterValues(table.makeUnique("client-select"));

                        if (select != null && select.length > 0 && !select[0].equals("-1")) { //$NON-NLS-1$
                            int index = Integer.parseInt(select[0]);
                            // The value is a row index into the stored result list; for example,
                            // "1" gives the second job.
                            request.setAttribute("searchJobsSelect", results.get(index));
                        }
                    }
                } else {
                    request.removeAttribute("searchJobsSelect");
                }

                String returnPage = (String) searchJobsSession
                        .getAttribute("searchJobsReturn");
                // With a return page, both the result list and the solo marker are dropped before
                // leaving; otherwise the default forward is used and the results stay.
                if (returnPage != null) {
                    searchJobsSession.removeAttribute("searchJobsResult");
                    searchJobsSession.removeAttribute("searchJobsSolo");
                    return mapping.findForward(returnPage);
                }
            } else {

                // Clear old values first

                clearResult(searchJobsSession);

                // Get control values

                SearchJobsForm searchJobsForm = (SearchJobsForm) form;
                SearchJobsCriteria criteria = null;

                // The warning shows only when all three fields were sent and are empty; a null
                // field does not count as empty, so a form missing a field goes on to search with
                // whatever criteria are set.
                if (emptyFormItem(searchJobsForm.getSearchJobsName())
                        && emptyFormItem(searchJobsForm.getSearchJobsJobsId())
                        && emptyFormItem(searchJobsForm.getSearchJobsDescription())) {
                    // The warning text is looked up in the bundle named here, which is set before
                    // the message is queued.
                    request.setAttribute("messageBoxBundle", "nls.MyLearning");
                    PortletUtil.displayWarning(request, "warning.catalogSearch.crtieria.empty");
                    // Returning here stores no result list, and the old list was already removed
                    // above, so the table shows zero rows.
                    return mapping.findForward(defForward);
                }

                try {

                    if (isDebugEnabled) {
                        Object[] objs = new Object[] { searchJobsForm.getSearchJobsJobsId(),
                                searchJobsForm.getSearchJobsName(),
                                searchJobsForm.getSearchJobsDescription() };
                        _logger.log(Level.FINE, "info_searching_job", objs);
                    }

                    // Only non-empty fields are set on the criteria; the others are left unset.
                    criteria = new SearchJobsCriteria();
                    if (searchJobsForm.getSearchJobsJobsId() != null
                            && !searchJobsForm.getSearchJobsJobsId().equalsIgnoreCase("")) {
                        criteria.setJobId(searchJobsForm.getSearchJobsJobsId());
                    }
                    if (searchJobsForm.getSearchJobsName() != null
                            && !searchJobsForm.getSearchJobsName().equalsIgnoreCase("")) {
                        criteria.setName(searchJobsForm.getSearchJobsName());
                    }
                    if (searchJobsForm.getSearchJobsDescription() != null
                            && !searchJobsForm.getSearchJobsDescription().equalsIgnoreCase("")) {
                        criteria.setDescription(searchJobsForm.getSearchJobsDescription());
                    }

                    // A null response leaves the list empty.
                    searchJobsResponse = searchJobsDelegate.searchJobsByCriteria(criteria);
                    //  response list might be null
                    if (searchJobsResponse != null) {
                        for (int n = 0; n < searchJobsResponse.length; n++) {

                            jobList.add(searchJobsResponse[n]);
                        }
                    }

                } catch (LmsSecurityException e) {
                    // Failures are only logged; jobList was created empty before the try, so an
                    // empty list is still stored and the default page is shown.
                    if (isErrorEnabled) {
                        Object[] objs = new Object[] { searchJobsForm.getSearchJobsJobsId(),
                                searchJobsForm.getSearchJobsName(),
                                searchJobsForm.getSearchJobsDescription() };
                        _logger.log(Level.SEVERE, "err_searching_job", objs);
                    }
                } catch (LmsServiceException e) {
                    if (isErrorEnabled) {
                        Object[] objs = new Object[] { searchJobsForm.getSearchJobsJobsId(),
                                searchJobsForm.getSearchJobsName(),
                                searchJobsForm.getSearchJobsDescription() };
                        _logger.log(Level.SEVERE, "err_searching_job", objs);
                    }
                } catch (Throwable t) {
                    if (isErrorEnabled) {
                        Object[] objs = new Object[] { searchJobsForm.getSearchJobsJobsId(),
                                searchJobsForm.getSearchJobsName(),
                                searchJobsForm.getSearchJobsDescription() };
                        _logger.log(Level.SEVERE, "err_searching_job", objs);
                    }
                }

                // Put returned collection into session

                searchJobsSession.setAttribute("searchJobsResult", jobList);
            }
        }
        return mapping.findForward(defForward);
    }

    /**
     * This method will clear the portlet page
     *@param request
     */
    private void clearPage(HttpServletRequest request) {
        // Text entries are reset in the WCL page named searchJobsPage; clearItem skips any control
        // that is missing.
        clearItem(request, "searchJobsName");

        clearItem(request, "searchJobsDescription");

        clearItem(request, "searchJobsJobsId");

    }

    /**
     * This method will clear the search page result
     * @param session
     */
    private void clearResult(HttpSession session) {
        session.removeAttribute("searchJobsResult");
    }

    private void clearItem(HttpServletRequest request, String controlKey) {
        WTextEntry text = (WTextEntry) WclStrutsUtils.getWCLObject(request, "searchJobsPage",
                controlKey);
        if (text != null)
            text.reset();
    }

    /**
     * Returns true only for a string that is present and has length zero, and false for null.
     */
    private boolean emptyFormItem(String item) {
        return ((item != null) && (item.length() == 0));
    }

}
