package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.CustomAttribute;
import com.ibm.workplace.elearn.user.SearchOptions;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserSearchCriteria;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Search component for user searches.
 * <p>
 */
public class UserSearchComponent extends BaseSearchComponent {

	private static final long serialVersionUID = 1L;
    // Set to do only LDAP searches
    private boolean mLdapOnly = false;

    // Cache for user names, when we don't really have a wrapper object.
    private HashMap mNames = new HashMap();

    /**
     * Constructor.
     *
     */
    public UserSearchComponent(boolean mLdapOnly) {
        this.mLdapOnly = mLdapOnly;
    }

    /**
     * This method is implemented by subclasses.  It gets called by
     * process and gives a subclass a chance to perform a custom search.
     *
     * @param  baseForm     The form bean holding the search criteria.
     * @param  request      The request.
     */
    protected void handleSearchEvent(BaseSearchForm baseForm,HttpServletRequest request)
    throws BusinessException, ServiceException, MethodCheckException  {

        UserModule user = (UserModule)ServiceLocator.getService(
            UserModule.class.getName());

        UserSearchForm form = (UserSearchForm)baseForm;

        UserSearchCriteria crit = new UserSearchCriteria();
        SearchOptions opt = new SearchOptions();
        opt.setSearchWmmOnly(mLdapOnly);

        String text = form.getFirstName();
        if (text != null && text.length() > 0)
            crit.addAttribute("FirstName",text);

        text = form.getLastName();
        if (text != null && text.length() > 0)
            crit.addAttribute("LastName",text);

        text = form.getCommonName();
        if (text != null && text.length() > 0)
            crit.addAttribute("CommonName",text);

        text = form.getOrganization();
        if (text != null && text.length() > 0)
            crit.addAttribute("Organization",text);

        text = form.getUserId();
        if (text != null && text.length() > 0)
            crit.addAttribute("UserId",text);

        text = form.getEmail();
        if (text != null && text.length() > 0)
            crit.addAttribute("EmailAddress",text);

        text = form.getDept();
        if (text != null && text.length() > 0)
            crit.addAttribute("DepartmentNumber",text);

        text = form.getSelectedRole();
        if (text != null && !text.equals("-1"))
            crit.addRole(text);

        text = form.getSelectedProfile();
        if (text != null && !text.equals("-1")) {
            crit.addProfile(text);
        }

        text = form.getSelectedType();
        if (text != null && !text.equals("-1"))
            crit.setUserType(Integer.parseInt(text));

        List customAttrList = user.getCustomAttributes();

        if(null != customAttrList) {
            for(int customAttrLength = 0; customAttrLength != customAttrList.size(); customAttrLength++) {
            	CustomAttribute attr = (CustomAttribute)customAttrList.get(customAttrLength);
            	String columnName = attr.getAttributeName();
            	// Falls back to the generic "customAttributes" parameter when none is named after the attribute.
                String[] cAVals = null;
                text = request.getParameter(columnName);
                if(null == text) {
                	String[] fallbackVals = request.getParameterValues("customAttributes");
                	if(null != fallbackVals && customAttrLength < fallbackVals.length) {
                		text = fallbackVals[customAttrLength];
                	}
                }
                if(null != text && text.length() != 0) {
                	cAVals = request.getParameterValues(columnName);	
                	if(null == cAVals) {
                		cAVals = new String[] { text };
                	}
                	if(null != cAVals) {
                		String[] decodedVals = new String[cAVals.length]; 
                		for(int i = 0; i < cAVals.length; i++) {
                			decodedVals[i] = cAVals[i];
                			text = decodedVals[i];
                			attr.setAttributeKey(text);
                			request.setAttribute("DecodedCustomAttributes", customAttrList);
                		}
                	}
                	crit.addAttribute(columnName,text);
                }
            }
        }
        mPager = user.findUsersByCriteria(crit,opt);

    }
    /**
     * Get an object from the user or resource bundle finder.  Each subclass should implement
     * this method to return the appropriate object when a search result is chosen.  For example,
     * user and resource bundle finders would look up and return a User and ResourceBundle
     * object respectively.
     *
     * @param		oid			The key from the chosen search result row.
     * @param	request
     */
	protected Object getObjectFromKey(String oid,HttpServletRequest request)
        throws BusinessException, MappingException, ServiceException, SQLException, MethodCheckException
    {

        if (!mLdapOnly) {
            // return the user object for this key
            UserModule user = (UserModule)ServiceLocator.getService(
                UserModule.class.getName());

            return user.getUserByOid_unchecked(oid);
        }
        else {
            User foo = new User();
            foo.setLdapId(oid);
            if (mPager != null) {
                String ref = null;
                int save = mPager.getCurrentPageNum();

                for (int i = 0; i < mPager.getTotalPages(); i++) {
                    RowSet rs = mPager.getPageByNumber(i);

                    while (rs.next()) {
                        ref = rs.getString("ldap_id");

                        if (ref.equals(oid)) {
                            ref = rs.getString("display_name");
                            foo.setDisplayName(ref);
                            mPager.getPageByNumber(save);
                            mNames.put(oid,ref);
                            return foo;
                        }
                    }
                }

                mPager.getPageByNumber(save);
            }
            foo.setDisplayName((String)mNames.get(oid));
            return foo;
        }

    }

    /**
     * Does nothing for user searches.
     *
     * @param form The <code>UserSearchForm</code> bean for this request
     * @param request The HTTP request we are processing
     */
    protected void handleSearchNoOid(BaseSearchForm form, HttpServletRequest request)
    throws MethodCheckException, BusinessException, ServiceException {
    }
}
