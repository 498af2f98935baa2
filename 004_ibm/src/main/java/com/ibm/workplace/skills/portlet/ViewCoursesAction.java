package com.ibm.workplace.skills.portlet;

import com.ibm.learning.Utils.ValuePair;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkillRequiredType;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action behind the viewCourses page. Removals and additions are kept only in session lists
 * until a "save" event writes them through the skills service.
 */
public class ViewCoursesAction extends Action
{
	public static final String ERR_CREATING_ASSOCIATION = "err_creating_association";
	public static final String ERR_DELETING_ASSOCIATION = "err_deleting_association";
	private static LogMgr _logger = Log.get(ViewCoursesAction.class);
    
    /**
     * This method determines which button is pressed on the viewCourses.jsp page. If the button
     * is save, the view changes are saved and the session is cleaned up. If the cancel button
     * the session is cleaned up. If the removed method is called, the remove process is executed.
     */    
    public ActionForward execute (	ActionMapping mapping,
									ActionForm form,
									HttpServletRequest request,
									HttpServletResponse response)
									throws ServletException
	{ 
				
		HttpSession session = request.getSession();
		
		// A missing or unknown event falls through to the add-courses step and the default
		// forward.
		String evt = request.getParameter("vca_evt");
				
		if (evt != null)
		{
			if(evt.equals("save"))
			{	
				boolean deleteResult = true;
				boolean saveResult = true;
				
				// Deletes run before creates. A course removed and then re-added to the same level
				// is therefore deleted first and created again, rather than created and then
				// deleted.
				if(session.getAttribute("deletedCourses") != null)
					deleteResult = deleteAssociations(session,request);
			
				if(session.getAttribute("allAssociatedCourses") != null)
					saveResult = saveAssociations(session,request,form);
				
				// The session is cleared whether or not either step failed, so failed edits cannot
				// be saved again from the same session data.
				cleanUpSession(session);
				
				if(!saveResult || !deleteResult)
				{
					request.setAttribute("messageBoxBundle","nls.MyLearning");
					PortletUtil.displayError(request,"error.generic");
				}
				else
				{
					request.setAttribute("messageBoxBundle","nls.Skills");
					PortletUtil.displayInformation(request, "matchSkills.courses.save.success");
				}
			}
			
			if(evt.equals("cancel"))
			{				
				cleanUpSession(session);
			}
			
			if(evt.equals("remove"))
			{
				removeCourse(session,request);
			}
			
			if(evt.equals("forwardToCoursesSearch"))
			{
				// These are the table indexes ticked on the page. addCourses reads them on the way
				// back from the course search to decide which proficiency-level lists get the
				// chosen courses.
				String[] selecteRowsFromDBTable = ((ViewCoursesForm)form).getSelectedRows();
				
				session.setAttribute("selectedTableID",selecteRowsFromDBTable);
				
				return mapping.findForward("coursesSearchForward");
			}
		}
		
		// Courses chosen in the course search arrive as a request attribute. A null or empty set
		// skips the add step.
		HashSet selectedCourses = (HashSet) request.getAttribute("searchCoursesSelect");
		
		if (selectedCourses != null && selectedCourses.size() != 0)
		{
			List selectedCoursesList = new ArrayList(selectedCourses);

			addCourses(selectedCoursesList,session);
			
			// Cleared after use so a later request does not add courses to the same tables again.
			session.removeAttribute("selectedTableID");
		}
		
		
		return mapping.findForward("skillsDBSuccess");
	}
	
	/**
	 * This method deletes the associations between the courses and 
     * proficiency level the user wishes to remove.  This is called by the execute() method
     * in the Action class.
     * @param session Current HttpSession.
     * @param request Current HttpServletRequest.
     * @return boolean, which implies whether or not the delete was a success.
	 */
	private static boolean deleteAssociations(HttpSession session,HttpServletRequest request)
	{
		boolean error = false;

		PortletUtil.getLtpaToken(request);
		
		SkillsServiceDelegate delegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();		
		
		ArrayList courseDeleteList = (ArrayList) session.getAttribute("deletedCourses");
		
		for(int x = 0; x < courseDeleteList.size(); ++x)
		{
			ValuePair result = (ValuePair) courseDeleteList.get(x);
			// The primary value is the table index that removeCourse stored as a string, and it
			// also indexes proficiencyLevels. The secondary value is the catalog entry oid.
			int profLevelNumber = Integer.parseInt(result.getPrimaryValue());
			String entryOid = result.getSecondaryValue();
			String profOid = ((ProficiencyLevel)((ArrayList)session.getAttribute("proficiencyLevels")).get(profLevelNumber)).getOid();
			String skillOid = ((Skill)session.getAttribute("skillSearchResult")).getOid();
			
			// A failure sets the flag but the loop goes on, so the remaining deletes are still
			// attempted.
			try
			{
				CatalogEntryInSkill association = new CatalogEntryInSkill();
				association.setCatalogEntryOid(entryOid);
				association.setSkillOid(skillOid);
				association.setProficiencyLevelOid(profOid);
				delegate.deleteCatalogEntryInSkill(association);
			}
			catch(LmsSecurityException e)
			{
				error = true;
				request.setAttribute("messageBoxBundle","nls.MyLearning");
				PortletUtil.displayError(request,"error.generic");
			}
			catch(LmsServiceException e)
			{
				error = true;
				request.setAttribute("messageBoxBundle","nls.MyLearning");
				PortletUtil.displayError(request,"error.generic");
			}
		}

		if(error)
		{
			if(_logger.isErrorEnabled())
				_logger.error(ERR_DELETING_ASSOCIATION,"Destroy");
			return false;
		}
		else
			return true;
	}

