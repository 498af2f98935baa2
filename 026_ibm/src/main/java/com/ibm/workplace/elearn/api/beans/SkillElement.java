/*
 * Maps a skill between its XML element form (an Id attribute plus Name and Description children)
 * and the SkillBean model. The bean constructor fills the element through the setters, and
 * getSkillBean copies all three values back, oid included, into a new or supplied bean.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.SkillBean;

import java.util.Locale;

public class SkillElement extends BaseElement {
	private static final long serialVersionUID = 1;
	
	public static final String ELEMENT_SKILL = "Skill"; //$NON-NLS-1$

	private static final String SKILL_ID = "Id"; //$NON-NLS-1$
	private static final String SKILL_NAME = "Name"; //$NON-NLS-1$
	private static final String SKILL_DESCRIPTION = "Description"; //$NON-NLS-1$

	public SkillElement() {
		// Set the element name
		changeLocalName(ELEMENT_SKILL);
		
		// Add the skill's attributes and elements
		addAttribute(SKILL_ID, String.class);
		addElement(SKILL_NAME, String.class);
		addElement(SKILL_DESCRIPTION, String.class);
	}
	
	public SkillElement(SkillBean skillBean) {
		this();
		this.setId(skillBean.getOid());
		this.setName(skillBean.getName());
		// Description goes through notnull before it is stored, while name is stored as given.
		this.setDescription(this.notnull(skillBean.getDescription()));
	}
	
	
	public SkillBean getSkillBean(java.util.Locale locale) {
		return getSkillBean(new SkillBean(),locale); 
	}

	
	/**
	 * Overwrites oid, name and description on the supplied bean, null values included, and returns
	 * that same bean.
	 */
	public SkillBean getSkillBean(SkillBean skillBean, java.util.Locale locale) {
		skillBean.setOid( this.getId() );
		skillBean.setName( this.getName() );
		skillBean.setDescription(this.getDescription());		
		return skillBean;
	}
	
	

	// Property accessor methods
	
	public String getId() {
		return (String) basicGet(SKILL_ID, 0);
	}
	
	public void setId(String id) {
		basicSet(SKILL_ID, 0, id);
	}
	
	public String getName() {
		return (String) basicGet(SKILL_NAME, 0);
	}

	public void setName(String name) {
		basicSet(SKILL_NAME, 0, name);
	}
	
	public String getDescription() {
		return (String) basicGet(SKILL_DESCRIPTION, 0);
	}

	public void setDescription(String desc) {
		basicSet(SKILL_DESCRIPTION, 0, desc);
	}
}
