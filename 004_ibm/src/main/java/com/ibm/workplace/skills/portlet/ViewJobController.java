package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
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
 * The ViewJobController handles the listing of a Job's skills when the user wants to view the details
 * of what skills are in the job.
 * <b>Why use this Controller?</b> The Controller handles filling the model so that the JSP can display the
 * job skill information.
 * <b>Content of this Controller</b> This controller is responsible for taking the selected job and
 * getting the value of all skills and proficiency levels, among other things. In order to display
 * all the information properly, a list has been created to hold the skill, proficiency, and courses
 * information. This information is relayed to the JSP through the DefaultExtendedTableModel.
 * 
 */
public class ViewJobController extends ControllerSupport implements Controller, SkillsConst
{
	/**
	 * Tiles controller that loads a job's skills, the recommended level for each skill and the
	 * matching courses into the session.
	 */
	public static final String ERR_RETRIEVING_PROFICIENCY = "err_retrieving_proficiency";
	private static LogMgr _logger = Log.get(ViewJobController.class);

	/**
	 * This method takes the selected job and retrieves all of the skills that the
	 * job possesses. The proficiency level is also taken from this list to display
	 * the proficiency level the job requires the user to have in order to be considered
	 * proficient. After getting the selected job information, the method gets all skill
	 * information and associated proficiency. This information is keep unchanged in a list
	 * which is stored in the session. The information is also displayed to the user via
	 * a DefaultExtendedTableModel.
	 * @param context  			Global context for the view.
	 * @param request			Current HttpServletRequest.
	 * @param response			Current HttpServletResponse.
	 * @param servletContext  	Global context for the servlet.
	 */
	public void perform(ComponentContext context, 
						HttpServletRequest request, 
						HttpServletResponse response, 
						ServletContext servletContext)
						throws ServletException
	{
		boolean error = false;
		
		HttpSession session = request.getSession();
		
		Job jobSearchResult = (Job) request.getAttribute("searchJobsSelect");
		
		// Without a selected job nothing is changed in the session.
		if(jobSearchResult == null)
			return;
		
		SkillsServiceDelegate delegate = (SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create();
		
		if(delegate == null)
			return;
		
		// The job is stored before any service call, so it stays in the session even if the calls
		// below fail.
		session.setAttribute("jobSearchResult",jobSearchResult);
		
		try
		{
			// Returns one level oid per skill in job order, with an empty string where no level is
			// set.
			String[] profOids = getRecommendedProfLevels(jobSearchResult.getOid(),request);						
		
			SkillInJob[] associatedSkills = delegate.getSkillsInJob(jobSearchResult.getOid());
		
			List holdJobSkills = new ArrayList();
			
			if (associatedSkills != null)
			{
				for (int x = 0; x < associatedSkills.length; ++x)
				{
					holdJobSkills.add(associatedSkills[x]);
				}
			}
			
			List profLevels = new ArrayList();
			
			List mappedCourses = new ArrayList();
					
			List tempProf = new ArrayList();
			
			// Levels are matched to skills by position, and only when both counts are equal.
			// Otherwise profLevels and mappedCourses stay empty.
			if(profOids != null && profOids.length == holdJobSkills.size())
			{
				for(int x = 0; x < holdJobSkills.size(); ++x)
				{
					String oid = profOids[x];
					boolean noProf = false;
					
					Skill tempSkill = (Skill)holdJobSkills.get(x);
					
					// An empty oid means the job sets no level for this skill, so no service call
					// is made.
					if(!oid.equals(""))
					{
						ProficiencyLevel[] temp = delegate.getProficiencyLevels(tempSkill.getProficiencySetOid());
				
						if (temp != null)
						{
							for (int y = 0; y < temp.length; ++y)
							{
								tempProf.add(temp[y]);
							}
						}
						
						if(!tempProf.isEmpty())
						{	
							for(int y = 0; y < tempProf.size(); ++y)
							{
								if(oid.equals(((ProficiencyLevel)tempProf.get(y)).getOid()))
								{
									profLevels.add(tempProf.get(y));
									// mappedCourses gets an entry only on a match, so its indexes
									// need not line up with allJobSkills.
									mappedCourses.add(delegate.getAssociatedCourses(oid,tempSkill.getOid()));
	
									noProf = true;
									
									break;
								}
							}
						}
					}
										
					// A skill with no matching level gets a null entry, which keeps profLevels
					// aligned by index with allJobSkills.
					if(!noProf)
						profLevels.add(null);
				}
			}
			
			session.setAttribute("allJobSkills", holdJobSkills);
			
			session.setAttribute("allSkillProficiencies",profLevels);

			session.setAttribute("allJobCourses",mappedCourses);
			
			int rows = holdJobSkills.size();
			
			int columns = 4;
			
			DefaultExtendedTableModel dbtable = (DefaultExtendedTableModel) session.getAttribute("jobsCategoryTableModel");
			
			// An existing model is reused with only its row count updated. The column count of 4
			// applies only to a newly created model.
			if (dbtable != null)
			{
				dbtable.setRowCount(rows);
			}
			else
			{
				dbtable = new DefaultExtendedTableModel(rows, columns);
			}
			
			session.setAttribute("jobsCategoryTableModel", dbtable);
		}
		catch (LmsServiceException e)
		{
			error = true;
			
			request.setAttribute("messageBoxBundle","nls.MyLearning");
			PortletUtil.displayError(request,"error.generic");
		}
		catch (Throwable ignore)
		{
			error = true;
		}

		if(error && _logger.isErrorEnabled())
			_logger.error(ERR_RETRIEVING_PROFICIENCY,"Other");
	}

	/**
	 * This method retrieves the recommended proficiency levels
	 * of the skills in the given Job. The 
	 * recommendations are returning in an array of oids.
	 * @param jobOid			Job oid associated with the selected Job.
	 * @param request			Current HttpServletRequest.
	 * @return					The recommended prof. levels for the skills.
	 * @throws LmsServiceException	 	Thrown if an error occurs while accessing the service.
	 */
	private String[] getRecommendedProfLevels(String jobOid,HttpServletRequest request) throws LmsServiceException
	{
		PortletUtil.getLtpaToken(request);
		
		String[] profOids = null;
		
		SkillInJob[] allSkills = ((SkillsServiceDelegate) SkillsServiceDelegateFactory.INSTANCE.create()).getJob(jobOid).getSkillsInJob();
		
		int location = 0;
		String oid = "";
		
		if(allSkills != null)
		{
			profOids = new String[allSkills.length];
			
			for(int x = 0; x < allSkills.length; ++x)
			{
				// A null level oid becomes an empty string, so callers can compare without a null
				// check.
				oid = allSkills[x].getProficiencyLevelOid();
				
				if(oid == null)
					oid = "";
				
				profOids[location++] = oid;
			}
		}
		
		return profOids;
	}
}
