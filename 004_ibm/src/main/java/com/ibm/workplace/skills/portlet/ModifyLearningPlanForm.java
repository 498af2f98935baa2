/*
 * Holds four string selections (job, skill, additional skill and that skill's target proficiency
 * level) as a Struts form bean; each stays null until its setter is called.
 */
package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

/**
 * Form data for the Learning Plan Modify Window.
 *
 */
public class ModifyLearningPlanForm extends ActionForm {
 
	private static final long serialVersionUID = 1L;
	private String jobSelection = null;
	private String skillSelection = null;
	private String additionalSkillSelection = null;
	private String additionalSkillTargetProfLevelSelection = null;
	
	public String getJobSelection() {
		return jobSelection;
	}

	public void setJobSelection(String jobSelection) {
		this.jobSelection = jobSelection;
	}
	
	public String getSkillSelection() {
		return skillSelection;
	}

	public void setSkillSelection(String skillSelection) {
		this.skillSelection = skillSelection;
	}
		
	public String getAdditionalSkillSelection() {
		return additionalSkillSelection;
	}

	public void setAdditionalSkillSelection(String additionalSkillSelection) {
		this.additionalSkillSelection = additionalSkillSelection;
	}
	
	public String getAdditionalSkillTargetProfLevelSelection() {
		return additionalSkillTargetProfLevelSelection;
	}

	/**
	 * The parameter lacks the Selection suffix, but it writes the same field the getter above
	 * returns.
	 */
	public void setAdditionalSkillTargetProfLevelSelection(
			String additionalSkillTargetProfLevel) {
		this.additionalSkillTargetProfLevelSelection = additionalSkillTargetProfLevel;
	}

}
