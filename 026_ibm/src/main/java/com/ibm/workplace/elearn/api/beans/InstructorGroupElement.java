/*
 * Maps an instructor group between InstructorGroupBean and an XML element with an Id attribute and
 * Name and Description children held in BaseElement slots. The no-argument constructor registers
 * the slots, the bean constructor fills them, and getInstructorGroupBean copies them back onto a
 * bean. InstructorDetailsElement nests this class as a child that carries only the group id, which
 * its validation checks through checkId.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.InstructorGroupBean;

import java.util.Locale;

public class InstructorGroupElement extends BaseElement
{
    private static final long serialVersionUID = 1L;

    public static final String ELEMENT_INSTRUCTOR_GROUP = "InstructorGroup";

    private static final String INSTRUCTOR_GROUP_ID = "Id";

    private static final String INSTRUCTOR_GROUP_NAME = "Name";

    private static final String INSTRUCTOR_GROUP_DESCRIPTION = "Description";

    public InstructorGroupElement()
    {
        changeLocalName(ELEMENT_INSTRUCTOR_GROUP);
        addAttribute(INSTRUCTOR_GROUP_ID, String.class);
        addElement(INSTRUCTOR_GROUP_NAME, String.class);
        addElement(INSTRUCTOR_GROUP_DESCRIPTION, String.class);
    }

    /**
     * this() must register the slots first. The description is passed through notnull, but the id
     * and name are stored as given.
     */
    public InstructorGroupElement(InstructorGroupBean aInstructorGroup)
    {
        this();
        setId(aInstructorGroup.getOid());
        setName(aInstructorGroup.getName());
        setDescription(notnull(aInstructorGroup.getDescription()));
    }
    
    public InstructorGroupBean getInstructorGroupBean(Locale aLocale)
    {
        return getInstructorGroupBean(new InstructorGroupBean(), aLocale);
    }

    /**
     * Writes all three values onto the supplied bean, including nulls, and returns that same bean
     * so callers can fill an existing instance.
     */
    public InstructorGroupBean getInstructorGroupBean(InstructorGroupBean aInstructorGroup,
            Locale aLocale)
    {
        aInstructorGroup.setOid(getId());
        aInstructorGroup.setName(getName());
        aInstructorGroup.setDescription(getDescription());
        return aInstructorGroup;
    }

    public String getId()
    {
        return (String) basicGet(INSTRUCTOR_GROUP_ID, 0);
    }

    public void setId(String id)
    {
        basicSet(INSTRUCTOR_GROUP_ID, 0, id);
    }

    public String getName()
    {
        return (String) basicGet(INSTRUCTOR_GROUP_NAME, 0);
    }

    public void setName(String name)
    {
        basicSet(INSTRUCTOR_GROUP_NAME, 0, name);
    }

    public String getDescription()
    {
        return (String) basicGet(INSTRUCTOR_GROUP_DESCRIPTION, 0);
    }

    public void setDescription(String description)
    {
        basicSet(INSTRUCTOR_GROUP_DESCRIPTION, 0, description);
    }
}
