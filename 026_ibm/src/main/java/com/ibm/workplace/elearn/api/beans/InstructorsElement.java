/*
 * Models an Instructors XML element that holds repeated InstructorDetails children under one
 * BaseElement key. The constructor names the element and registers the child type with a -1
 * argument. The accessors then work on that list by index, as an array, by count, or by appending.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class InstructorsElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_INSTRUCTORS = "Instructors";

	/**
	 * Looked up on the first construction and shared by every later instance.
	 */
	static Class instructorDetailsElementClass;

	public InstructorsElement() {
		changeLocalName(ELEMENT_INSTRUCTORS);
		if (instructorDetailsElementClass == null) {
			instructorDetailsElementClass = loadClass("com.ibm.workplace.elearn.api.beans.InstructorDetailsElement");
		}
		addElement("InstructorDetails",
				instructorDetailsElementClass, -1);
	}

	public InstructorDetailsElement getInstructorDetailsElement(int i) {
		return (InstructorDetailsElement) this.basicGet(
				"InstructorDetails", i);
	}

	public void setInstructorDetailsElement(int i,
			InstructorDetailsElement instructor) {
		this.basicSet("InstructorDetails", i,
				instructor);
	}

	/**
	 * The array is sized from the current list, so an element with no details yields a zero-length
	 * array.
	 */
	public InstructorDetailsElement[] getInstructorDetailsElement() {
		List<InstructorDetailsElement> list = this
				.basicGet("InstructorDetails");
		return (InstructorDetailsElement[]) this.basicToArray(list,
				new InstructorDetailsElement[list.size()]);
	}

	public void setInstructorDetailsElement(
			InstructorDetailsElement[] instructors) {
		this.basicSet("InstructorDetails",
				this.basicToList(instructors));
	}

	public int getInstructorDetailsElementCount() {
		return this.basicGet(
				"InstructorDetails").size();
	}

	/**
	 * Adds to the end of the list returned by basicGet and stores that list back with basicSet.
	 * For example, with two details present the new one lands at index 2 and the count becomes 3.
	 */
	public void appendElement(InstructorDetailsElement instructor) {
		List<InstructorDetailsElement> instructorList = basicGet("InstructorDetails");
		instructorList.add(instructor);
		this.basicSet("InstructorDetails",
				instructorList);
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
