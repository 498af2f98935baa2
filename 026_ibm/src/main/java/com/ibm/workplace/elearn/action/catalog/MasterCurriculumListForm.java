/*
 * Shows a curriculum master's title, description and course list. prepopulate takes the current
 * master from the session wizard and copies its title and description. It then rebuilds the
 * inherited course list from the master's flat course tree, ordered by the active user's language.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class MasterCurriculumListForm
extends CourseListForm
{
	private static final long serialVersionUID = 1L;
	private String mTitle = null;
    private String mDescription = null;

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription( String description )
    {
        mDescription = description;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle( String title )
    {
        mTitle = title;
    }

    /**
     * Casts the session's "wizard" attribute, so anything other than a MasterCurriculumWizard
     * there raises ClassCastException, and a missing one leads to NullPointerException.
     */
    protected BaseMasterHelper getMaster(HttpServletRequest request) {
        MasterCurriculumWizard wizard = (MasterCurriculumWizard)request.getSession().getAttribute( "wizard" ); //$NON-NLS-1$
        return wizard.getCurrentMaster();
    }

    public void prepopulate( HttpServletRequest request ) {
        request.getSession().getAttribute( "wizard" ); //$NON-NLS-1$
        // The list is cleared here and recreated below, so each call starts from an empty list
        // rather than adding to the previous one.
        mCourseList = null;
        CurriculumMasterHelper master = (CurriculumMasterHelper) getMaster(request);
        setTitle( master.getTitle() );
        setDescription( master.getDescription() );
        FlatMetaDataTreeHelper tree = master.getFlatCourseTree();

        String orderByClause = JspUtil.getLanguageAsString( request ); // use active user language as the order by clause.
        if ( null == mCourseList ) {
            mCourseList = new ArrayList();
        }

        populateCourseList( request, tree, orderByClause );
        // Trims spare capacity once populateCourseList has filled the list.
        mCourseList.trimToSize();
    }

}
