/*
 * Models a "GroupRequirements" container of GroupRequirement children. A child can be written at a
 * given position, or appended by fetching the list, adding to it and storing the list back.
 * CurriculumElement creates one of these as a default child and replaces or extends it.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class GroupRequirementsElement extends BaseElement {

    private static final long serialVersionUID = 1L;



    /*************************************************************************
     * Public Element Constants
     ************************************************************************/

    public static final String ELEMENT_GROUP_REQUIREMENTS = "GroupRequirements";



    /*************************************************************************
     * Constructor
     ************************************************************************/

    public GroupRequirementsElement() {
        super();
        changeLocalName(GroupRequirementsElement.ELEMENT_GROUP_REQUIREMENTS);
        addElement("GroupRequirement", GroupRequirementElement.class);
    }
    protected void initDefaultElement(){
        basicSet("GroupRequirements",0,new GroupRequirementsElement());
    }

    /*************************************************************************
     * Get/Set Methods
     ************************************************************************/
    public void setGroupRequirementElement(int grpCounter,GroupRequirementElement groupRequirement){
        // Writes at position grpCounter; appendGroupRequirement instead adds after the current
        // last entry.
        basicSet("GroupRequirement", grpCounter, groupRequirement);
    }
    public void appendGroupRequirement(GroupRequirementElement groupRequirement){
        List grpList = basicGet("GroupRequirement");
        grpList.add(groupRequirement);
        basicSet("GroupRequirement",grpList);
    }

}
