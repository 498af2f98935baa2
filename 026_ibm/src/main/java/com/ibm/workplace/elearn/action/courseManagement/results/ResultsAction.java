package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base for the results actions. State between steps lives in a ResultsWizard kept in the session
 * attribute "wizard", and subclasses do their work in doPerform.
 */
public abstract class ResultsAction extends LMSAction
{
    private static LogMgr _logger = ResultsLogMgr.get();
    private static String lineSep = System.getProperty("line.separator");

    /**
     * Request parameter that names the enrollment. getAmendableResults and getDetailedResultsArray
     * read it as a comma-separated list.
     */
    public static final String  ENROLLMENT_OID_PARAM = "enrollmentOid";
    public static final String  SELECTED_ACTIVITY_PARAM = "selectedActivity";
    /**
     * getDetailedResults compares the value of this parameter with COURSE_EDIT_LEVEL and
     * NODE_EDIT_LEVEL, so the parameter must be present.
     */
    public static final String  EDIT_LEVEL_PARAM = "editLevel";
    public static final String  COURSE_EDIT_LEVEL = "course";
    public static final String  NODE_EDIT_LEVEL = "node";

    /**
     * Values passed to wizard.setSource; ResultsByCourseViewResultsAction branches on them when it
     * rebuilds the results list.
     */
    public static final String  SOURCE_PARAM = "source";
    public static final String  SOURCE_BY_USER = "byUser";
    public static final String  SOURCE_BY_COURSE = "byCourse";
    public static final String  SOURCE_BY_INSTRUCTOR = "byInstructor";    

    public static final String  FORCE_ONLINE_EVENT = "forceOnline";
    public static final String  SAVE_RESULTS_EVENT = "saveResults";
    public static final String  COURSE_SEARCH_EVENT = "courseSearch";

    /**
     * Object types for getCourseName. Only OFFERING is tested there; any other value is treated as
     * a catalog entry oid.
     */
    public static final String  CATALOG_ENTRY = "catalogEntry";
    public static final String  OFFERING = "offering";   

    /**
     * This methods is to be used by all non search actions. It creates an instance of 
     * resultsWizard if not already done.
     * 
     * @param request
     * @return always true
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        // An existing ResultsWizard is kept with all its selections. A missing or foreign object
        // is replaced by a fresh one, and the method always returns true.
        Object wizardObject = getWizard(request);
        if(wizardObject == null || !(wizardObject instanceof ResultsWizard))
        {
    		ResultsWizard resultsWizard = new ResultsWizard();	
		    request.getSession().setAttribute("wizard", resultsWizard);
        }

        return true;
    }

    /**
     * use this method to reset the wizard.
     * 
     * @param request
     * @throws Exception
     */
    protected void resetWizard(HttpServletRequest request) throws Exception
    {
        // Replaces the wizard unconditionally, so earlier selections and any stored search
        // component are dropped.
        request.getSession().setAttribute("wizard", new ResultsWizard());        
    }

    /**
     * Each Searchable Action should override this method to perform the  
     * task that it is supposed to do.
     * 
     * @param mapping
     * @param actionForm
     * @param request
     * @param response
     * @return The actionforward to next page
     * @throws Exception
     */
    protected abstract ActionForward doPerform(
              ActionMapping mapping,
              ActionForm    actionForm,
              HttpServletRequest request,
              HttpServletResponse response)
                              throws Exception;


