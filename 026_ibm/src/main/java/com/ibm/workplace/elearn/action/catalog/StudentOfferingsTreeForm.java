package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Form class for the search controls in the student offerings tree page, as well as the database
 * search results for each new user search.
 * 
 */
public class StudentOfferingsTreeForm extends CatalogTreeForm {

    private static final long serialVersionUID = 1L;

    // Holds the different course types
    private static ArrayList smCourseTypeOptions = new ArrayList(7);

    /**
     * Initialize the enumeration.
     */
    static {
        // Matched by position with getCourseTypeOptionNames: the nth value pairs with the nth
        // name. Both lists hold seven entries, so reordering or adding here needs the same change
        // there.
        smCourseTypeOptions.add(new Integer(0));
        smCourseTypeOptions.add(new Integer(1));
        smCourseTypeOptions.add(new Integer(4));
        smCourseTypeOptions.add(new Integer(5));
        smCourseTypeOptions.add(new Integer(6));
        smCourseTypeOptions.add(new Integer(2));
        smCourseTypeOptions.add(new Integer(3));
    }

    // Search results
    private List mOfferings = null;

    /**
     * The current selected node.
     * 
     */
    private Object mSelectedNode = null;

    // Event data.
    private String mData = null;

    // Number of search results to be shown per page.
    private int mNumRecs = 7;

    // Show link to enroll
    private boolean mShowEnroll = false;

    private List mSearchableCustomFields;
    
    /**
     * Get the event data.
     */
    public String getData() {
        return mData;
    }

    /**
     * Return list of offerings returned by the search process.
     */
    public List getOfferings() {
        return mOfferings;
    }

    /**
     * Return the number of items per page to be shown.
     * 
     * @return item count to be shown.
     */
    public int getNumRecs() {
        return mNumRecs;
    }

    /**
     * Return the currently expanded node.
     */
    public Object getSelectedNode() {
        return mSelectedNode;
    }

    /**
     * Set whether an 'Enroll' link is shown inside the tree control.
     */
    public void setShowEnroll(boolean value) {
        mShowEnroll = value;
    }

    /**
     * Do we need to display an 'Enroll' link above a tree display?
     */
    public boolean getShowEnroll() {
        return mShowEnroll;
    }

    /**
     * Set the event data.
     * 
     * @param words Event data.
     */
    public void setData(String words) {
        mData = words;
    }

    /**
     * Set the desired search results paging resolution.
     * 
     * @param numRecs
     *            Search results per page to be shown.
     */
    public void setNumRecs(int numRecs) {
        mNumRecs = numRecs;
    }

    /**
     * Return static list of available course type values.  The localized names
     * of these course types are returned by getCourseTypeOptionNames, in the same order.
     * @see getCourseTypeOptionNames
     */
    public List getCourseTypeOptions() {
        return smCourseTypeOptions;
    }

    /** 
     * Returns a list of localized names, one per course type.  These names correspond to
     * the integers returned from getCourseTypeOptions().  In other words, the first name in this list
     * is the name for a course type with the value of the first integer in that list.
     */
    protected List getCourseTypeOptionNames(HttpServletRequest request) {
        List names = new ArrayList(7);
        // The order must stay aligned with smCourseTypeOptions. This first name pairs with the
        // first value in that list.
        names.add(JspUtil.getLocalizedString(request, "select.any"));

        names.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.type.course"));  //NLS-CATALOG_ATTRIB_COURSE_TYPE_COURSE-XHFL
        names.add(JspUtil.getLocalizedString(request, "course.type.online"));  //NLS-COURSE_TYPE_ONLINE-XHFL
        names.add(JspUtil.getLocalizedString(request, "course.type.classroom"));  //NLS-COURSE_TYPE_CLASSROOM-XHFL
        names.add(JspUtil.getLocalizedString(request, "course.type.lvc"));  //NLS-COURSE_TYPE_LVC-XHFL
        names.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.type.curriculum"));  //NLS-CATALOG_ATTRIB_COURSE_TYPE_CURRICULUM-XHFL
        names.add(JspUtil.getLocalizedString(request, "catalog.attrib.course.type.certificate"));  //NLS-CATALOG_ATTRIB_COURSE_TYPE_CERTIFICATE-XHFL

        return names;
    }

	/**
	 * @return Returns the mSearchableCustomFields.
	 */
	public List getSearchableCustomFields() {
		return mSearchableCustomFields;
	}

	/**
	 * @param searchableCustomFields The mSearchableCustomFields to set.
	 */
	public void setSearchableCustomFields(List searchableCustomFields) {
		mSearchableCustomFields = searchableCustomFields;
	}

	/**
     * Prepopulate the tree control with the course type names and the wizard's state.
     */
    public void prepopulate(HttpServletRequest request) {
        super.prepopulate(request);
        // Names are rebuilt per request, so they follow the requesting user's language. This runs
        // after super.prepopulate, so it overrides any names set there.
        setCourseTypeOptionNames(getCourseTypeOptionNames(request));
        // Creates a session if none exists. The returned session is not used.
        request.getSession();

        StudentOfferingsWizard wiz = (StudentOfferingsWizard)getWizard(request);

        // The wizard may be missing.
        if (wiz != null) {
            setNumRecs(wiz.getNumRecs());
            mSelectedNode = wiz.getSelectedNode();
            mOfferings = wiz.getOfferings();
            mShowEnroll = wiz.getShowEnroll();
            mSearchableCustomFields = wiz.getSearchableCustomFields();
        }
    }    
}
