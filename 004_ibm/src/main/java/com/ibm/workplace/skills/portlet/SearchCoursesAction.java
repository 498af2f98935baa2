/*
 * Handles every submit of the course-search portlet page and picks one of three paths from the
 * request parameters. A "forward" parameter opens a new search: it remembers the page to return
 * to, resets the page controls and drops old results. A "return" parameter closes the search: on
 * "ok" it maps the selected table row indexes back to the Course objects held in the session and
 * hands them to the return page as a request attribute. With neither parameter, it builds catalog
 * search criteria from the form, runs the search and stores the converted results as a session
 * list, which SearchCoursesController reads to size its table model.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequestCriteria;
import com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponseBean;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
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

public class SearchCoursesAction extends Action implements SkillsConst {

    /**
     * Name of the forward used whenever no return page applies, both after a search and after a
     * return with no stored return page.
     */
    private static String defForward = "searchCoursesForward";

    private static final Logger _logger = Logger.getLogger(SearchCoursesAction.class.getName());

    private boolean isDebugEnabled = false;

    private boolean isErrorEnabled = false;

    /**
     * Constructor for SearchCoursesAction.
     */
    public SearchCoursesAction() {
        super();
        // The log levels are read once, when the instance is built, so a later change to the
        // logger level is not seen by this instance.
        isDebugEnabled = _logger.isLoggable(Level.FINE);
        isErrorEnabled = _logger.isLoggable(Level.SEVERE);
    }

    /**
     * @see org.apache.struts.action.Action#execute(ActionMapping, ActionForm,
     *      HttpServletRequest, HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException, javax.servlet.ServletException {
        SearchResponseBean[] searchResponse = null;

        // A delegate is created on every request, including requests that only open or close the
        // search and never call it.
        CourseCatalogServiceDelegate cdelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE
                .create();

        HttpSession searchCoursesSession = request.getSession();

        ArrayList lmsCourses = null;

        Course course = null;

        // Check parameters for return from page

        String solo = request.getParameter("viewMode");
        // The view mode stays in the session until a return that has a stored return page removes
        // it.
        if (solo != null)
            searchCoursesSession.setAttribute("searchCoursesSolo", solo);

        String forward = request.getParameter("forward");
        // Opening a search: the given forward name becomes the page to go back to when the user
        // later returns.
        if (forward != null) {

            searchCoursesSession.setAttribute("searchCoursesReturn", forward);
            // Both the control values and the previous result list are reset, so the new search
            // starts empty.
            clearPage(request);
            clearResult(searchCoursesSession);

        } else {

            String rc = request.getParameter("return");
            if (rc != null) {
                // Store selected values

                if (rc.equals("ok")) {

                    // Row indexes from the table are positions in this session list, so the list
                    // must be the same one the table was showing.
                    ArrayList results = (ArrayList) searchCoursesSession
                            .getAttribute("searchCoursesResult");
                    WTable table = (WTable) WclStrutsUtils.getWCLObject(request,
                            "searchCoursesPage", "searchCoursesTable");
                    if (results != null && table != null) {
                        // A set joins the rows selected in the server-side table with those sent
                        // by the client, so a row reported by both is added only once; for
                        // example, table rows 0 and 2 plus client values "2" and "3" give the
                        // courses at positions 0, 2 and 3.
                        HashSet selected = new HashSet();

                        int[] rows = table.getSelectedRows();
                        for (int i = 0; i < rows.length; i++) {
                            selected.add(results.get(rows[i]));
                        }
                        // Client-side selections arrive as request parameters under the table's
                        // unique client-select name, and each value is a row index as text.
                        String indices[] = request.getParameterValues(table.makeUnique("client-select")); //$NON-NLS-1$
                        if (indices != null) {
                            for (int i = 0; i < indices.length; i++) {
                                int index = Integer.parseInt(indices[i]);
                                selected.add(results.get(index));
                            }
                        }
                        // The selection travels as a request attribute, so only the page reached
                        // by this same request sees it.
                        request.setAttribute("searchCoursesSelect", selected);
                    }
                } else {
                    // Any return value other than "ok" counts as a cancel and leaves no selection
                    // on the request.
                    request.removeAttribute("searchCoursesSelect");
                }

                String returnPage = (String) searchCoursesSession
                        .getAttribute("searchCoursesReturn");
                // Only this path clears the solo marker, and the result list stays in the session;
                // without a stored return page the request falls through to the default forward.
                if (returnPage != null) {
                    searchCoursesSession.removeAttribute("searchCoursesSolo");
                    return mapping.findForward(returnPage);
                }
            } else {

                // Clear old values first

                clearResult(searchCoursesSession);

                // Get control values

                SearchCoursesForm searchCoursesForm = (SearchCoursesForm) form;
                SearchRequest searchRequest = null;

                String searchText = searchCoursesForm.getSearchCoursesText();
                // A non-blank free text other than "*" searches all fields with a single
                // must-contain-any criterion; an empty text or "*" uses the separate field inputs
                // instead.
                if (null != searchText && !searchText.equalsIgnoreCase("")
                        && !searchText.equalsIgnoreCase("*")) {

                    SearchRequestCriteria[] criteria = new SearchRequestCriteria[1];
                    criteria[0] = new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "ALL", searchText);

                    searchRequest = new SearchRequest(criteria);
                } else {
                    // map getSearchCoursesType() form value to constant
                    String type;
                    // Each filled field adds one criterion and empty or null fields are skipped,
                    // so a form with no field set yields only the status criterion added at the
                    // end.
                    ArrayList searchCriteria = new ArrayList(4);
                    String name = searchCoursesForm.getSearchCoursesName();
                    if (null != name && !name.equalsIgnoreCase(""))
                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "title", name));

                    String description = searchCoursesForm.getSearchCoursesDescription();
                    if (null != description && !description.equalsIgnoreCase(""))
                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "description", description));

                    type = searchCoursesForm.getSearchCoursesType();
                    if (null != type && !type.equalsIgnoreCase("")) {
                        // The option value comes from the type list built by
                        // SearchCoursesController: option 5 matches type 2 or more, option 6
                        // matches type 5 or less, and any other value, such as 3, matches that
                        // type exactly.
                        int typeConstant = Integer.parseInt(type);
                        // 5 is the "course" option, 6 is the "any" option of the type list
                        if (5 == typeConstant) {
                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_GREATER_THAN_EQUAL, "type", 2));
                        }

                        else if (6 == typeConstant) {
                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_LESS_THAN_EQUAL, "type", 5));
                        } else {
                            searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "type", typeConstant));
                        }
                    }

                    String number = searchCoursesForm.getSearchCoursesNumber();
                    if (null != number && !number.equalsIgnoreCase(""))
                        searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_MUST_CONTAIN_ANY, "code", number));

                    // Every field-based search also requires status equal to 2; the free-text
                    // search above adds no status criterion.
                    searchCriteria.add(new SearchRequestCriteria(SearchRequestCriteria.MODIFIER_EQUAL_TO, "status", 2));

                    // SearchRequest takes an array, so the list is copied into one.
                    SearchRequestCriteria[] criteria = (SearchRequestCriteria[]) searchCriteria
                            .toArray(new SearchRequestCriteria[0]);

                    searchRequest = new SearchRequest(criteria);

                }

                try {
                    // The form values are logged as message parameters only when FINE logging was
                    // enabled at construction.
                    if (isDebugEnabled) {
                        Object[] objs = new Object[] { searchCoursesForm.getSearchCoursesText(),
                                searchCoursesForm.getSearchCoursesType(),
                                searchCoursesForm.getSearchCoursesName(),
                                searchCoursesForm.getSearchCoursesNumber(),
                                searchCoursesForm.getSearchCoursesDescription() };
                        _logger.log(Level.FINE, "info_searching_courses", objs);
                    }

                    // A null results array leaves an empty list; if searchCatalog throws,
                    // lmsCourses stays null, and storing null as a session attribute acts like
                    // removing it, so the page shows no rows.
                    searchResponse = cdelegate.searchCatalog(searchRequest).getResults();
                    lmsCourses = new ArrayList();

                    if (searchResponse != null) {

                        for (int n = 0; n < searchResponse.length; n++) {

                            // call helper to convert data
                            course = convertResponseToCourse(searchResponse[n]);
                            lmsCourses.add(course);
                        }
                    }

                } catch (LmsSecurityException e) {
                    // Each failure, of whatever type, is only logged, and the request still goes
                    // on to store the result and reach the default forward.
                    if (isErrorEnabled) {
                        Object[] objs = new Object[] { searchCoursesForm.getSearchCoursesText(),
                                searchCoursesForm.getSearchCoursesType(),
                                searchCoursesForm.getSearchCoursesName(),
                                searchCoursesForm.getSearchCoursesNumber(),
                                searchCoursesForm.getSearchCoursesDescription() };
                        _logger.log(Level.SEVERE, "err_searching_courses", objs);
                    }
                } catch (LmsServiceException e) {
                    if (isErrorEnabled) {
                        Object[] objs = new Object[] { searchCoursesForm.getSearchCoursesText(),
                                searchCoursesForm.getSearchCoursesType(),
                                searchCoursesForm.getSearchCoursesName(),
                                searchCoursesForm.getSearchCoursesNumber(),
                                searchCoursesForm.getSearchCoursesDescription() };
                        _logger.log(Level.SEVERE, "err_searching_courses", objs);
                    }
                } catch (Throwable t) {
                    if (isErrorEnabled) {
                        Object[] objs = new Object[] { searchCoursesForm.getSearchCoursesText(),
                                searchCoursesForm.getSearchCoursesType(),
                                searchCoursesForm.getSearchCoursesName(),
                                searchCoursesForm.getSearchCoursesNumber(),
                                searchCoursesForm.getSearchCoursesDescription() };
                        _logger.log(Level.SEVERE, "err_searching_courses", objs);
                    }
                }

                // Put returned collection into session

                searchCoursesSession.setAttribute("searchCoursesResult", lmsCourses);
            }
        }
        // Reached after a search, after opening a search, and after a return that had no stored
        // return page.
        return mapping.findForward(defForward);
    }

    /**
     * This method will clear the portlet page
     *@param request
     */
    private void clearPage(HttpServletRequest request) {
        // Controls are looked up by key in the WCL page named searchCoursesPage; four text entries
        // and the type combo box are reset.
        clearItem(request, "searchCoursesText");

        clearCombo(request, "searchCoursesType");

        clearItem(request, "searchCoursesName");

        clearItem(request, "searchCoursesNumber");

        clearItem(request, "searchCoursesDescription");

    }

    /**
     * This method will clear the search page result
     * @param session
     */
    private void clearResult(HttpSession session) {
        // Removing the attribute makes SearchCoursesController size the table to zero rows on the
        // next render.
        session.removeAttribute("searchCoursesResult");
    }

    /**
     * A control not yet present in the page is skipped, so clearing before the page is first built
     * does nothing.
     */
    private void clearItem(HttpServletRequest request, String controlKey) {
        WTextEntry text = (WTextEntry) WclStrutsUtils.getWCLObject(request, "searchCoursesPage",
                controlKey);
        if (text != null)
            text.reset();
    }

    private boolean emptyFormItem(String item) {
        return ((item != null) && (item.length() == 0));
    }

    private void clearCombo(HttpServletRequest request, String controlKey) {
        WComboBox combo = (WComboBox) WclStrutsUtils.getWCLObject(request, "searchCoursesPage",
                controlKey);
        if (combo != null)
            combo.reset();
    }

    /**
     * Copies the catalog fields the result table needs into a new Course; the numeric type becomes
     * text, so type 3 becomes "3".
     */
    private Course convertResponseToCourse(SearchResponseBean response) {

        Course course = new Course();
        course.setCatalogEntryOid(response.getCatalogEntryOid());
        course.setCode(response.getCode());
        course.setDescription(response.getDescription());
        course.setTitle(response.getTitle());
        course.setLanguage(response.getLanguage());
        course.setCourseType("" + response.getType());

        return course;
    }

}