    /**
     * This method is used to obtain a list of top level results for a given user 
     * and creates a page iterator.
     * 
     * @param   request 
     * @exception   Exception
     */
    protected void getTopLevelCoursesForUser(HttpServletRequest request) throws Exception
    {
        User user = null;

        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        List selectedUsers = wizard.getSelectedUsers();
        // Exactly one selected user is required. A null list or more than one entry throws
        // JspException.
        if(selectedUsers == null)
        {
            _logger.error("err_ResultsAction_getTopLevelCoursesForUser_no_selected_users",
                "Configure");
            throw new JspException(_logger.getString(
                "err_ResultsAction_getTopLevelCoursesForUser_no_selected_users"));
        }
        else if(selectedUsers.size() > 1)
        {
            _logger.error("err_ResultsAction_getTopLevelCoursesForUser_more_than_one_user",
                "Configure");
            throw new JspException(_logger.getString(
                "err_ResultsAction_getTopLevelCoursesForUser_more_than_one_user"));
        }
    
        //ok we have one user
        Iterator it = selectedUsers.iterator();
        // An empty list or a null first element leaves user null, which falls through to the
        // no_user_object error below.
        if(it != null && it.hasNext())
        {
            user = (User)it.next();
        }

        //check for NULL
        if(user != null)
        {
            //now get top level results for this user
            ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(
                    ResultsModule.SERVICE_NAME);

            PageIterator pageIt = resultsModule.getTopLevelResultsForUser(user,
                    JspUtil.getLanguageAsString(request));

            //save page iterator in request scope for report pagination to work
            JspUtil.initializePageIterator(request, pageIt, true);
            // The "userResults" attribute is set after the iterator is initialized, so the page
            // finds a paginated iterator under that name.
            request.setAttribute("userResults", pageIt);

            //save the user name in the wizard
            wizard.setPersonName(user.getDisplayName());

            if( _logger.isTraceDebugEnabled() ) _logger.traceDebug("ResultsAction","getTopLevelCoursesForUser",user.getDisplayName());
        }
        else
        {
            _logger.error("err_ResultsAction_getTopLevelCoursesForUser_no_user_object",
                "Dependency.NOT MET");
            throw new JspException(_logger.getString(
                "err_ResultsAction_getTopLevelCoursesForUser_no_user_object"));
        }
    }

    /**
     *  This method is used to obtain a list of top level results for a given course 
     *  and creates a page iterator.
     * 
     *  @param   request 
     *  @exception   Exception
     */ 
    protected void getTopLevelResultsForCourse(HttpServletRequest request) throws Exception
    {
        Object course = null;
        CatalogEntryHelper ce = null;    
        String course_oid = "";
        String course_name = "";
    
        ResultsWizard wizard = (ResultsWizard)getWizard(request);
    
        List selectedCourses = wizard.getSelectedCourses();
        // Exactly one selected course is required. A null list or more than one entry throws
        // JspException, and an empty list ends in the null_object error.
        if(selectedCourses == null)
        {
            _logger.error("err_ResultsAction_getTopLevelResultsForCourse_no_selected_course",
                    "Configure");
            throw new JspException(_logger.getString(
                "err_ResultsAction_getTopLevelResultsForCourse_no_selected_course"));
        }
        else if(selectedCourses.size() > 1)
        {
            _logger.error("err_ResultsAction_getTopLevelResultsForCourse_more_than_one_course_selected",
                    "Configure");
            throw new JspException(_logger.getString(
                "err_ResultsAction_getTopLevelResultsForCourse_more_than_one_course_selected"));
        }

        //ok we have one course
        Iterator it = selectedCourses.iterator();
        if(it != null && it.hasNext())
        {
            course = it.next();
        }

        //check for NULL
        if(course != null)
        {
            //The object could be a CatalogEntry or an Offering, we should have a CatalogEntryHelper
            String langid = JspUtil.getLanguageAsString(request);
            // The selection may be a catalog entry or an offering. For an offering, results are
            // fetched by the offering's own oid, while the title comes from its catalog entry.
            if(course instanceof CatalogEntryHelper)
            {
                ce = (CatalogEntryHelper)course;
                course_oid = ce.getOid();
                // setUserPrefLang is called before getTitle in both branches; keep that order when
                // changing how the title is read.
                ce.setUserPrefLang(langid);
                course_name = ce.getTitle();
                wizard.setCourseTitle(course_name);
            }
            else if(course instanceof OfferingHelper)
            {
                OfferingHelper off = (OfferingHelper)course;
    
                course_oid = off.getOid();

                OfferingsModule offModule = (OfferingsModule)ServiceLocator.getService(
                        "com.ibm.workplace.elearn.module.OfferingsModule");

                ce = offModule.findCatalogEntryBypassAcl(off.getCatalogentryOid(),
                        new CatalogEntryHelper.Options(1024));

                ce.setUserPrefLang(langid);
                            
                course_name = ce.getTitle();
                wizard.setCourseTitle(course_name);
            }
            else
            {            
                _logger.error("err_ResultsAction_getTopLevelResultsForCourse_invalid_courseObject",
                    "Dependency.NOT MET");
                throw new JspException(_logger.getString(
                    "err_ResultsAction_getTopLevelResultsForCourse_invalid_courseObject"));
            }
    
            //now get top level results for this course
            getTopLevelResultsForCourseId(course_oid, request);
        }
        else
        {
            _logger.error("err_ResultsAction_getTopLevelResultsForCourse_null_object",
                "Dependency.NOT MET");
            throw new JspException(_logger.getString(
                "err_ResultsAction_getTopLevelResultsForCourse_null_object"));
        }
    }