	/**
	 * This method saves the associations between the courses and 
     * proficiency levels. This is called by the execute() method
     * in the Action class.
     * @param session Current HttpSession.
     * @param request Current HttpServletRequest.
     * @param form Current ViewCoursesForm.
     * @return boolean, which implies that wheter or not the save was a success.
	 */
	private static boolean saveAssociations(HttpSession session,HttpServletRequest request,ActionForm form)
	{
		boolean error = false;
		// -1 means no value was picked on the visible page. The course's own isRequired value is
		// used in that case.
		short requiredTypeShort = -1;
		// The form posts one flat array for every combobox shown. globalRequiredCount indexes that
		// array across all tables, and localRequiredCount counts picks within the current table
		// only.
		int globalRequiredCount = 0;
		int localRequiredCount = 0;
		
		PortletUtil.getLtpaToken(request);
		
		SkillsServiceDelegate delegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
				
		String[] requiredComboboxes = ((ViewCoursesForm)form).getRequiredComboBox();
		
		ArrayList allSkills =  (ArrayList) session.getAttribute("allAssociatedCourses");
				
		// Index z is both the table index and the index into proficiencyLevels. Both lists must
		// keep the order the controller built them in.
		for(int z = 0; z < allSkills.size(); ++z)
		{
			localRequiredCount = 0;
			
			ArrayList allCoursesPerProfencyLevel = (ArrayList) allSkills.get(z);
						
			for(int y = 0; y < allCoursesPerProfencyLevel.size(); ++y)
			{
				Course course = (Course)allCoursesPerProfencyLevel.get(y);		

				String courseOid = course.getCatalogEntryOid();
				String profLevelOid = ((ProficiencyLevel) ((ArrayList)session.getAttribute("proficiencyLevels")).get(z)).getOid();

				CatalogEntryInSkill association = new CatalogEntryInSkill();

				association.setCatalogEntryOid(courseOid);
				association.setProficiencyLevelOid(profLevelOid);
				association.setSkillOid(((Skill)session.getAttribute("skillSearchResult")).getOid());
				
				try
				{
					// Each pick taken advances both counters, so the next visible row reads the
					// next posted value.
					requiredTypeShort = determineIsRequiredValue(request,session,requiredComboboxes,z,y,globalRequiredCount,localRequiredCount);
				
					if(requiredTypeShort == -1)
						requiredTypeShort = course.getIsRequired();
					else
					{
						++globalRequiredCount;
						++localRequiredCount;
					}
				}
				catch(ArrayIndexOutOfBoundsException e)
				{
					// If the posted array holds fewer values than the visible rows need, the
					// stored isRequired value is used.
					requiredTypeShort = course.getIsRequired();
				}
				
				// 2 or more maps to plan, 1 to auto-enroll, and 0 or below to recommend.
				if(requiredTypeShort >= 2)
					association.setRequiredType(CatalogEntryInSkillRequiredType.REQUIRED_TYPE_PLAN);
				else if(requiredTypeShort == 1)
					association.setRequiredType(CatalogEntryInSkillRequiredType.REQUIRED_TYPE_AUTOENROLL);
				else
					association.setRequiredType(CatalogEntryInSkillRequiredType.REQUIRED_TYPE_RECOMMEND);
				
				try
				{
					// A create is sent for every course listed at every level, not only for newly
					// added ones.
					delegate.createCatalogEntryInSkill(association);
				}
				catch(LmsServiceException e)
				{
					error = true;
					request.setAttribute("messageBoxBundle","nls.MyLearning");
					PortletUtil.displayError(request,"error.generic");
				}
			}
		}

		if(error)
		{
			if(_logger.isErrorEnabled())
				_logger.error(ERR_CREATING_ASSOCIATION,"Create");
			return false;
		}
		return true;
	}

	
	/**
	 * This method removes a Course from a certain proficiency level.
     * example, if the user currently has Course 1 Proficiency Level 1
	 * and the user uses this call, it will remove the link between
     * Course 1 and Proficiency Level 1.
     * @param session Current HttpSession.
     * @param request Current HttpServletRequest.
	 */
	private static void removeCourse(HttpSession session,HttpServletRequest request)
	{
		
		String courseOid = request.getParameter("courseOid");
		String tableString = request.getParameter("tableNumber");
		
		// Missing parameters make this a no-op. A non-numeric tableNumber throws
		// NumberFormatException.
		if(courseOid == null || tableString == null)
			return;
		
		int number = Integer.parseInt(tableString);
		
		ArrayList courses = (ArrayList)((ArrayList) session.getAttribute("allAssociatedCourses")).get(number);
			
		for(int x = 0; x < courses.size(); ++x)
		{
			Course thisCourse = (Course)courses.get(x);		
			
			// Only the first matching course is removed.
			if(thisCourse.getCatalogEntryOid().equals(courseOid))
			{
				courses.remove(x);
				break;
			}
		}
		
		// The table number is kept as a string. deleteAssociations parses it back to find the
		// proficiency level.
		ValuePair pair = new ValuePair(tableString,courseOid);
		
		if(session.getAttribute("deletedCourses") == null)
		{
			ArrayList deletedCourses = new ArrayList();
			deletedCourses.add(pair);
			session.setAttribute("deletedCourses", deletedCourses);
		}
		else
		{
			((ArrayList) session.getAttribute("deletedCourses")).add(pair);
		}
	}
	
