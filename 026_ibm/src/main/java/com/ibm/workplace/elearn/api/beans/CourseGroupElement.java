package com.ibm.workplace.elearn.api.beans;

import java.util.List;

/**
 * XML class representing course group.
 * 
 */
public class CourseGroupElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	/** <code>CourseGroup</code>*/
	public static final String ELEMENT_COURSEGROUP = "CourseGroup";

	/** 
	* Construction method for CourseGroup element.
	*/
	public CourseGroupElement() {
		changeLocalName(ELEMENT_COURSEGROUP);
		addElement("CourseMaster", CourseMasterElement.class, -1);
	}

	/**
	 * Each course master checks its own Id.
	 */
	public void validate() {
		CourseMasterElement[] courseMasterList = getCourseMasterElement();
		// A null array passes without any check, and an empty group also passes because the loop
		// does not run.
		if (courseMasterList == null) {
			return;
		}

		for (int counter = 0; counter < courseMasterList.length; counter++) {
			courseMasterList[counter].checkId();
		}
	}

	/**
	 * Get the course master at the given index of this course group element.
	 * 
	 * @param index
	 *        course master list index.
	 * @return course master element
	 */
	public CourseMasterElement getCourseMasterElementElement(int index) {
		// This reads one course master by list position. The index is passed through to basicGet
		// unchanged.
		return (CourseMasterElement) basicGet("CourseMaster", index);
	}

	/**
	 * Set the course master at the given index of this course group.
	 * 
	 * @param index
	 *        course master list index.
	 * @param courseGroupElement
	 *        course master element.
	 */
	public void setCourseMasterElement(int index, CourseMasterElement courseGroupElement) {
		basicSet("CourseMaster", index, courseGroupElement);
	}

	/**
	 * Get all list of course master that belong to this course group element.
	 * 
	 * @return Array of course master list.
	 */
	public CourseMasterElement[] getCourseMasterElement() {
		List list = basicGet("CourseMaster");
		return (CourseMasterElement[]) basicToArray(list, new CourseMasterElement[list.size()]);
	}

	/**
	 * Set array of course master list into this course group list.
	 * 
	 * @param courseGroupElement
	 *        course master element array.
	 */
	public void setCourseMasterElement(CourseMasterElement[] courseGroupElement) {
		basicSet("CourseMaster", basicToList(courseGroupElement));
	}

	/**
	 * Get course master list count.
	 * 
	 * @return course master list count.
	 */
	public int getCourseMasterElementCount() {
		return basicGet("CourseMaster").size();
	}

}