    /**
     * This method is used to get the course name associated with the course identifier that 
     * is presented to it. The ID may belong to a CatalogEntry or an Offering.
     * 
     * @param course_oid - The identifier of the object  
     * @param object_type - The type of object - catalogEntry or offering
     * @param request
     * @throws Exception
     */
    protected void getCourseName(String course_oid, String object_type, HttpServletRequest request)
        throws Exception
    {
        CatalogEntryHelper ce = null;    
        String course_name = "";
    
        ResultsWizard wizard = (ResultsWizard)getWizard(request);
    
        OfferingsModule offModule = (OfferingsModule)ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.OfferingsModule");
    
        // object_type must not be null, since equals is called on it. For an offering the oid is
        // swapped for its catalog entry oid; if no offering is found, the given oid is used as a
        // catalog entry oid as it stands.
        if(object_type.equals(OFFERING))
        {
            OfferingHelper oh = offModule.findOfferingBypassAcl(course_oid);
            if(oh != null)
                course_oid = oh.getCatalogentryOid();
        }
    
        //now get the catalog entry helper for this
        String langid = JspUtil.getLanguageAsString(request);
        ce = offModule.findCatalogEntryBypassAcl(course_oid,
                new CatalogEntryHelper.Options(1024));
        ce.setUserPrefLang(langid);
        course_name = ce.getTitle();
        wizard.setCourseTitle(course_name);
        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getCourseName"," Getting top level results for course: "+course_name);    
    }

    /**
     * This method is used to obtain a list of top level results for a given course ID
     * and creates a page iterator.
     * 
     * @param   course_oid Identifier for the course
     * @param   request HTTP request object
     * @exception   Exception
     */ 
    protected void getTopLevelResultsForCourseId(String course_oid, HttpServletRequest request) 
        throws Exception
    {

        //now get top level results for this course
        ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(
                ResultsModule.SERVICE_NAME);

        String langid = JspUtil.getLanguageAsString(request);

        PageIterator pageIt = resultsModule.getTopLevelResultsForCourse(course_oid,
                langid);

        //save page iterator in request scope for report pagination to work
        JspUtil.initializePageIterator(request, pageIt, true);
        // ResultsByCourseViewResultsForm.prepopulate reads this attribute to count results before
        // it decides on the edit button.
        request.setAttribute("courseResults", pageIt);
    }    

    protected void getInstructorCourses(HttpServletRequest request) throws Exception
    {
         //now get the courses this instructor teaches
        validateWizard(request);
        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        ResourceModule resourceModule = (ResourceModule)ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.ResourceModule");

        User loginUser = JspUtil.getUser(request);
        InstructorBean ins = resourceModule.findInstructorByUserOid(loginUser.getOid());
        // A login user who is not an instructor gets neither an instructor name nor a
        // "taughtCourses" attribute; the method simply returns.
        if (ins == null)
        {
            return;
        }

        wizard.setInstructorName(loginUser.getDisplayName());

        PageIterator pageIt = resourceModule.findCourseInfoFromInstAssignment(
            ins.getOid(), JspUtil.getLanguageAsString(request));

        JspUtil.initializePageIterator(request, pageIt, true);
        request.setAttribute("taughtCourses", pageIt); 
    }

    protected void forceCourseOnline(String enrollmentOid)
        throws Exception
    {
        // only looks up the enrollment module; the enrollment is not changed here
        EnrollmentModule enrollmentModule = (EnrollmentModule)ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.EnrollmentModule");
    }

