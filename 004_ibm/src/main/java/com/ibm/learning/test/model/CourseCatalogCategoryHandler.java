/*
 * Supplies a JSF table of catalog categories fetched from BrowseCatalog and remembers the category
 * name and id last browsed. getModel loads the "All" categories on first use, and each browse
 * replaces the list along with the current name and id.
 */
package com.ibm.learning.test.model;

import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class CourseCatalogCategoryHandler extends CustomTable{
	private DataModel categoryModel;

	private List categories;
	private int noOfRows = 10;
	private int firstRowIndex = 0;
	private String currentCat;
	private String currentId;
	/**
	 * Field initializers run before the constructor body, so ROOT is ready when the constructor
	 * copies it into currentCat.
	 */
	private final String ROOT = getResourceBundle().getString("root");
	
	public CourseCatalogCategoryHandler() {
		super.noOfRows = noOfRows;	
		this.currentCat = ROOT;
	}
	
	public DataModel getModel() {	
		if (categoryModel == null) {categoryModel = new ListDataModel();}
		
		if (categories == null)	{browse("All");}
		
		categoryModel.setWrappedData(categories);
		
		return categoryModel;		
	}
	
	public void setModel(DataModel model) {
		categoryModel = model;
	}
	
	public void setCategories(List categories) {
		this.categories = categories;
	}	
	
    public String getCurrentCat() {
		return currentCat;
	}

	public void setCurrentCat(String currentCat) {
		this.currentCat = currentCat;
	}

	public void browse(String value){
		categories = new BrowseCatalog().browseCategory(value,"");
		
		setCurrentCat(ROOT);
		setCurrentId("0");
	}
	
	public void browse(String id, String value){
		// An empty name is treated as "All" and then shown as ROOT; for example, browse("12", "")
		// fetches browseCategory("All", "12") and leaves currentCat as ROOT and currentId as "12".
		if ("".equals(value)) {value = "All";}
		
		categories = new BrowseCatalog().browseCategory(value,id);
		if (value.equals("All"))
			value = ROOT;
		
		setCurrentCat(value);
		setCurrentId(id);
	}

	public String getCurrentId() {
		return currentId;
	}

	public void setCurrentId(String currentId) {
		this.currentId = currentId;
	}
    
}
