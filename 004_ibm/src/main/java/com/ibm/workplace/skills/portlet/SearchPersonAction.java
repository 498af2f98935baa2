/*
 * Handles the person-search page with one Struts action that, depending on request parameters,
 * opens the picker for a caller, returns the picked users to that caller, or runs a search.
 * Opening stores the caller's forward name in the session under searchPersonReturn and clears the
 * form widgets and earlier results. Searching validates the form, builds parallel category and
 * value arrays for a SearchUsersCriteria, and stores the found users as a list in the session
 * under searchPersonResult. Returning maps selected table rows back to that stored list, so a
 * search must have run in the same session first. The session keys are shared with
 * SearchPersonController, which sizes the result table.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.UserSearchServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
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

public class SearchPersonAction extends Action implements SkillsConst {

    /**
     * Name of the Struts forward that redisplays the search page; every path that does not go back
     * to the caller uses it.
     */
    private static String defForward = "searchPersonForward";

    /**
     * Filled lazily by getLdapCategoryConstant the first time it is empty; it is static, so all
     * instances share it.
     */
    private static Hashtable ldapCatMappings = new Hashtable (10);
    
	
	private static final Logger _logger = Logger.getLogger(SearchPersonAction.class.getName());
	/**
	 * Both flags are read once in the constructor, so a log level changed later does not affect an
	 * instance that already exists.
	 */
	private boolean isDebugEnabled = false;
	private boolean isErrorEnabled = false;	
	
	public SearchPersonAction() {
		super();
		isDebugEnabled = _logger.isLoggable( Level.FINE );	
		isErrorEnabled = _logger.isLoggable( Level.SEVERE );
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)

			throws IOException, ServletException {

        // Created for every request before any branch is chosen, although only the search branch
        // calls it.
        UserSearchServiceDelegate delegate = (UserSearchServiceDelegate)UserSearchServiceDelegateFactory.INSTANCE.create();



		String viewMode = null;

		HttpSession session = request.getSession();

		ArrayList result = new ArrayList ();



		// A viewMode parameter is kept in the session for later requests and is removed again when
		// control returns to the caller.
		if ((viewMode = request.getParameter("viewMode")) != null)
			session.setAttribute("searchPersonSolo", viewMode);

		String forward;

		// Entry from a calling page: the forward parameter names where to go back to, and the form
		// and old results are wiped so the picker starts empty.
		if ((forward = request.getParameter("forward")) != null) {

			session.setAttribute("searchPersonReturn", forward);

			clearPage(request);
			clearResult(session);

		} else if ((forward = request.getParameter("return")) != null) {

			// Only ok collects a selection; any other return value cancels, and the selection
			// attribute is removed so the caller sees none.
			if (forward.equals("ok")) {

                // Row indexes from the table are positions in this session list, and the
                // controller uses the list's size as the table's row count, so row i is the user
                // at arry.get(i).
                ArrayList arry = (ArrayList) session.getAttribute("searchPersonResult");
 
    			WTable table = (WTable)WclStrutsUtils.getWCLObject(request, "searchPersonPage", "searchPersonTable");

                if (arry != null && table != null) {				   

				    // Two sources of selection are merged: rows the table marks as selected and
				    // checkbox values posted by the client. An element picked by both routes is
				    // the same object, so the set holds it once.
				    HashSet selectedUsers = new HashSet();

                    int[] select = table.getSelectedRows();

	                if (select.length > 0) {

						for (int i = 0; i < select.length; i++)	selectedUsers.add(arry.get(select[i]));

      	                request.setAttribute("searchPersonSelect", selectedUsers);

			        }

                    String checkboxIndex = table.makeUnique("client-select");
                
                    // Each posted value is parsed as an integer index into the result list; for
                    // example, values 0 and 3 add the first and fourth users.
                    String[] checkboxSelect = request.getParameterValues(checkboxIndex);

	                if (checkboxSelect != null && checkboxSelect.length > 0) {

						for (int i = 0; i < checkboxSelect.length; i++)	selectedUsers.add(arry.get(Integer.parseInt(checkboxSelect[i])));

						request.setAttribute("searchPersonSelect", selectedUsers);

					}


					// If neither source selected anything, the user stays on the page with a
					// warning instead of returning.
					if (selectedUsers.size()<=0) {

	                	request.setAttribute("messageBoxBundle", "nls.Skills");
                 
                         PortletUtil.displayWarning(request, "str.search.person.warning.none.selected");

                         return mapping.findForward(defForward);

                    }

                }

			} else
				request.removeAttribute("searchPersonSelect");


			// Without a stored return forward, control falls through to the default forward at the
			// end and the page is shown again.
			if ((forward = (String) session.getAttribute("searchPersonReturn"))
					!= null) {

				session.removeAttribute("searchPersonSolo");

				return mapping.findForward(forward);
			}

		} else {


			// The old result is removed first, so any early return below leaves no stale list in
			// the session and the table renders empty.
			clearResult(session);



    		SearchPersonForm pForm = (SearchPersonForm)form;


    		String rows = pForm.getRows();

    
        	// This also corrects the rows field shown on the page when the typed value was
        	// replaced.
        	determineRowsPerPage(request, rows);


    		String ldapAttr = pForm.getLdapAttribute();

 
    		// emptyFormItem is true only for a non-null empty string, so a null field does not
    		// count as empty here. The warning fires in three cases: every field blank with no
    		// attribute chosen; an attribute chosen but no value, for example Title with an empty
    		// value; or a value typed with no attribute chosen.
    		if ((emptyFormItem(pForm.getSearchAll())

                 && emptyFormItem(pForm.getFirstName()) && emptyFormItem(pForm.getLastName()) && emptyFormItem(pForm.getCommonName())

        		 && emptyFormItem(pForm.getEmailAddress()) && emptyFormItem(pForm.getUserId()) && emptyFormItem(pForm.getDepartmentNumber()) 

                 && emptyFormItem(pForm.getOrganization()) && emptyFormItem(pForm.getJob()) 

                 && emptyFormItem(pForm.getSkill()) && 

				 ldapAttr.equals("searchPersonDefault") && emptyFormItem(pForm.getValue()))

				||

			    (!ldapAttr.equals("searchPersonDefault") && emptyFormItem(pForm.getValue()))

			    || 

			    (ldapAttr.equals("searchPersonDefault") && !emptyFormItem(pForm.getValue())))

            {
            	request.setAttribute("messageBoxBundle", "nls.Skills");
           
                PortletUtil.displayWarning(request, "str.search.person.warning.criteria.empty");

                return mapping.findForward(defForward);
            }
            
            try{
                if( isDebugEnabled )
                    _logger.log( Level.FINE, "info_searching_person", new Object[] {  pForm.getFirstName(), pForm.getLastName(), pForm.getCommonName(), pForm.getUserId(), pForm.getEmailAddress(), pForm.getDepartmentNumber(), pForm.getOrganization() } );
	            // build search criteria and call service
                boolean simpleSearch = false;
                int numItems = 0;
                String[] categories = null;
                Object[] selectedItems = null;
                String searchAll = null;
                
                // A non-empty search-all text takes precedence over every other field and becomes
                // a simple search with the single category SearchAll.
                if( (searchAll = pForm.getSearchAll()) != null && !(searchAll.equalsIgnoreCase("")) )
                {
                    simpleSearch = true;
                    numItems = 1;
                    categories = new String[numItems];
                    selectedItems = new Object[numItems];
                    String SEARCH_ALL = "SearchAll";
                    categories[0] = SEARCH_ALL;
                    selectedItems[0] = new String[]{ searchAll };
                }else
                {
                    String fname = null;
                    String lname = null;
                    String department = null;
                    String commonName = null;
                    String organization = null;
                    String userid = null;
                    String email = null;
                    String job = null;
                    String skill = null;
                    String ldapAttrValue = null;
                    
                    
                    String FIRST_NAME = "FirstName";
                    String LAST_NAME = "LastName";
                    String DEPARTMENT_NUMBER = "DepartmentNumber";
                    String COMMON_NAME = "CommonName";
                    String ORGANIZATION = "Organization";
                    String USER_ID = "UserId";
                    String EMAIL_ADDRESS = "EmailAddress";
                    String JOB_DESP = "JobDesp";
                    String SKILL_DESP = "SkillDesp";
                    // The two lists are kept in step: the category at index i pairs with the
                    // one-element value array at the same index. For example, first name Ann and
                    // organization Dev give categories FirstName, Organization and items {Ann},
                    // {Dev}.
                    ArrayList tmpCategories = new ArrayList(); 
                    ArrayList tmpSelectedItems = new ArrayList();
                    if( (fname = pForm.getFirstName()) != null && !(fname.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(FIRST_NAME);
                        tmpSelectedItems.add( new String[]{ fname });
                    }
                    
                    if( (lname = pForm.getLastName()) != null && !(lname.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(LAST_NAME);
                        tmpSelectedItems.add( new String[]{ lname });
                    }
                    
                    if( (department = pForm.getDepartmentNumber()) != null && !(department.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(DEPARTMENT_NUMBER);
                        tmpSelectedItems.add( new String[]{ department });
                    }
                    
                    if( (commonName = pForm.getCommonName()) != null && !(commonName.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(COMMON_NAME);
                        tmpSelectedItems.add( new String[]{ commonName });
                    }
                    
                    if( (organization = pForm.getOrganization()) != null && !(organization.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(ORGANIZATION);
                        tmpSelectedItems.add( new String[]{ organization });
                    }
                    
                    if( (userid = pForm.getUserId()) != null && !(userid.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(USER_ID);
                        tmpSelectedItems.add( new String[]{ userid });
                    }
                    
                    if( (email = pForm.getEmailAddress()) != null && !(email.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(EMAIL_ADDRESS);
                        tmpSelectedItems.add( new String[]{ email });
                    }
                    
                    if( (job = pForm.getJob()) != null && !(job.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(JOB_DESP);
                        tmpSelectedItems.add( new String[]{ job });
                    }
                    
                    if( (skill = pForm.getSkill()) != null && !(skill.equalsIgnoreCase("")))
                    {
                        tmpCategories.add(SKILL_DESP);
                        tmpSelectedItems.add( new String[]{ skill });
                    }
                    
                    // The free value is used only with a real attribute choice, because the check
                    // above already rejected a value combined with the default choice.
                    if( (ldapAttrValue = pForm.getValue()) != null && !(ldapAttrValue.equalsIgnoreCase("")))
                    {
                        if( ldapAttr != null && !(ldapAttr.equalsIgnoreCase("searchPersonDefault")) && !(ldapAttr.equalsIgnoreCase("")) )
                        {
                            String ldapAttrt = ldapAttr.trim();
                            // The value is trimmed before lookup so that surrounding spaces in the
                            // option value do not stop it from matching a table key.
                            String cat = getLdapCategoryConstant(ldapAttrt);
                            tmpCategories.add(cat);
                            tmpSelectedItems.add( new String[]{ ldapAttrValue });
                        }
                    }
 
                    categories = (String[]) tmpCategories.toArray(new String[tmpCategories.size()]);
                    selectedItems = tmpSelectedItems.toArray();
                }
                
                // Both arrays are set on either path. They can be zero-length when every field is
                // null, because null fields pass the emptiness check above.
                SearchUsersCriteria criteria = new SearchUsersCriteria();
                criteria.setSimpleSearch( simpleSearch );
                criteria.setCategories( categories );
                criteria.setSelectedItems( selectedItems );
                UserSearchResult rslt = delegate.searchUsersByCriteria(criteria);
    		
                // A null user array is treated as no matches, so the loop and the stored list stay
                // valid.
                User[] users = rslt.getUsers();
                if( users == null )
                    users = new User[ 0 ];
                
                for( int i =0; i<users.length; i++ )
                    result.add(users[i]);
                
                // The users returned are still stored when the limit is exceeded; the warning is
                // added alongside them.
                if( rslt.isSearchResultLimitExceeded() )
                {
                      request.setAttribute("messageBoxBundle", "nls.Skills");
                     
                        PortletUtil.displayWarning(request, "search.maxResults");
               }
                }catch( LmsSecurityException se )
                {
                    // Failures are only logged, with the search fields as message parameters. The
                    // result list keeps whatever was added before the failure and is still stored
                    // below.
                    if( isErrorEnabled )
                        _logger.log( Level.SEVERE, "err_searching_person", new Object[] { pForm.getFirstName(), pForm.getLastName(), pForm.getCommonName(), pForm.getUserId(), pForm.getEmailAddress(), pForm.getDepartmentNumber(), pForm.getOrganization() } );
                }
                catch( LmsServiceException ex )
                {
                    if( isErrorEnabled )
                        _logger.log( Level.SEVERE, "err_searching_person", new Object[] { pForm.getFirstName(), pForm.getLastName(), pForm.getCommonName(), pForm.getUserId(), pForm.getEmailAddress(), pForm.getDepartmentNumber(), pForm.getOrganization() } );
                }catch( Throwable t )
                {
                    // Any other error is handled the same way, so every search reaches the session
                    // update and the default forward.
                    if( isErrorEnabled )
                        _logger.log( Level.SEVERE, "err_searching_person", new Object[] { pForm.getFirstName(), pForm.getLastName(), pForm.getCommonName(), pForm.getUserId(), pForm.getEmailAddress(), pForm.getDepartmentNumber(), pForm.getOrganization() } );
                }


       // This is stored even after a failed search, so the controller may size the table to zero
       // rows.
       session.setAttribute("searchPersonResult", result);
		}

		
		return mapping.findForward(defForward);

	}


	/**
	 * Maps a chosen attribute name to the category string sent to the search service. Every known
	 * key maps to itself, and an unknown name is returned unchanged, so the result equals the
	 * input in both cases.
	 */
	private String getLdapCategoryConstant(String ldapAttr) {

        // The table is filled on first use. Two threads filling it at once put the same pairs, so
        // the contents end up the same.
        if (ldapCatMappings.isEmpty()) {

            ldapCatMappings.put("BusinessCategory", "BusinessCategory");

    		ldapCatMappings.put("Description", "Description");

    		ldapCatMappings.put("DisplayName", "DisplayName");

    		ldapCatMappings.put("EmployeeNumber", "EmployeeNumber");

    		ldapCatMappings.put("EmployeeType", "EmployeeType");

    		ldapCatMappings.put("Initials", "Initials");

    		ldapCatMappings.put("LdapId", "LdapId");

    		ldapCatMappings.put("City", "City");

    		ldapCatMappings.put("OrganizationalUnit", "OrganizationalUnit");

    		ldapCatMappings.put("Title", "Title");

        }


		String result = null;


		// unknown attributes are passed through unchanged
		if ((result = (String)ldapCatMappings.get(ldapAttr)) == null)
		    result = ldapAttr;


		return result;

	}
	

	// determine number of rows per page to use based on input from user
	private static void determineRowsPerPage(HttpServletRequest request, String userRows) {


        // Expects a non-null string. The user's text is kept as typed when it parses to
        // 1..2000000000, so 025 stays 025. Empty, unparsable or non-positive input becomes 10, and
        // larger values are capped: 2100000000 becomes 2000000000, while 3000000000 overflows int,
        // throws NumberFormatException and becomes 10.
        String numRows = userRows;


        if (userRows.equals(""))

			// return default number of rows
			numRows = "10";

		else {


            int rows = 0;


			try {

			    rows = Integer.parseInt(userRows);

			    if (rows > Integer.parseInt("2000000000"))

					// limit number of rows to maximum allowed number
					numRows = "2000000000";

				else if (rows <= 0)

					// return default number of rows
					numRows = "10";

			} catch (NumberFormatException e) {

				// return default number of rows
				numRows = "10";

			}
		}


    	// set number of rows for this request / browser instance
    	request.setAttribute("searchPersonNumRowsPerPage", numRows);


        // The page's rows text entry is updated only when the value was replaced, so the field
        // shows the number actually used.
        if (!numRows.equals(userRows)) {

			WTextEntry rowsEntry =

				(WTextEntry) WclStrutsUtils.getWCLObject(request, "searchPersonPage", "searchPersonRows");


			rowsEntry.setText(numRows);

		}

	}

	

	/**
	 * Resets every search text entry and the attribute combo box on searchPersonPage; widgets that
	 * are not found are skipped.
	 */
	private void clearPage(HttpServletRequest request) {

		clearItem(request, "searchPersonSearchAll");
		
		clearItem(request, "searchPersonFirstName");

		clearItem(request, "searchPersonLastName");

		clearItem(request, "searchPersonCommonName");

		clearItem(request, "searchPersonUserId");

        clearItem(request, "searchPersonEmailAddress");

        clearItem(request, "searchPersonDepartmentNumber");
        
        clearItem(request, "searchPersonOrganization");
        
        clearItem(request, "searchPersonJob");
        
        clearItem(request, "searchPersonSkill");

		clearItem(request, "searchPersonValue");

		//reset rows
		clearItem(request, "searchPersonRows");


		WComboBox searchPersonLdapAttribute =

			(WComboBox) WclStrutsUtils.getWCLObject(request, "searchPersonPage", "searchPersonLdapAttribute");


		if (searchPersonLdapAttribute != null)

			searchPersonLdapAttribute.reset();

	}


	/**
	 * Without this list the controller counts zero rows, so the next render shows an empty table.
	 */
	private void clearResult(HttpSession session) {

		session.removeAttribute("searchPersonResult");

	}


	/**
	 * Looks up one text entry by key on searchPersonPage and resets it only if it exists.
	 */
	private void clearItem(HttpServletRequest request, String key) {

		WTextEntry entry =

			(WTextEntry) WclStrutsUtils.getWCLObject(request, "searchPersonPage", key);


		if (entry != null)

			entry.reset();

	}


	/**
	 * True only for a non-null zero-length string: null and whitespace-only values are not treated
	 * as empty.
	 */
	private boolean emptyFormItem(String item) {

		return item != null && item.length() == 0;

	}
	
}