    /**
     * This method is used to obtain the enrollment results, either from the
     * local or from the remote results.
     */
    protected ResultsEnrollmentHelper getEnrollementResultsHelper(String selectedEnrollmentOid, boolean fromRemote)
        throws Exception
    {
        ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(
                ResultsModule.SERVICE_NAME);

        // fromRemote only chooses between the local and the remote lookup; the oid is passed
        // through unchanged.
        ResultsEnrollmentHelper tempHelper = null;

        //now get a detailed results of this course
        if(!fromRemote)
        {
            tempHelper = resultsModule.getEnrollmentResults(selectedEnrollmentOid);
        }
        else
        {
            tempHelper = resultsModule.getRemoteEnrollmentResults(selectedEnrollmentOid);
        }
    
        return tempHelper;
     }     

    /**
     * This method is used to obtain a detailed result for a given enrollment
     * and add it to the wizard.
     * 
     * @param   request 
     * @exception   Exception
     */ 
    protected ResultsHelper getDetailedResults(HttpServletRequest request) throws Exception
    {
        ResultsHelper node = null;

        String selectedEnrollmentOid = request.getParameter(ENROLLMENT_OID_PARAM);

        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getDetailedResults","Selected enrollmend oid"+selectedEnrollmentOid);

        // The edit level must be present. At course level a null enrollment oid leaves node null,
        // as does any unknown level, and the wizard's results helper is then set to null.
        String level = request.getParameter(EDIT_LEVEL_PARAM);

        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getDetailedResults","Selected edit level"+level);

        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(
            ResultsModule.SERVICE_NAME);
    
        // if its top level (course) then get enrollment results otherwise its activity results
        // so get activity results
        if(level.equals(COURSE_EDIT_LEVEL) && selectedEnrollmentOid != null)
        {
            //now get a detailed results of this course
            node = resultsModule.getTopLevelResultsForEnrollment(selectedEnrollmentOid);    
        }
        else if(level.equals(NODE_EDIT_LEVEL))
        {
            // selectedActivity must be a decimal integer, or NumberFormatException is thrown. It
            // indexes the enrollment helper already held by the wizard.
            int selectedIndex = Integer.valueOf(
                    request.getParameter(SELECTED_ACTIVITY_PARAM)).intValue();
            node = wizard.getResultsEnrollmentHelper().getResultsHelper(selectedIndex);     
        }
    
        //save it in the wizard
        wizard.setResultsHelper(node);
    
        return node;
    }
    protected ResultsHelper getAmendableResults(HttpServletRequest request) throws Exception
    {
        ResultsHelper node = null;

        String selectedEnrollmentOid = request.getParameter(ENROLLMENT_OID_PARAM);
        // The parameter must contain a comma. Only the part before the first comma is used, for
        // example "11,22" gives "11". Without a comma, substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String tempselection= selectedEnrollmentOid.substring(0,selectedEnrollmentOid.indexOf(','));

        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getDetailedResults","Selected enrollmend oid"+tempselection);

        String level = request.getParameter(EDIT_LEVEL_PARAM);

        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getDetailedResults","Selected edit level"+level);

        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(
            ResultsModule.SERVICE_NAME);
    
        // if its top level (course) then get enrollment results otherwise its activity results
        // so get activity results
        if(level.equals(COURSE_EDIT_LEVEL) && tempselection != null)
        {
            //now get a detailed results of this course
            node = resultsModule.getTopLevelResultsForEnrollment(tempselection);    
        }
        else if(level.equals(NODE_EDIT_LEVEL))
        {
            int selectedIndex = Integer.valueOf(
                    request.getParameter(SELECTED_ACTIVITY_PARAM)).intValue();
            node = wizard.getResultsEnrollmentHelper().getResultsHelper(selectedIndex);     
        }
    
        //save it in the wizard
        wizard.setResultsHelper(node);
    
        return node;
    }
   protected ArrayList getDetailedResultsArray(HttpServletRequest request) throws Exception
   {

	ArrayList nodeArr = new ArrayList();
      
        ResultsHelper node = null;

        String selectedEnrollmentOid1 = request.getParameter(ENROLLMENT_OID_PARAM);

        // A trailing comma makes every element end with a comma, so each pass can cut at
        // indexOf(','). For example "11,22" becomes "11,22,": the first pass takes "11" and leaves
        // "22,", the second takes "22" and leaves "", and the loop ends with two entries. An empty
        // parameter still gives one pass with an empty oid.
        String selectedEnrollmentOid= selectedEnrollmentOid1 + ",";

	
        
	while(selectedEnrollmentOid.length() != 0)
        {
	
	 String tempselection= selectedEnrollmentOid.substring(0,selectedEnrollmentOid.indexOf(','));
	 selectedEnrollmentOid = selectedEnrollmentOid.substring(selectedEnrollmentOid.indexOf(',')+1, selectedEnrollmentOid.length());

        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getDetailedResults","Selected enrollmend oid"+tempselection);

        String level = request.getParameter(EDIT_LEVEL_PARAM);

        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug("ResultsAction","getDetailedResults","Selected edit level"+level);

        ResultsWizard wizard = (ResultsWizard)getWizard(request);

        ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(
            ResultsModule.SERVICE_NAME);
    
        // if its top level (course) then get enrollment results otherwise its activity results
        // so get activity results
        if(level.equals(COURSE_EDIT_LEVEL) && tempselection != null)
        {
            //now get a detailed results of this course
            node = resultsModule.getTopLevelResultsForEnrollment(tempselection);    
        }
        else if(level.equals(NODE_EDIT_LEVEL))
        {
            int selectedIndex = Integer.valueOf(
                    request.getParameter(SELECTED_ACTIVITY_PARAM)).intValue();
            node = wizard.getResultsEnrollmentHelper().getResultsHelper(selectedIndex);     
        }
    
         //save it in the wizard
        
	nodeArr.add(node);
   
        // The wizard always holds the first entry of the list, however many enrollments are
        // processed.
        wizard.setResultsHelper((ResultsHelper)nodeArr.get(0));
    }
   return nodeArr;
       
    }
    
    

