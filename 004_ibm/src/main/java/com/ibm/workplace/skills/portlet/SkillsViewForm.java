package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the skills working set. The array properties are posted one element per row, in
 * the same order as "skillsViewAddList".
 */
public class SkillsViewForm extends ActionForm {
	/*
	 * -----------------------------------------------------------------------
	 * static variables
	 * -----------------------------------------------------------------------
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * -----------------------------------------------------------------------
	 * instance variables
	 * -----------------------------------------------------------------------
	 */
	private String skillAction = null;

	/**
	 * Transient, so these arrays are not kept if the form is serialized.
	 */
	private transient String[] ratingScale = null;

	private transient String[] name = null;

	private transient String[] skillId = null;

	private transient String[] description = null;

	/*
	 * -----------------------------------------------------------------------
	 * public methods
	 * -----------------------------------------------------------------------
	 */
	/**
	 * @return Returns the ratingScale.
	 */
	public String[] getRatingScale() {
		return ratingScale;
	}

	/**
	 * @param ratingScale
	 *            The ratingScale to set.
	 */
	public void setRatingScale(String[] ratingScale) {
		this.ratingScale = ratingScale;
	}

	/**
	 * @return Returns the description.
	 */
	public String[] getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String[] description) {
		this.description = description;
	}

	/**
	 * @return Returns the name.
	 */
	public String[] getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String[] name) {
		this.name = name;
	}

	/**
	 * @return Skill IDs.
	 */
	public String[] getSkillId() {
		return skillId;
	}

	/**
	 * @param skillId The skill IDs.
	 */
	public void setSkillId(String[] skillId) {
		this.skillId = skillId;
	}

	/**
	 * return the selected skill Action.
	 * 
	 * @return skillAction request
	 */
	public String getSkillAction() {
		return this.skillAction;
	}

	/**
	 * Skill Action [init, add, remove, clear, save, rating]
	 * 
	 * @param skillAction
	 */
	public void setSkillAction(String skillAction) {
		this.skillAction = skillAction;
	}

	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {

		// Returning null tells Struts there are no errors.
		ActionErrors actionErrors = null;

		// Form validation only for save action

		if (getSkillAction() != null && getSkillAction().equals("save")) {
			String[] ratings = getRatingScale();

			if (null != ratings) {
				for (int i = 0; i < ratings.length; i++) {
					// A single blank rating scale rejects the whole save. Only one error is
					// reported, however many rows are blank.
					if (ratings[i].equals("")) {
						if (actionErrors == null) {
							actionErrors = new ActionErrors();
						}

						actionErrors
								.add("error", new ActionError(
										"shared.field.validation",
										PortletUtil.getString(request,
												"sd.th.ratingScale", "nls.Skills")));

						break;
					}
				}
			}
		}

		return actionErrors;
	}
}
