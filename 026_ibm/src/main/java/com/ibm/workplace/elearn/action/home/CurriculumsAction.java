/*
 * Builds the student's curricula page. It walks every page of the user's current enrollments,
 * loads the enrollment results for each row, and turns each row into an LMSCertificate followed by
 * a Vector of its entries. Each entry is either the minimum-set count of a group node, as a
 * string, or an LMSCourse carrying the row's discussion link. The flat list of certificate and
 * vector pairs is stored under "curriculums" together with the nav key, and the action then
 * forwards to "success".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.LMSCertificate;
import com.ibm.workplace.elearn.jsp.LMSCourse;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CurriculumsAction
	extends LMSAction
{	
	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form, 
		HttpServletRequest req,
		HttpServletResponse res)
		throws Exception
	{
		EnrollmentModule enrollmentModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
		OfferingsModule offeringsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
		ResultsModule resultsModule = (ResultsModule)ServiceLocator.getService(ResultsModule.SERVICE_NAME);
		User user = JspUtil.getUser(req);
		String language = JspUtil.getLanguageAsString(req);
		// Holds pairs in order: element 0 is a certificate, element 1 is its entry vector, element
		// 2 is the next certificate, and so on.
		Vector allCourses = new Vector();
		
		// Get the curricula in which this user is enrolled. 
		PageIterator iter = enrollmentModule.findCurrentEnrollmentsForUser(user, JspUtil.getLanguageAsString(req), 2);
		// This loop drains every page of the iterator rather than reading only one page, so all
		// enrollments are listed.
		while(iter.hasNextPage())
		{
			RowSet rowSet = iter.getNextPage();			
			while(rowSet.next()) 
			{					
				Vector thisTimeCourseVec = new Vector();			
				ResultsEnrollmentHelper results = resultsModule.getEnrollmentResults(rowSet.getString("OID"));
								
				// For certificates/curricula, also propagate the discussion url
				String discussionType = rowSet.getString("discussion_type");
							
				String serverUrl = rowSet.getString("discussion_server_url");				
				String fileName = rowSet.getString("discussion_file_name");				
				
				String urlStr = rowSet.getString("discussion_url");
				
				// Ensures exactly one slash between the server URL and the file name: a server URL
				// of srv becomes srv/, so file f yields openWindow('srv/f').
				if (serverUrl != null && !serverUrl.endsWith("/"))
				{
					serverUrl += '/';
				}	
				
				// Stays empty when the discussion type is null or matches none of the codes below.
				// The same link is given to every course of this row and to its certificate.
				String urlLink = "";
				
				if (discussionType != null)
				{	
					if (discussionType.equals("1")
					||  discussionType.equals("2"))
					{	
						urlLink = "javascript:openWindow('" + serverUrl + fileName + "')";
					}
						
					if (discussionType.equals("3")
					||  discussionType.equals("4"))
					{	
						urlLink = "javascript:openWindow('" + urlStr + "')";
					}
										
					if (discussionType.equals("5")
					||  discussionType.equals("6"))
					{	
						urlLink = "javascript:openWindow('" + urlStr + "')";
					}												
				}
				
				for (int i=0; i<results.getNumEntries(); i++) 
				{		
					ResultsHelper resultsHelper = results.getResultsHelper(i);
					MetaDataTreeNodeHelper thisTreeHelper = resultsHelper.getMetaDataTreeNodeHelper();			
					
					// Group nodes contribute only their minimum set, as a string rather than a
					// course object; for example, 2 becomes "2".
					if (thisTreeHelper instanceof GroupCurriculumTreeNodeHelper) 
					{
						GroupCurriculumTreeNodeHelper gcnHelper = (GroupCurriculumTreeNodeHelper)thisTreeHelper;
						int reqCnt = gcnHelper.getMinimumSet();
						
						thisTimeCourseVec.add(reqCnt + "");
					}
					else 
					{	
						// A null completion or satisfied value leaves these as empty strings
						// rather than failing.
						String status = "";
						Double completion = resultsHelper.getCompletionAmount();
						
						if (completion != null) {
							status = completion.toString();
						}
						
						String sat = "";
						Boolean satisfied = resultsHelper.getIsSatisfied();
						
						if (satisfied != null)
						{
							sat = satisfied.toString();
						}
						
						
						String deliveryMedium = "";
						String courseCode = "";
						// Only master nodes supply a delivery medium and a course code; for other
						// nodes both stay empty.
						if (thisTreeHelper instanceof MasterCurriculumTreeNodeHelper)
						{
							BaseMasterHelper masterHelper = ((MasterCurriculumTreeNodeHelper)thisTreeHelper).getMasterHelper();				
							deliveryMedium = String.valueOf(masterHelper.getDeliveryMedium());
							courseCode = masterHelper.getCode();
						}						
						
						// A level greater than 1 is passed as a flag, so a level-1 entry gives
						// false and a level-2 entry gives true.
						LMSCourse course = 
							new LMSCourse(
								resultsHelper.getTitle(language),
								resultsHelper.getMetaDataTreeNodeHelper().getTreeNode().getRefOid(),
								resultsHelper.getLevel() > 1,
								status,
								sat,
								courseCode,
								urlLink,
								deliveryMedium);
															
						thisTimeCourseVec.add(course);						
					}					
				}				
				
				LMSCertificate certificate = 
					new LMSCertificate(
							rowSet.getString("title"),
							rowSet.getString("code"),							
							rowSet.getString("catalogentry_oid"),
							urlLink,
							null);												
								
								
				
				allCourses.add(certificate);
				// Drops the first results entry whatever its type: entries [group "2", course A,
				// course B] become [A, B]. The size check keeps an empty vector from throwing.
				if (thisTimeCourseVec.size() > 0)
				{
					thisTimeCourseVec.remove(0);
				}
				allCourses.add(thisTimeCourseVec);								
			}
		}
		req.setAttribute("curriculums", allCourses);	
		req.setAttribute("nav", "studenthome.curriculums");
		return mapping.findForward("success");
	}	
}