    protected void setCourseAndPersonName(String selectedEnrollmentOid, HttpServletRequest request) throws Exception
    {
        EnrollmentModule enrollmentModule = (EnrollmentModule)ServiceLocator.getService(
                "com.ibm.workplace.elearn.module.EnrollmentModule");

        String names[] = enrollmentModule.getUserNameAndCourseTitle(selectedEnrollmentOid);

        ResultsWizard wizard = (ResultsWizard)getWizard(request);
        
        // names is read as {person name, course title}. With any other length the wizard names
        // stay as they were, but the wizard is still stored in the session again.
        if(names.length == 2)
        {
            wizard.setPersonName(names[0]);
            wizard.setCourseTitle(names[1]);

            //debug
            if(_logger.isTraceDebugEnabled())
                _logger.traceDebug("ResultsAction","setCourseAndPersonName",
                        "User "+names[0]+" and Course "+names[1]+" Found For enrollment id");
        }

        //add it to the session
        request.getSession().setAttribute("wizard", wizard); 
    }

    private void printPageIterator(PageIterator pi) throws Exception
    {
        boolean hasNext=false;

        _logger.isTraceDebugEnabled();
        _logger.traceDebug("ResultsAction","printPageIterator","----------------------");    

        while(pi.hasNextPage())        
        {
            RowSet rs = pi.getNextPage();
            ColumnInfo cols[] = rs.getColumns();

            //print column names
            for(int i =0; i < cols.length ; i++)
            {
                ColumnInfo ci = cols[i];
                _logger.traceDebug("ResultsAction","printPageIterator",ci.getColumnName()+", ");
            }
        
            _logger.traceDebug("ResultsAction","printPageIterator",lineSep+"----------------------");    

            //loop thru the rowset
            hasNext = (rs.size() > 0);
            while(hasNext)
            {
                hasNext = rs.next();
                if(hasNext)
                {
                    for(int i=0; i < rs.getNumColumns(); i++)
                    {
                        _logger.traceDebug("ResultsAction","printPageIterator",rs.getString(i)+",");
                    }
                    _logger.traceDebug("ResultsAction","printPageIterator",lineSep);
                }
            }
            
            _logger.traceDebug("ResultsAction","printPageIterator","----------------------");        
        }
    }
}
