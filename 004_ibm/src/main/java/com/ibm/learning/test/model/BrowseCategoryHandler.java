/*
 * Supplies a JSF table of catalog categories taken from the BrowseBean registered under #{browse}.
 * getCategories loads the list on first use and caches it, and getModel wraps that cached list in
 * a ListDataModel for the view. Each browse overload clears the cache and passes the chosen
 * category, and in one overload its id, to the bean. It then reruns the bean's category browse and
 * then its course browse, and keeps the bean's new category list.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class BrowseCategoryHandler extends CustomTable{
	private DataModel categoryModel;

	private List categories;
	private int noOfRows = 10;
	private int firstRowIndex = 0;
	private int noOfPageLinks = 10;
	private boolean ascending = false;
	
	public BrowseCategoryHandler() {
		// Copies the page size of 10 into the superclass field, because this class's own noOfRows
		// field shadows it.
		super.noOfRows = noOfRows;
	}
	
	public DataModel getModel() {	
		if (categoryModel == null) {categoryModel = new ListDataModel();}
				
		// The list is rewrapped on every call, so the model shows the current category list,
		// including one that browse has replaced.
		categoryModel.setWrappedData(getCategories());
		
		return categoryModel;		
	}
	
	public void setModel(DataModel model) {
		categoryModel = model;
	}
	
	public DataModel getSortedCourseModel(){
		if (categoryModel == null) {categoryModel = new ListDataModel();}
		
		List cartContent = getCategories();
		
		categoryModel.setWrappedData(cartContent);		
		
		return categoryModel;				
	}
	
	public List getCategories() {
		if (categories == null) {
			categories = new ArrayList();
			FacesContext fCtx = FacesContext.getCurrentInstance();
			ValueBinding viewHandlerBean = fCtx.getApplication().
				createValueBinding("#{browse}");
			BrowseBean test = (BrowseBean)viewHandlerBean.getValue(fCtx);
												
			// The bean's category list is read only after both browseCategory and browseCourse
			// have run.
			test.browseCategory();
			test.browseCourse();
			
			categories = test.getCategoryList();
		}		
		return categories;
	}
	
	public void setCategories(List categories) {
		this.categories = categories;
	}
	
	public void browse(String value){
		clearAll();
		FacesContext fCtx = FacesContext.getCurrentInstance();
		ValueBinding viewHandlerBean = fCtx.getApplication().
			createValueBinding("#{browse}");
		BrowseBean test = (BrowseBean)viewHandlerBean.getValue(fCtx);
											
		test.setCurrentCategory(value);
		test.browseCategory();
		test.browseCourse();
		
		categories = test.getCategoryList();	
	}
	
	private void clearAll(){
		if (categories != null){
			categories.clear();
		}
		// Dropping the model makes the next getModel build a fresh ListDataModel.
		categoryModel = null;
	}
	
	public void browse(String id, String value){
		clearAll();
		
		FacesContext fCtx = FacesContext.getCurrentInstance();
		
		ValueBinding viewHandlerBean = fCtx.getApplication().
			createValueBinding("#{browse}");
		BrowseBean test = (BrowseBean)viewHandlerBean.getValue(fCtx);
											
		test.setCurrentCategory(value);
		test.setCurrentCatId(id);
		test.browseCategory();
		test.browseCourse();			
		
		categories = test.getCategoryList();
	}	
}
