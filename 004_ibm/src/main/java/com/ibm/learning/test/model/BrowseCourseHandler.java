/*
 * Supplies a JSF table of courses taken from the BrowseBean bound to #{browse}, together with the
 * current category name and the course count. getCourses runs the bean's course browse once,
 * caches its course list and records the list's size. getModel wraps that cache in a
 * ListDataModel. browse records the chosen category and, if courses were already loaded, re-reads
 * the bean's course list without running the course browse again.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class BrowseCourseHandler extends CustomTable{
	private DataModel courseModel;

	private List courses;
	private int noOfRows = 3;
	private int firstRowIndex = 0;
	private int noOfPageLinks = 10;
	private boolean ascending = false;
	private String currentCat;
	private int noOfCourses = 0;
		
	public BrowseCourseHandler() {
		super.noOfRows = noOfRows;
		// Starts at the localized root label from the inherited resource bundle until browse sets
		// a category.
		currentCat = getResourceBundle().getString("root");
	}
	
	public DataModel getModel() {	
		if (courseModel == null) {courseModel = new ListDataModel();}
			
		courseModel.setWrappedData(getCourses());
		
		return courseModel;		
	}
	
	public void setModel(DataModel model) {
		courseModel = model;
	}
	
	public DataModel getSortedCourseModel(){
		if (courseModel == null) {courseModel = new ListDataModel();}
		
		List cartContent = getCourses();
		
		courseModel.setWrappedData(cartContent);		
		
		return courseModel;				
	}
	
	public List getCourses() {
		if (courses == null) {
			courses = new ArrayList();
			
			FacesContext fCtx = FacesContext.getCurrentInstance();
			ValueBinding viewHandlerBean = fCtx.getApplication().
				createValueBinding("#{browse}");
			BrowseBean test = (BrowseBean)viewHandlerBean.getValue(fCtx);
			test.browseCourse();
			
			courses = test.getCourseList();
			// Keeps getNoOfCourses in step with the cached list.
			setNoOfCourses(courses.size());
		}
		return courses;
	}
	
	public void setCourses(List courses) {
		this.courses = courses;
	}
	
	private void clearAll(){
		// Requires courses to be non-null; browse calls this only after checking that.
		courses.clear();
		courseModel = null;
	}
	
	public void browse(String id, String value){
		setCurrentCat(value);
		// Before the first getCourses there is no cache to refresh, so only the category name
		// changes.
		if (courses != null){
			clearAll();
			
			FacesContext fCtx = FacesContext.getCurrentInstance();
			ValueBinding viewHandlerBean = fCtx.getApplication().
				createValueBinding("#{browse}");
			BrowseBean test = (BrowseBean)viewHandlerBean.getValue(fCtx);
			
			courses = test.getCourseList();
			setNoOfCourses(courses.size());
		}			
	}
	
	public String getCurrentCat() {
		return currentCat;
	}
	public void setCurrentCat(String currentCat) {
		this.currentCat = currentCat;
	}
	public int getNoOfCourses() {
		return noOfCourses;
	}
	public void setNoOfCourses(int noOfCourses) {
		this.noOfCourses = noOfCourses;
	}
}
