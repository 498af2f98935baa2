package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.report.RunImmediateReportBaseAction;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class CourseProgressPopupAction extends RunImmediateReportBaseAction
{

   public String getReportId() 
   {
      return "courseProgressUser";
   }

   public String getReportFormat()
   {
      return "HTML";
   }

	/**
	 * Add the ReportSelectionItemBean for a single user.  The parameter "oid"
	 * is expected to be present in the request.
	 * @param reportSelectionBean the bean receiving the selection items
	 * @param request the current request
	 * @param form the action form
	 */
	public void addSingleEnrollableReportSelectionItemBeans(ReportSelectionBean reportSelectionBean, 
                                                           HttpServletRequest request,
                                                           ActionForm form)
                                                           throws Exception
   {
      ReportSelectionItemBean reportitemSelectionbean = 
			new ReportSelectionItemBean();    
			
		// The single item is the user, set the ptrOid.	
		reportitemSelectionbean.setPtrOid(
			request.getParameter("oid"));
      
		ArrayList list = new ArrayList();
		list.add(reportitemSelectionbean);
		reportSelectionBean.setReportSelectionItems(
			list);			
   }
   
	/**
	 * Add the ReportSelectionItemBeans for the students of an offering.
	 * The parameters "offering" and "oid" are expected to be present in the request.
	 * @param reportSelectionBean the bean receiving the selection items
	 * @param request the current request
	 * @param form the action form
	 */
	public void addMultipleEnrolledUserReportSelectionItemBeans(ReportSelectionBean reportSelectionBean, 
                                                                  HttpServletRequest request,
                                                                  ActionForm form)
                                                                  throws Exception
   {
		EnrollmentModule enrollmentModule = 
			(EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			
		PageIterator enrollmentsIter = null;	
		RowSet enrollments = null;
			
		if (request.getParameter("offering").equals("true")) 
		{
			enrollmentsIter = 	
				enrollmentModule.findStudentsInScheduledOffering(						
					 request.getParameter("oid"));         
		}
		else 
		{
			enrollmentsIter = 	
									 enrollmentModule.findStudentsInNonScheduledOffering(						
											request.getParameter("oid"));  
		}
		
		JspUtil.initializePageIterator(request, enrollmentsIter, true);		 
										
		// Put the enrollees of the first page into an arraylist
		enrollments = enrollmentsIter.getPageByNumber(0);	
					
		ArrayList list = new ArrayList();
		
		while (enrollments.next())
		{														
			ReportSelectionItemBean reportitemSelectionbean = 
				new ReportSelectionItemBean();
				
		   // It's a student, set the student's oid.	
		   reportitemSelectionbean.setPtrOid(
			   enrollments.getString("oid"));
			
         list.add(reportitemSelectionbean);
		}

		reportSelectionBean.setReportSelectionItems(
			list);			
	}
}
