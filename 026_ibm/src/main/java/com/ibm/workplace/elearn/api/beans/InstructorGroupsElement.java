/*
 * Models an InstructorGroups XML element as a container of repeated InstructorGroup children, held
 * by BaseElement under one key. The constructor renames the element and registers the child type.
 * The accessors then read and write that list by index, as a whole array, or by count.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class InstructorGroupsElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_INSTRUCTOR_GROUPS = "InstructorGroups";
	
	/**
	 * Resolved by name on the first construction and reused by every later instance of the class.
	 */
	static Class instructorGroupElementClass;
	
	public InstructorGroupsElement() {
        changeLocalName(ELEMENT_INSTRUCTOR_GROUPS);
        if (instructorGroupElementClass == null) {
            instructorGroupElementClass = loadClass("com.ibm.workplace.elearn.api.beans.InstructorGroupElement");
        }
        // The key "InstructorGroup" registered here must match the literal used by every accessor
        // below, or they would reach a different list.
        addElement("InstructorGroup", instructorGroupElementClass);
    }
	
	
	public  InstructorGroupElement getInstructorGroupElement(int i) {
        return (InstructorGroupElement)this.basicGet("InstructorGroup", i);
    }

    public void setInstructorGroupElement(int i, InstructorGroupElement value) {
        this.basicSet("InstructorGroup", i, value);
    }

    /**
     * Sizes a typed array to the current list and lets basicToArray fill it, so an empty list
     * gives a zero-length array.
     */
    public  InstructorGroupElement[] getInstructorGroupElement() {
        List<Object> list = this.basicGet("InstructorGroup");
        return (InstructorGroupElement[])this.basicToArray(list, new InstructorGroupElement[list.size()]);
    }

    public void setInstructorGroupElement(InstructorGroupElement[] values) {
        this.basicSet("InstructorGroup", this.basicToList(values));
    }

    public int getInstructorGroupElementCount() {
        return this.basicGet("InstructorGroup").size();
    }

    // Resolves a class by name; a missing class is reported as NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
