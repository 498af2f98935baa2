/*
 * Supplies the quick search results table with the course list held by the managed bean named
 * search, fetched once and cached until setCourses replaces it. getModel wraps the list as it
 * stands, while getSortedCourseModel first sorts it in place by the column and direction chosen
 * through the sortBy actions. Those actions only change sortBy and ascending, and the new order
 * appears on the next getSortedCourseModel call.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class QuickResultHandler extends CustomTable {

	private DataModel courseModel;
	private List courses;
	
	private int noOfRows = 10;
	private int firstRowIndex = 0;
	private int noOfPageLinks = 10;
	private boolean ascending = false;

	public QuickResultHandler() {
	    // Sets the inherited noOfRows to 10; the local field of that name only shadows it.
	    super.noOfRows = noOfRows;
	}
	
	public DataModel getModel() {
		if(courseModel == null) {
			courseModel = new ListDataModel();
		}
		courseModel.setWrappedData(getCourses());
		return courseModel;
	}
	
	public void setModel(DataModel courseModel) {
		this.courseModel = courseModel;
	}
	
	public DataModel getSortedCourseModel() {
		if(courseModel == null) {
			courseModel = new ListDataModel();
		}
		
		List theCourses = getCourses();
		sortCourses(theCourses);
		courseModel.setWrappedData(theCourses);
		
		return (courseModel);
	}
	
	public List getCourses() {
		if(courses == null)
		{
			courses = new ArrayList();	
			FacesContext context = FacesContext.getCurrentInstance();
			ValueBinding binding = null;
			// Resolves #{search} through the JSF application, so a SearchBean must be registered
			// under that name.
			binding = context.getApplication().createValueBinding("#{search}");		
			SearchBean sb = (SearchBean)binding.getValue(context);
			courses = sb.getCourseList();
		}

		return (courses);
	}
	
	public void setCourses(List courses) {
		this.courses = courses;
	}
	
	// Sorting routines
	
	private static final int SORT_BY_NAME = 0;
	private static final int SORT_BY_NUMBER = 1;
	private static final int SORT_BY_TYPE = 2;

	/**
	 * The table starts in name order, descending, because ascending starts false.
	 */
	private int sortBy = SORT_BY_NAME;
	
	/**
	 * Choosing the current column flips the direction, and choosing another column starts it
	 * ascending, for name and number alike.
	 */
	public String sortByName() {
		if(sortBy == SORT_BY_NAME) {
			ascending = !ascending;
		} 
		else {
			sortBy = SORT_BY_NAME;
			ascending = true;				
		}
		return (""); // Stay on the page
	}
	
	public String sortByNumber() {
		if(sortBy == SORT_BY_NUMBER) {
			ascending = !ascending;
		} 
		else {
			sortBy = SORT_BY_NUMBER;
			ascending = true;				
		}
		return (""); // Stay on the page
	}
	
	public String sortByType() {
		if(sortBy == SORT_BY_TYPE) {
			ascending = !ascending;
		} 
		else {
			sortBy = SORT_BY_TYPE;
			// Unlike name and number, a first switch to type starts descending; for example, from
			// name order sortByType gives descending by type, and a second call makes it
			// ascending.
			ascending = false;				
		}
		return (""); // Stay on the page
	}	
	
	private void sortCourses(List courses) {
		switch(sortBy) {
			case SORT_BY_NAME:
				Collections.sort(courses, (ascending ? ASC_NAME_COMPARATOR : DESC_NAME_COMPARATOR));
				break;
			case SORT_BY_NUMBER:
				Collections.sort(courses, (ascending ? ASC_NUMBER_COMPARATOR : DESC_NUMBER_COMPARATOR));
				break;
			case SORT_BY_TYPE:
				Collections.sort(courses, (ascending ? ASC_TYPE_COMPARATOR : DESC_TYPE_COMPARATOR));
				break;
			default:
				// Do nothing
		}
	}	
	
	private static final Comparator ASC_NAME_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			// compareTo on the raw strings is case-sensitive, so in ascending order every name
			// starting upper-case sorts before any name starting lower-case.
			return ((CourseBean)o1).getMCourseName().compareTo(((CourseBean)o2).getMCourseName());
		}
	};
	
	private static final Comparator DESC_NAME_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			String c1 = ((CourseBean)o1).getMCourseName();
			String c2 = ((CourseBean)o2).getMCourseName();
			// Swapping the arguments gives the reverse of the ascending order.
			return (c2.compareTo(c1));
		}
	};
	
	private static final Comparator ASC_NUMBER_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((CourseBean)o1).getMCourseNumber().compareTo(((CourseBean)o2).getMCourseNumber());
		}
	};

	private static final Comparator DESC_NUMBER_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			String c1 = ((CourseBean)o1).getMCourseNumber();
			String c2 = ((CourseBean)o2).getMCourseNumber();
			return (c2.compareTo(c1));
		}
	};
	
	private static final Comparator ASC_TYPE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			// Types are compared as strings, character by character.
			return ((CourseBean)o1).getMCourseType().compareTo(((CourseBean)o2).getMCourseType());
		}
	};

	private static final Comparator DESC_TYPE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			String c1 = ((CourseBean)o1).getMCourseType();
			String c2 = ((CourseBean)o2).getMCourseType();
			return (c2.compareTo(c1));
		}
	};	
	
}
