/*
 * Groups learning plan data for one job: the job's oid, name and description, two flags about its
 * plan items, and a map from skill oid to LearningPlanSkillHelper. Item helpers are filed under a
 * skill and a proficiency level oid, and the skill helper is created the first time its oid is
 * used.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;

import java.util.HashMap;

public class LearningPlanJobHelper
{
	/**
	 * Keyed by skill oid; the map object itself is never replaced, though its entries can be.
	 */
	private final HashMap mLearningPlanSkillHelpers;
	private boolean mHasUsersLearningPlanItems;
	private boolean mHasVirtualLearningPlanItems;
	private String mJobOid;
	private String mJobName;
	private String mJobDesc;
	
	public LearningPlanJobHelper()
	{
		mLearningPlanSkillHelpers = new HashMap();
	}
	
	/**
	 * A later call with the same skill oid replaces the earlier helper.
	 */
	public void addLearningPlanSkillHelper(String skillOid, LearningPlanSkillHelper lpsh)
	{
		mLearningPlanSkillHelpers.put(skillOid,lpsh);
	}
	
	/**
	 * Finds the skill helper for skillOid or creates and registers one, then files the item helper
	 * under proficiencyOid. A null proficiencyOid falls back to the skill's required proficiency
	 * level oid, and the UserInJob is set on the skill helper only when it is not null.
	 */
	public void addLearningPlanItemHelperToSkill(String skillOid, String proficiencyOid, LearningPlanItemHelper lpih, UserInJob uij)
	{
		LearningPlanSkillHelper lpsh = (LearningPlanSkillHelper)mLearningPlanSkillHelpers.get(skillOid);
		if (lpsh == null)
		{
			lpsh = new LearningPlanSkillHelper(skillOid);
			addLearningPlanSkillHelper(skillOid,lpsh);
		}
		if (proficiencyOid == null)
			proficiencyOid = lpsh.getRequiredProficiencyLevelOid();
		if (uij != null)
			lpsh.setUserInProfile(uij);
		lpsh.addLearningPlanItemHelper(proficiencyOid,lpih);	
	}
	
	/**
	 * Returns the live map, so callers see later additions and can change its entries.
	 */
	public HashMap getLearningPlanSkillHelpers()
	{
		return mLearningPlanSkillHelpers;
	}
	
	/**
	 * Returns null for a skill oid that has no helper yet.
	 */
	public LearningPlanSkillHelper getLearningPlanSkillHelper(String skillOid)
	{	
		return (LearningPlanSkillHelper)mLearningPlanSkillHelpers.get(skillOid);
	}
	
	public boolean hasUsersLearningPlanItems()
	{
		return mHasUsersLearningPlanItems;
	}
	
	public boolean hasVirtualLearningPlanItems()
	{
		return mHasVirtualLearningPlanItems;
	}

	public void setHasUsersLearningPlanItems(boolean hasUsersLearningPlanItems)
	{
		mHasUsersLearningPlanItems = hasUsersLearningPlanItems;
	}
	
	public void setHasVirtualLearningPlanItems(boolean hasVirtualLearningPlanItems)
	{
		mHasVirtualLearningPlanItems = hasVirtualLearningPlanItems;
	}

	public String getJobName()
	{
		return mJobName;
	}
	
	public void setJobName(String jobName)
	{
		mJobName = jobName;
	}
	
	public String getJobOid()
	{
		return mJobOid;
	}
	
	public void setJobOid(String jobOid)
	{
		mJobOid = jobOid;
	}

	public String getJobDesc()
	{
		return mJobDesc;
	}

	public void setJobDesc(String jobDesc)
	{
		mJobDesc = jobDesc;
	}
}
