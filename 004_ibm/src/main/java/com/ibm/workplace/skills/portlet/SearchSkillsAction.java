package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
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

/**
 * <code>SearchSkillsAction</code> processes the skill search.
 */
public class SearchSkillsAction extends Action implements SkillsConst {

    // Default forward for this action
    private static String defForward = "searchSkillsForward";

    // Trace
    private static final Logger _logger = Logger.getLogger(SearchSkillsAction.class.getName());
    
    // Debugging
    private boolean isDebugEnabled = false;
    private boolean isErrorEnabled = false;

	/**
	 * 
	 * Constructor
	 */
	public SearchSkillsAction() {
		super();
        // The logging levels are read once per instance, so a level change after construction is
        // not seen by this action until a new instance is created.
        isDebugEnabled = _logger.isLoggable(Level.FINE);
        isErrorEnabled = _logger.isLoggable(Level.SEVERE);
	}
	
	/**
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException, ServletException
	 */
	public ActionForward execute(ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {

        // A delegate is obtained from the factory on every request, though only the new-search
        // branch below uses it.
        SkillsServiceDelegate delegate = 
            (SkillsServiceDelegate)(
            SkillsServiceDelegateFactory.INSTANCE.create());

		// getSession() creates a session if none exists. All search state (solo mode, return
		// forward, results, selection type) lives here across the popup's requests.
		HttpSession session = request.getSession();
		ArrayList searchResult = null;
        String returnKey = null;
        String typeKey = null;
        
        // Record whether this is an interactive search window.
		if ((returnKey = request.getParameter("viewMode")) != null) {
            // Stored as given, without checking the value. It is removed again only when the user
            // returns through a saved forward.
            session.setAttribute("searchSkillsSolo", returnKey);
        }
        
		// If the caller wants the following forward will be executed
		// after the user has selected one or more skills for
		// return.
        if ((returnKey = request.getParameter("forward")) != null) {

			// Reset any previous entries.
            clearPage(request);
            // Results and type left from a previous caller are dropped, so the new caller starts
            // with an empty table and single selection by default.
            clearResult(session);
			session.removeAttribute("searchSkillType");

			// Save the caller's forward
            session.setAttribute("searchSkillsReturn", returnKey);

			// Determine if the next search window is looking for one
			// or more skills and set the selection mode to
			// single choice or multiple accordingly.
			typeKey = request.getParameter("type");
			if (null != typeKey) {
				// Kept in the session because the later "return" request does not carry the type
				// and reads it back from here.
				session.setAttribute("searchSkillType", typeKey);
			}
            WTable table = (WTable) WclStrutsUtils.getWCLObject(
				request, "searchSkillsPage", "searchSkillsTable");
			if (null != table) {
				// Only the exact value "multiple" gives multiple selection (mode 2). A missing or
				// any other type falls back to single selection (mode 0).
				if ((null != typeKey) &&
				    (typeKey.equals("multiple"))) {
					//multiple selection of skills.
					table.setSelectionMode(2);
				} else {

					//single selection of a skill.
					table.setSelectionMode(0);
				}
			}
        } else if ((returnKey = request.getParameter("return")) != null) {

			// The user is returning from the display table with a
			// request to either cancel or return the selected skills.
            if (returnKey.equals("ok")) {
				// Retrieve the results of the previous search.
                ArrayList searchResults = 
					(ArrayList) session.getAttribute("searchSkillsResult");
                WTable table = (WTable) WclStrutsUtils.getWCLObject(
					request, "searchSkillsPage", "searchSkillsTable");
                // Without stored results or the table there is nothing to map row indexes to, so
                // no selection attribute is set and the caller receives none.
                if ((searchResults != null) && (table != null)) {
                    // A set, so a row selected both in the server table and on the client is
                    // returned once.
                    HashSet selectedReturn = new HashSet();
                    
                    // Insert selected choices.
                    int[] selected = table.getSelectedRows();
                    for (int i = 0; i < selected.length; i++) {
                    
                        // Row indexes address the stored result list directly, so the list order
                        // must match the row order shown in the table.
                        selectedReturn.add(searchResults.get(selected[i]));
                    }
                    
                    // Add the rows selected on the client.
                    String[] strs = request.getParameterValues(
						table.makeUnique("client-select"));
					typeKey = (String) session.getAttribute("searchSkillType");
					// A first value of "-1" means nothing was selected on the client, and then all
					// client values are ignored.
					if ((strs != null) && (strs.length > 0) &&
				        (!strs[0].equals("-1"))) {
                        
                        for (int i = 0; i < strs.length; i++) {
                        
						    // Each client value is parsed as a row index. A non-numeric value
						    // throws NumberFormatException.
						    selectedReturn.add(searchResults.get(
											   Integer.parseInt(strs[i])));
					    }
                    }
                
					//Save all of the user's skill selections.
					if ((null != typeKey) &&
					    (typeKey.equals("multiple"))) {
						// Multiple mode hands back the whole set. Single mode hands back one
						// Skill, taken from the first client value only, or none when none was
						// chosen.
						request.setAttribute("searchSkillSelect", selectedReturn);
                    } else if ((strs != null) && (strs.length > 0) &&
				               (!strs[0].equals("-1"))) {
						//The user can only have one skill selected.
						request.setAttribute(
							"searchSkillSelect",
							searchResults.get(Integer.parseInt(strs[0])));
                    }
                }
            } else {

				//The user has selected cancel.
                request.removeAttribute("searchSkillSelect");
            }
            
            // Return to the caller's forward.
            String redirect = (String) session.getAttribute("searchSkillsReturn");
            // Without a saved forward the request falls through and the search window is shown
            // again.
            if (redirect != null) {
            	// The solo flag ends with the dialog. It is cleared here, on a return to the
            	// caller's forward.
            	session.removeAttribute("searchSkillsSolo");
                return mapping.findForward(redirect);
            }
        } else {

			// Processing a new skill search.
			// Reset any skills saved for previous searches.
            clearResult(session);
            
            // Perform a search on user selected criteria.
            SearchSkillsForm searchSkillsForm = (SearchSkillsForm) form;
            // emptyFormItem counts null as not empty. So the warning appears only when all five
            // fields were submitted as empty strings.
            if (emptyFormItem(searchSkillsForm.getSearchSkillsSkillId()) &&
				emptyFormItem(searchSkillsForm.getSearchSkillsName()) &&
                emptyFormItem(searchSkillsForm.getSearchSkillsText()) &&
				emptyFormItem(searchSkillsForm.getSearchSkillsVendorId()) &&
                emptyFormItem(searchSkillsForm.getSearchSkillsDescription())) {
            
			    // Empty search criteria.
                request.setAttribute("messageBoxBundle", "nls.MyLearning");
                PortletUtil.displayWarning(request, "warning.catalogSearch.crtieria.empty");
            	// clearResult has already run, so the previous results are gone and the table
            	// shows no rows with the warning.
            	return mapping.findForward(defForward);
            }
            
            try {
                SearchSkillsCriteria criteria = new SearchSkillsCriteria();
                criteria.setName(searchSkillsForm.getSearchSkillsName());
                criteria.setDescription(
					searchSkillsForm.getSearchSkillsDescription());
                criteria.setId(searchSkillsForm.getSearchSkillsSkillId());
                criteria.setVendorId(searchSkillsForm.getSearchSkillsVendorId());
                criteria.setValueForAll(searchSkillsForm.getSearchSkillsText());

                if (isDebugEnabled){
                    _logger.log(Level.FINE, "info_searching_skill",
                                new Object[]{searchSkillsForm.getSearchSkillsText(),
                                             searchSkillsForm.getSearchSkillsName(),
                                             searchSkillsForm.getSearchSkillsDescription(),
                                             searchSkillsForm.getSearchSkillsSkillId(),
                                             searchSkillsForm.getSearchSkillsVendorId()});	
                }
                
                // Searching user supplied selection criteria.
                Skill[] skills = delegate.searchSkillsByCriteria(criteria);
                // An empty list, not null, when the search succeeds with no matches or the service
                // returns null.
                searchResult = new ArrayList();
                if (skills != null) {
                    for (int i = 0, n = skills.length; i < n; i++) {
                        searchResult.add(skills[i]);
                    }
                }
            } catch (LmsSecurityException e) {
                // On any failure the criteria are logged and searchResult stays null.
                if (isErrorEnabled){
                    _logger.log(Level.SEVERE, "err_searching_skill",
                                new Object[]{searchSkillsForm.getSearchSkillsText(),
                                             searchSkillsForm.getSearchSkillsName(),
                                             searchSkillsForm.getSearchSkillsDescription(),
                                             searchSkillsForm.getSearchSkillsSkillId(),
                                             searchSkillsForm.getSearchSkillsVendorId()});
                }
            } catch (LmsServiceException e) {
                if (isErrorEnabled){
                    _logger.log(Level.SEVERE, "err_searching_skill",
                                new Object[]{searchSkillsForm.getSearchSkillsText(),
                                             searchSkillsForm.getSearchSkillsName(),
                                             searchSkillsForm.getSearchSkillsDescription(),
                                             searchSkillsForm.getSearchSkillsSkillId(),
                                             searchSkillsForm.getSearchSkillsVendorId()});
                }
			} catch (Throwable t) {
                if (isErrorEnabled){
                    _logger.log(Level.SEVERE, "err_searching_skill",
                                new Object[]{searchSkillsForm.getSearchSkillsText(),
                                             searchSkillsForm.getSearchSkillsName(),
                                             searchSkillsForm.getSearchSkillsDescription(),
                                             searchSkillsForm.getSearchSkillsSkillId(),
                                             searchSkillsForm.getSearchSkillsVendorId()});
                }
			}
            if (searchResult == null) {
                request.setAttribute("messageBoxBundle", "nls.MyLearning");
                PortletUtil.displayError(request, "error.generic");
            }
            // Storing null removes the attribute. After a failed search the table is therefore
            // empty, and the error is shown above it.
            session.setAttribute("searchSkillsResult", searchResult);
        }

		//Display the skill search window.
        return mapping.findForward(defForward);
    }

    /**
     * Resets the five criteria fields on the search page. A field that cannot be found is skipped.
     */
    private void clearPage(HttpServletRequest request) {
        
        clearItem(request, "searchSkillsText");
        clearItem(request, "searchSkillsName");
        clearItem(request, "searchSkillsDescription");
        clearItem(request, "searchSkillsVendorId");
        clearItem(request, "searchSkillsSkillId");
    }

	private void clearResult(HttpSession session) {
		
        session.removeAttribute("searchSkillsResult");
	}

    private void clearItem(HttpServletRequest request, String itemName) {
    
        WTextEntry item = (WTextEntry) WclStrutsUtils.getWCLObject(
				request, "searchSkillsPage", itemName);
        if (item != null) {
            item.reset();
        }
    }
    
	/**
	 * Returns true only for a non-null, zero-length value.
	 */
	private boolean emptyFormItem(String str) {

		return ((str != null) && (str.length() == 0));
	}
}
