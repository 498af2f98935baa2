package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Copies edited comment and status fields from the request into the learning plan items kept in
 * the session, and flags each changed item helper as modified.
 */
public class ModifyLearningPlanController extends ControllerSupport implements SkillsConst, Controller {

	private static LogMgr _logger = Log.get(ModifyLearningPlanController.class);
		
	public void perform(ComponentContext tileContext, HttpServletRequest request,
            HttpServletResponse response, ServletContext servletContext)
            throws ServletException, IOException
	{
		HttpSession session = request.getSession();
		WTable modifyLearningPlanTable = (WTable)WclStrutsUtils.getWCLObject(request, "modifyLearningPlanPage", "ModifyLearningPlanTable1");
		WTable modifyLearningPlanTable2 = (WTable)WclStrutsUtils.getWCLObject(request, "modifyLearningPlanPage", "ModifyLearningPlanTable2");
		String changesSavedToMemoryFlag = (String)request.getSession().getAttribute("changesSavedToMemoryInAction");
		String saveAdditionalSkillChangesToMemoryFlag = (String)request.getSession().getAttribute("saveAdditionalSkillChangesToMemory");
		if (modifyLearningPlanTable != null || modifyLearningPlanTable2 != null)
		{
			// We will only enter here the first time a table is processed in any post, or if a request that does
			// not come from a table button is made to the controller
			// if there is a first table and the change has not been saved to memory re-check to see if changes have been made.
			if (modifyLearningPlanTable != null && (changesSavedToMemoryFlag == null || (changesSavedToMemoryFlag != null && changesSavedToMemoryFlag.equals("false"))))
			{
				// we have a differerent set of modified skill buttons for each page so we will need to process the entries for this table only.
				LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)session.getAttribute("lpCurrentJobSkillSkillHelper");
			   	// Get the LearningPlanProfileLevelHelper that contains the learning plan items.
				LearningPlanProfLevelHelper learningPlanProfLevelHelper = (LearningPlanProfLevelHelper)skillHelper.getLearningPlanProfLevelHelpers().get(skillHelper.getRequiredProficiencyLevelOid());
				if (learningPlanProfLevelHelper != null)
				{
					Collection learningPlanItemHelpers = learningPlanProfLevelHelper.getLearningPlanItemHelpers().values();
					LearningPlanItemStatus statusNew = null;
					// The suffix i advances only for items not marked removed. For kept A, removed
					// B and kept C, A reads skillInJobComment20 and C reads skillInJobComment21.
					int i=0;
					Iterator it = learningPlanItemHelpers.iterator();
					LearningPlanItemHelper learningPlanItemHelper = null;
					while (it.hasNext())
					{							
						learningPlanItemHelper = (LearningPlanItemHelper)it.next();
						LearningPlanItem li = learningPlanItemHelper.getLearningPlanItem();
						// Removed items are skipped before i is incremented, so they use no
						// parameter index.
						if(li.getStatus().equals(LearningPlanItemStatus.STATUS_REMOVE_FROM_PLAN))
						{
							continue;
						}
						learningPlanItemHelper.getCourse();
						String comment2New = li.getItemInfo();
//						 first we handle comment2
						if ((comment2New == null && request.getParameter("skillInJobComment2"+i) != null ) ||
								(comment2New != null && request.getParameter("skillInJobComment2"+i) != null &&
								!comment2New.equals(request.getParameter("skillInJobComment2"+i))))
						   {
								// This runs only when the parameter is present and differs, so an
								// absent parameter never clears the item info.
								li.setItemInfo(request.getParameter("skillInJobComment2"+i));
							 	learningPlanItemHelper.setIsModified(true);
						   }
						 // then do status
						statusNew = li.getStatus();
						// Statuses are compared by their string form. A missing parameter leaves
						// the status as it is.
						if ((statusNew == null && request.getParameter("skillInJobStatus"+i) != null) ||
						     (statusNew != null && request.getParameter("skillInJobStatus"+i) != null &&
						      !statusNew.toString().equals(request.getParameter("skillInJobStatus"+i))))
							{
								li.setStatus(new LearningPlanItemStatus(request.getParameter("skillInJobStatus"+i)));
								learningPlanItemHelper.setIsModified(true);
							}
					   i++;
					}
				}
			}
			else
			{
				// This branch runs when the first table is absent or the flag holds any value
				// other than "false". Resetting the flag to "false" makes the next request read
				// the first table's fields again.
				request.getSession().setAttribute("changesSavedToMemoryInAction","false");
			}
		
		// We will only enter here the first time a table2 is processed in any post, or if a request that does
		// not come from a table button is made to the controller
		// if there is a second table and the change has not been saved to memory re-check to see if changes have been made.
		if (modifyLearningPlanTable2 != null && 
				(saveAdditionalSkillChangesToMemoryFlag == null || (saveAdditionalSkillChangesToMemoryFlag != null && saveAdditionalSkillChangesToMemoryFlag.equals("false"))))
		{
			// The additional skill table uses the target level oid stored in the session, not the
			// required level used by the first table.
			String skillInAdditionalSkillOid = (String)session.getAttribute("lpCurrentAdditionalSkillTargetProfLevel");
			LearningPlanSkillHelper skillHelper = (LearningPlanSkillHelper)session.getAttribute("lpCurrentAdditionalSkillSkillHelper");
			LearningPlanProfLevelHelper additionalSkillProfLevelHelper = (LearningPlanProfLevelHelper)skillHelper.getLearningPlanProfLevelHelpers().get(skillInAdditionalSkillOid);
			if (additionalSkillProfLevelHelper != null)
			{
				Collection learningPlanItemHelpers = additionalSkillProfLevelHelper.getLearningPlanItemHelpers().values();
				LearningPlanItemStatus statusNew = null;
				int i= 0 ;
				Iterator it = learningPlanItemHelpers.iterator();
				LearningPlanItemHelper learningPlanItemHelper = null;
				while (it.hasNext())
				{
					learningPlanItemHelper = (LearningPlanItemHelper)it.next();
					LearningPlanItem li = learningPlanItemHelper.getLearningPlanItem();
					if(li.getStatus().equals(LearningPlanItemStatus.STATUS_REMOVE_FROM_PLAN))
					{
						continue;
					}
					learningPlanItemHelper.getCourse();
					String comment2New = li.getItemInfo();
//					 first we handle comment2
					if ((comment2New == null && request.getParameter("additionalSkillComment"+i) != null ) ||
							(comment2New != null && request.getParameter("additionalSkillComment"+i) != null &&
							!comment2New.equals(request.getParameter("additionalSkillComment"+i))))
					   {
							li.setItemInfo(request.getParameter("additionalSkillComment"+i));
							learningPlanItemHelper.setIsModified(true);
					   }
					 // then do status
					statusNew = li.getStatus();
					// The rules for a missing or equal status are the same as for the first table.
					if ((statusNew == null && request.getParameter("additionalSkillStatus"+i) != null) ||
					     (statusNew != null && request.getParameter("additionalSkillStatus"+i) != null &&
					      !statusNew.toString().equals(request.getParameter("additionalSkillStatus"+i))))
						{
							li.setStatus(new LearningPlanItemStatus(request.getParameter("additionalSkillStatus"+i)));
							learningPlanItemHelper.setIsModified(true);
						}
					i++;
				}
			}
		}
		else
		{
			// Resetting the flag to "false" makes the next request read the second table's fields
			// again.
			request.getSession().setAttribute("saveAdditionalSkillChangesToMemory","false");
		}
		}	
		
	}

}
