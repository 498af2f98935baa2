/*
 * Holds any number of Skill elements under a Skills element, with indexed, array and count
 * accessors in the same form as the rooms container.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class SkillsElement extends BaseElement {
	private static final long serialVersionUID = 1;
	
	public static final String ELEMENT_SKILLS = "Skills"; //$NON-NLS-1$

    public SkillsElement() {
        // Set the element name
        changeLocalName(ELEMENT_SKILLS);
        
        // Skill is registered with -1 as the third argument, as Room is in the rooms container.
        addElement(SkillElement.ELEMENT_SKILL, SkillElement.class, -1); 
    }
   
    // Property accessor methods
    public SkillElement getSkillElement(int elementNumber) {
        return (SkillElement) basicGet(SkillElement.ELEMENT_SKILL, elementNumber);
    }

    public void setSkillElement(int elementNumber, SkillElement element) {
        basicSet(SkillElement.ELEMENT_SKILL, elementNumber, element);
    }

    public SkillElement[] getSkillElement() {
        List result = basicGet(SkillElement.ELEMENT_SKILL);
        // The array is sized from the list, so no children gives a zero-length array.
        return (SkillElement[]) basicToArray(result, new SkillElement[result.size()]);
    }

    public void setSkillElement(SkillElement[] element) {
        // Replaces the whole Skill list with the array's contents.
        basicSet(SkillElement.ELEMENT_SKILL, basicToList(element));
    }

    public int getSkillElementCount() {
        return basicGet(SkillElement.ELEMENT_SKILL).size();
    }

	
}