	/**
	 * This method adds a new Course to a certain proficiency level.
     * For example, if the user currently has proficiency Level 1
	 * and the user uses this call to add Course 1, it will add the 
	 * link to the list of associated records.
     * @param courses List of Courses to be added.
     * @param session Current HttpSession.
	 */
	private static void addCourses(List courses,HttpSession session)
	{		
		String[] selectedRows = (String[])session.getAttribute("selectedTableID");
		
		// selectedTableID must have been stored by the forwardToCoursesSearch event. Each entry is
		// a table index as a string.
		int numberOfCoursesSelected = selectedRows.length;
			
		if(numberOfCoursesSelected != 0)
		{
			for(int x = 0; x < numberOfCoursesSelected; ++x)
			{
				ArrayList associatedCourses = (ArrayList)((ArrayList) session.getAttribute("allAssociatedCourses")).get(Integer.parseInt(selectedRows[x]));
				
				for(int y = 0; y < courses.size(); ++y)
				{
					// Every chosen course is appended to every selected table, with no check for
					// courses already listed.
					associatedCourses.add(courses.get(y));
				}
			}
		}
	}
	
	
	/**
	 * This method cleans up the session of all attributes used on
     * the viewCourses.jsp page.
     * @param session Current HttpSession.
	 */
	private static void cleanUpSession(HttpSession session)
	{
		// selectedTableID is not removed here. execute removes it after courses are added.
		session.removeAttribute("allAssociatedCourses");
		session.removeAttribute("skillSearchResult");
		session.removeAttribute("proficiencyLevels");
		session.removeAttribute("deletedCourses");
	}
	
	/**
	 * This method determines the required value the user picked for the
	 * given row. If the row is shown on the current page of its table the
     * picked value is returned, otherwise it returns -1.
     * @param request Current ServletRequest.
     * @param session Current HttpSession.
     * @param requiredValues An array of strings which represent the choices
     * 		the user has chosen with the combobox. This is different than
     * 		the choices the user can choose. These are the choices picked.
     * @param profLevel The current proficiency level where the DbTable lies.
     * @param row Current row of the DbTable. This represents which row of the
     * 		overall DbTable List.
     * @param globalCount Global count of totalnumber of entries.
     * @param count Current row of the current DbTable component.
     * @return Returns the picked required value, or -1.
	 */
	private static short determineIsRequiredValue(HttpServletRequest request, HttpSession session, String[] requiredValues, int profLevel, int row, int globalCount, int count)
	{
		int maxPageRows = 0; 
		int trueNumber = 0;		
		short returnValue = -1;
		
		// Each level's table component is looked up by the name "profLevelTable_" plus the level
		// index.
		WTable table = (WTable) WclStrutsUtils.getWCLObject(request, "skills.viewCourses", "profLevelTable_" + profLevel);
		
		maxPageRows = table.getRowsPerPage();
		
		// With current page 2, 10 rows per page and count 3, trueNumber is 23. The pick is used
		// only if 23 is the row's index in the full list.
		trueNumber = (table.getCurrentPage() * maxPageRows) + count;
		
		if((trueNumber) == row)
		{
			// The posted value is parsed with new Short. A non-numeric value throws
			// NumberFormatException, which the caller does not catch.
			if(count < maxPageRows)
				returnValue = new Short(requiredValues[globalCount]);
		}
		
		return returnValue;

	}
}
