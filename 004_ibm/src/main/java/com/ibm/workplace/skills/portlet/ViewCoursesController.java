package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * <b>Class summary</b>
 * The ViewCourseController handles the listing all Courses associated to a Skill via a proficiency 
 * level.
 *
 * <b>Why use this Controller?</b>
 * The Controller handles the population of the data model so that the data can be displayed by the
 * ViewCourses.jsp.
 * 
 * <b>Content of this Controller</b>
 * The ViewCourseController is responsible for populating the data model with information. It checks
 * for proficiency levels for each skill and then finds all Courses by get each Course associated to
 * the proficiency level and skill.  The information is then store in a session as individual parts 
 * to be used by ViewCourses.jsp.
 * 
 */
public class ViewCoursesController extends ControllerSupport implements	Controller,
												SkillsConst
{
	/**
	 * Tiles controller that loads a skill's proficiency levels and the courses for each into the
	 * session for the viewCourses page.
	 */
	public static final String ERR_RETRIEVING_PROFICIENCY = "err_retrieving_proficiency";
	private static LogMgr _logger = Log.get(ViewCoursesController.class);
    
/**
 * This method populates the model for the ViewCourse.jsp page. Based on the skill selected, each one can have
 * a number of proficiency levels attached to it. These proficiency levels can have a number of Courses associated
 * with them.  This method handles retrieving the information
 * and populating the session with the data so that the ViewCourese.jsp page can display the information.
 * If the selected skill is null, nothing is done.
 */
	public void perform(ComponentContext context, 
						HttpServletRequest request, 
						HttpServletResponse response, 
						ServletContext servletContext)
						throws ServletException
	{
		boolean error = false;
		
		HttpSession session = request.getSession();
		
		// Without a skill in the request nothing is loaded, and session data from an earlier visit
		// stays as it was.
		Skill skillThatHasBeenSearchedFor = (Skill) request.getAttribute("searchSkillSelect");
		
		if(skillThatHasBeenSearchedFor != null)
		{
			PortletUtil.getLtpaToken(request);
		
			SkillsServiceDelegate delegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
			
			try
			{
				ProficiencyLevel[] proficiencies = delegate.getProficiencyLevels(skillThatHasBeenSearchedFor.getProficiencySetOid());
				if (proficiencies == null)
					proficiencies = new ProficiencyLevel[0];
			
				List skillProficiencyList = new ArrayList(proficiencies.length);
			
				if (proficiencies != null)
				{
					for (int x = 0; x < proficiencies.length; ++x)
					{
						skillProficiencyList.add(proficiencies[x]);
					}
				}
				
				// Holds one course list per proficiency level, in the same order as
				// proficiencyLevels. ViewCoursesAction indexes both lists with the same number.
				List holdProficienciesAndMappedCourses = new ArrayList();
				
				for(int x = 0; x < proficiencies.length; ++x)
				{
					Course[] courses = delegate.getAssociatedCourses(proficiencies[x].getOid(), skillThatHasBeenSearchedFor.getOid());

					List courseList = new ArrayList();
			
					// A level with no courses still gets an empty list, so the indexes stay
					// aligned.
					if (courses != null)
					{
						for (int y = 0; y < courses.length; ++y)
						{
							courseList.add(courses[y]);
						}
					}
					
					holdProficienciesAndMappedCourses.add(courseList);
				}
								
				// The three attributes are set only after every service call returned. A failure
				// leaves the previous values in place.
				session.setAttribute("skillSearchResult", skillThatHasBeenSearchedFor);
                                	
				session.setAttribute("proficiencyLevels", skillProficiencyList);
				
				session.setAttribute("allAssociatedCourses",holdProficienciesAndMappedCourses);
			}
			catch (LmsServiceException e)
			{
				error = true;
				PortletUtil.displayError(request,e.getMessage());
			}
			catch (Throwable e)
			{
				error = true;
				request.setAttribute("messageBoxBundle","nls.MyLearning");
				PortletUtil.displayError(request,"error.generic");
				if (_logger.isErrorEnabled())
					_logger.error(ERR_RETRIEVING_PROFICIENCY, String.valueOf(e));
			}
		}
		
		if(error && _logger.isErrorEnabled())
			_logger.error(ERR_RETRIEVING_PROFICIENCY,"Other");
	}
}
