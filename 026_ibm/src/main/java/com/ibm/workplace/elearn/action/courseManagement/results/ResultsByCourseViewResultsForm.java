/*
 * Struts form for the results-by-course view page. It holds the enrollment chosen for forcing
 * online or for selection, and a flag that says whether the page shows its edit button.
 * prepopulate reads the courseResults page iterator that the view action put on the request and
 * the courses selected in the session wizard. It turns the flag on when there are results and at
 * least one selected course passes the deployment-status and type checks. The flag is only ever
 * set to true here and is never cleared.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This is the form for the view results page for results by course
 */

public class ResultsByCourseViewResultsForm extends LMSActionForm
{
    private static final long serialVersionUID = 1L;
    private String mForcedOffLineEnrollmentOid = null;
    private String mSelectedEnrollmentOid = null;
    private boolean mDisplayEditButton = false;
    
    public String getForcedOffLineEnrollmentOid()
    {
        return mForcedOffLineEnrollmentOid;
    }
    
    public void setForcedOffLineEnrollmentOid(String enrollmentOid)
    {
        mForcedOffLineEnrollmentOid = enrollmentOid;
    }
    
    public String getSelectedEnrollmentOid()
    {
        return mSelectedEnrollmentOid;
    }
    
    public void setSelectedEnrollmentOid(String selectedEnrollmentOid)
    {
        mSelectedEnrollmentOid = selectedEnrollmentOid;
    }

    public boolean getDisplayEditButton()
    {
        return mDisplayEditButton;
    }

    public void setDisplayEditButton(boolean displayEditButton)
    {
        mDisplayEditButton = displayEditButton;
    }

    /**
     * @see com.ibm.workplace.elearn.action.LMSActionForm#prepopulate(HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);
        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        // Stays zero when the request has no courseResults, for example after a business exception
        // in the action, so the button stays hidden.
        int numCourseResults = 0;
        PageIterator courseResults = (PageIterator)request.getAttribute("courseResults");
        if (null != courseResults)
        {
            numCourseResults = courseResults.getNumRecs();
        }
        List courses = wizard.getSelectedCourses();
        if (null != courses && numCourseResults > 0)
        {
            Iterator courseIt = courses.iterator();
            while (courseIt.hasNext())
            {
                Object o = courseIt.next();
                if (null == o)
                {
                    continue;
                }
                // The value -1 matches none of the excluded codes. An object of any other class,
                // or an offering whose status passes, therefore counts as editable, and offerings
                // never have their type checked.
                int deploymentStatus = -1;
                int type = -1;
                if (o instanceof CatalogEntryHelper)
                {
                    CatalogEntryHelper ceHelper = (CatalogEntryHelper)o;
                    deploymentStatus = ceHelper.getDeploymentStatus();
                    type = ceHelper.getType();
                }
                else if (o instanceof OfferingHelper)
                {
                    OfferingHelper offHelper = (OfferingHelper)o;
                    deploymentStatus = offHelper.getDeploymentStatus();
                }
                
                // courses with these deployment states or types get no edit button
                if ((3 == deploymentStatus) 
                    || (1 == deploymentStatus)
                    || (3 == type)
                    || (2 == type))
                {
                    continue;                    
                }
                else
                {
                    setDisplayEditButton(true);
                }
            }
        }
    }
}
