/*
 * Holds the fields of a partition edit page on top of the user search form: attribute name,
 * operator, value, search context, description, selected index and users. It also builds option
 * lists for that page. prepopulate has to run before the two list builders, because it caches the
 * locale, I18nFacade and PreferenceStore they read from.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.search.UserSearchForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ManagePartitionsForm extends UserSearchForm implements ActionConstants
{
    private static final long serialVersionUID = 1L;

    public ManagePartitionsForm()
    {
    	super();
    	// Sets the inherited mBeanName to PartitionBean, replacing whatever the superclass
    	// constructor put there.
    	mBeanName = PartitionBean.class;
    }
    
    private String mSelectedIndex = null;

    private String mAttributeName = null;

    private String mAttributeOperator = null;

    private String mAttributeValue = null;

    private String mSearchContext = null;

    private String mDescription = null;

    /**
     * Starts as an empty list, so getUsers returns a non-null list unless setUsers is given null.
     */
    private List mUsers = new ArrayList();

    private String mUser = null;

    /**
     * @return Returns the mDescription.
     */
    public String getDescription()
    {
        return mDescription;
    }

    /**
     * @param description
     *            The mDescription to set.
     */
    public void setDescription(String description)
    {
        mDescription = description;
    }

    /**
     * @return Returns the mSearchContext.
     */
    public String getSearchContext()
    {
        return mSearchContext;
    }

    /**
     * @param searchContext
     *            The mSearchContext to set.
     */
    public void setSearchContext(String searchContext)
    {
        mSearchContext = searchContext;
    }

    /**
     * @return Returns the mAttributeName.
     */
    public String getAttributeName()
    {
        return mAttributeName;
    }

    /**
     * @param attributeName
     *            The mAttributeName to set.
     */
    public void setAttributeName(String attributeName)
    {
        mAttributeName = attributeName;
    }

    /**
     * @return Returns the mAttributeOperator.
     */
    public String getAttributeOperator()
    {
        return mAttributeOperator;
    }

    /**
     * @param attributeOperator
     *            The mAttributeOperator to set.
     */
    public void setAttributeOperator(String attributeOperator)
    {
        mAttributeOperator = attributeOperator;
    }

    /**
     * @return Returns the mAttributeValue.
     */
    public String getAttributeValue()
    {
        return mAttributeValue;
    }

    /**
     * @param attributeValue
     *            The mAttributeValue to set.
     */
    public void setAttributeValue(String attributeValue)
    {
        mAttributeValue = attributeValue;
    }

    /**
     * @return Returns the mUser.
     */
    public String getUser()
    {
        return mUser;
    }

    /**
     * @param user
     *            The mUser to set.
     */
    public void setUser(String user)
    {
        mUser = user;
    }

     /**
     * @return Returns the mUsers.
     */
    public List getUsers()
    {
        return mUsers;
    }

    /**
     * @param users
     *            The mUsers to set.
     */
    public void setUsers(List users)
    {
        mUsers = users;
    }

    /**
     * These three are null until the first prepopulate fills them from the request; only
     * prepopulate assigns them.
     */
    protected I18nFacade mFacade = null;

    protected PreferenceStore mPreferenceStore = null;

    protected Locale mLanguage = null;

    public ArrayList getLearningAttributeNames()
    {
        ArrayList orderedLearningAttributes = new ArrayList();
        // The empty list made on the line above is replaced by whatever the store returns. The
        // result is therefore the store's own list object, with no reordering despite the local
        // variable's name.
        ArrayList learningAttributes = mPreferenceStore
                .getWmmAttributeNames();

        orderedLearningAttributes = learningAttributes;

        return orderedLearningAttributes;
    }

    /**
     * Reads the cached PreferenceStore, so it depends on prepopulate having run.
     */
    public ArrayList getAttributeOperators()
    {
        ArrayList attributeOperators = new ArrayList();
        ArrayList availableOperators = mPreferenceStore
                .getAttributeOperators();
        for (int i = 0; i < availableOperators.size(); i++)
        {
            // Each entry must be a String array of at least two elements. Otherwise the cast or
            // the index access fails.
            String[] operator = (String[]) availableOperators.get(i);
            // Passes element 1 before element 0, reversing the stored order. For a stored pair {a,
            // b}, the bean is built as (b, a).
            attributeOperators.add(new LabelValueBean(operator[1],
                    operator[0]));
        }
        return attributeOperators;
    }

	/**
	 * @return the mSelectedIndex
	 */
	public String getSelectedIndex() {
		return mSelectedIndex;
	}

	/**
	 * @param selectedIndex the mSelectedIndex to set
	 */
	public void setSelectedIndex(String selectedIndex) {
		mSelectedIndex = selectedIndex;
	}
	
    /**
     * Marks that the facade, language and store have been looked up, so they are fetched once per
     * form instance.
     */
    private boolean mPrepopulated = false;
	
	public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);
        if(false == mPrepopulated)
        {
        	// getSession with no argument creates a session if none exists; the returned session
        	// is not used here.
        	request.getSession();
            mFacade = JspUtil.getFacade(request);
            mLanguage = JspUtil.getLanguage(request);
            mPreferenceStore = mFacade
                    .getPreferenceStoreInstance(mLanguage);
            
            mPrepopulated = true;
        }
    }
}
