/*
 * Holds the course list behind a catalog results table, filled by category browse, simple search
 * or advanced search, and keeps it sorted by title or by type. Each of these three loaders
 * replaces courses and calls sortCourses, which sorts the list and rebuilds it with every
 * DetailsBean's index set to its position; the loader then records the count. The two searches
 * also reset sortBy to name and the first visible row to zero. getModel wraps the current list,
 * browsing all courses while no list is held.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class CourseCatalogHandler extends CustomTable{
	private DataModel model;
	
	private List courses;
	private int noOfCourses = 0;
		
	public static final int SORT_BY_NAME = 0;	
	public static final int SORT_BY_TYPE = 1;
	
	/**
	 * Holds SORT_BY_NAME or SORT_BY_TYPE; it survives browsing, so a later browse sorts by
	 * whichever key was last chosen.
	 */
	private int sortBy = SORT_BY_NAME;
	
	private String courseInput = "";
	private String courseCat = "";
	
	/*
	 * Returns the DataModel wrapping the course list,
	 * creating it and browsing all courses on first use
	 * @return DataModel
	 */
	public DataModel getModel() {	
		if (model == null) {model = new ListDataModel();}
		
		// Loads everything with an empty id only while no list is held; later calls rewrap
		// whatever the last browse or search left.
		if (courses == null)	{browse("","All");}
			
		model.setWrappedData(courses);
		
		return model;		
	}
	
	/*
	 * Assigns a DataModel object to the CourseCatalogHandler's model
	 * @param DataModel
	 * @return void
	 */
	public void setModel(DataModel model) {
		this.model = model;
	}
	
	/*
	 * Browses the Course Catalog within a Category/Sub-Category
	 * @param String
	 * @return void
	 */
	public void browse(String id, String value){
		courses = new BrowseCatalog().browseCatalog(value, id);
		// Sorts by the current key and reindexes before counting; browse leaves the sort key and
		// the first row index unchanged.
		sortCourses(false);
		setNoOfCourses(courses.size());
	}

	/*
	 * Searches the Course Catalog for the given input
	 * by the given search attribute
	 * @param String
	 * @return void
	 */
	public void search(String searchText, String criteria){
		courses = new CourseSearch().searchCourse(searchText, criteria);
		sortBy = SORT_BY_NAME;
		sortCourses(false);
		setNoOfCourses(courses.size());
		// Returns the table to its first row, because the old offset may exceed the new result
		// count.
		setFirstRowIndex(0);
		
		// store the search input and its localized attribute name
		courseCat = localizeCatName(criteria);
		courseInput = searchText;
	}
	
	// localized label of the attribute searched by
	private String localizeCatName(String grabBy) {
		// Maps each criteria key to its resource bundle label; an unrecognized key yields an empty
		// label.
		if (grabBy.equals("any")) {
			return this.getResourceBundle().getString("allAttributes");
		} else if (grabBy.equals("cName")) {
			return this.getResourceBundle().getString("courseName");
		} else if (grabBy.equals("cNumber")) {
			return this.getResourceBundle().getString("courseId");
		} else if (grabBy.equals("currName")) {
			return this.getResourceBundle().getString("currName");
		} else if (grabBy.equals("currId")) {
			return this.getResourceBundle().getString("currId");
		} else if (grabBy.equals("certName")) {
			return this.getResourceBundle().getString("certName");
		} else if (grabBy.equals("certId")) {
			return this.getResourceBundle().getString("certId");
		} else {
			return "";
		}
	}
	
	/*
	 * Searches the Course Catalog for an array of Advanced Search Beans
	 * @param AdvancedCourseSearchBean[]
	 * @return void
	 */
	public void advSearch(AdvancedCourseSearchBean[] advancedSearch){
		courses = new CourseSearch().advancedCourseSearch(advancedSearch);
		sortBy = SORT_BY_NAME;
		sortCourses(false);
		setNoOfCourses(courses.size());	
		setFirstRowIndex(0);
	}

	/*
	 * Assigns a List object to CourseCatalogHandler()'s objects
	 * @param List
	 * @return void
	 */
	public void setCourses(List list) {
		// The list is neither sorted nor reindexed here, and it must be non-null for the size
		// call.
		courses = list;
		setNoOfCourses(list.size());	
	}
	
	public List getCourses(){
		return courses;
	}

	public int getNoOfCourses() {
		return noOfCourses;
	}
	public void setNoOfCourses(int noOfCourses) {
		this.noOfCourses = noOfCourses;
	}		
	public void sortCourses(boolean reverse) {
		if (reverse) {
			// reverse switches the sort key between name and type, not the direction; both
			// comparators used here sort ascending.
			switchSort();
		}
		
		// A sortBy other than 0 or 1, which setSortBy allows, leaves the order unchanged but the
		// list is still reindexed.
		switch (sortBy) {
			case SORT_BY_NAME:
				Collections.sort(courses, ASC_NAME_COMPARATOR);
				break;
			case SORT_BY_TYPE:
				Collections.sort(courses, ASC_TYPE_COMPARATOR);
				break;
		}
        // Collections.sort is stable, so equal titles or types keep their loaded order before
        // indices are assigned.
        courses = updateIndex(courses);
	}
	
    private List updateIndex(List list) {
        // Copies into a new ArrayList, numbering from zero; for example, titles [b, a] sorted to
        // [a, b] get indices 0 and 1.
        int i = 0;
        Iterator li = list.iterator();        
        List newList = new ArrayList();
        while (li.hasNext()) {
            DetailsBean detail = (DetailsBean)li.next();
            detail.setIndex(i++);
            newList.add(detail);
        }        
        return newList;
    }
    
	public void switchSort() {
		// Any key other than SORT_BY_TYPE, including an out-of-range one, becomes SORT_BY_TYPE.
		if (sortBy == SORT_BY_TYPE) {
			sortBy = SORT_BY_NAME;
		} else {
			sortBy = SORT_BY_TYPE;
		}
	}

	public String getSortBy() {
		return new Integer(sortBy).toString();
	}
	public String getSortByName() {
		return new Integer(SORT_BY_NAME).toString();
	}
	public String getSortByType() {
		return new Integer(SORT_BY_TYPE).toString();
	}
	
	public void setSortBy(int sortBy) {
		this.sortBy = sortBy;
	}
	

	public String getCourseCat() {
		return courseCat;
	}

	public void setCourseCat(String courseCat) {
		this.courseCat = courseCat;
	}

	public String getCourseInput() {
		return courseInput;
	}

	public void setCourseInput(String courseInput) {
		this.courseInput = courseInput;
	}

	/**
	 * Comparators
	 */
	
	private static final Comparator ASC_NAME_COMPARATOR = new Comparator() {		
		public int compare(Object o1, Object o2) {
			// Compares titles with String.compareTo, which is case-sensitive, so titles starting
			// with an uppercase ASCII letter sort before lowercase ones.
			String left = ((DetailsBean)o1).getTitle();
			String right = ((DetailsBean)o2).getTitle();
			return left.compareTo(right);
		}
	};

	private static final Comparator DESC_NAME_COMPARATOR = new Comparator() {		
		public int compare(Object o1, Object o2) {
			String left = ((DetailsBean)o1).getTitle();
			String right = ((DetailsBean)o2).getTitle();
			return right.compareTo(left);
		}
	};	

	private static final Comparator ASC_TYPE_COMPARATOR = new Comparator() {		
		public int compare(Object o1, Object o2) {
			// Orders by the type text from getCourseTypeNoPrint, compared in the same
			// case-sensitive way.
			String left = ((DetailsBean)o1).getCourseTypeNoPrint();
			String right = ((DetailsBean)o2).getCourseTypeNoPrint();
			return left.compareTo(right);
		}
	};

	private static final Comparator DESC_TYPE_COMPARATOR = new Comparator() {		
		public int compare(Object o1, Object o2) {
			String left = ((DetailsBean)o1).getCourseTypeNoPrint();
			String right = ((DetailsBean)o2).getCourseTypeNoPrint();
			return right.compareTo(left);
		}
	};
}
