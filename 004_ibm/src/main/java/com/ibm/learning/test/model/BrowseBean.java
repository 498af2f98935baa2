/*
 * Holds the state behind the catalog browse page and fills it from the catalog service delegate.
 * currentCategory chooses between the root and subcategory service calls, and currentCatId is the
 * id passed to the subcategory calls, so both are set before browsing. browseCourse wraps each
 * CourseDetail in a DetailsBean and stores it in courseList. browseCategory stores raw Category
 * objects in categoryList and records each category not seen before as a crumb in the session
 * breadcrumb list. Service exceptions are logged at SEVERE and leave the target list empty.
 */
package com.ibm.learning.test.model;

import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.Category;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This bean represents that logic and information behind the BrowseCatalog page.
 */
public class BrowseBean extends CourseCatalogJSFBean{
	/**
	 * The list starts empty rather than null, so getNumFound returns 0 before any browse.
	 */
	private ArrayList courseList = new ArrayList();
	/**
	 * This stays null until browseCategory finds categories or setCategoryList is called. Until
	 * then, getNumOfCategoriesFound returns the stored counter.
	 */
	private ArrayList categoryList;
	private int numFound = 0;
	/**
	 * The value "All" selects the root branch in both browse methods.
	 */
	private String currentCategory = "All";
	private String currentCatId = "All";
	
	private int numOfCategoriesFound = 0;
		
	/**
	 * Returns the List of found categories that can be browsed
	 */
	public List getCategoryList() {
		return categoryList;
	}
	
	
	/**
	 * The method called to browse a page displaying all the courses under a given category.<p>
	 * 
	 *  The results should be assigned to the instance variable courseList.<p>
	 */
	public void browseCourse() {
    			
		// A new delegate is obtained from the factory on every call.
		CourseCatalogServiceDelegate courseDelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();

		// Clearing first means a service exception or a null details array leaves an empty list
		// instead of the previous results. Because clear works on the same object, a list obtained
		// earlier from getCourseList is emptied too.
		if (courseList!=null) {
			courseList.clear();
		}
			        	
		try {
			// The test uses the display value currentCategory, not currentCatId.
			if(this.currentCategory.equals("All")){
				CourseDetailsResponse courseResponse = courseDelegate.getOfferingCatalogRootCourses(getLanguage());	
				
				CourseDetail[] details = courseResponse.getCourseDetails();
				if (null != details) {
					
					// A fresh list replaces the cleared one. Index i is the 0-based position
					// within this response.
					courseList = new ArrayList();
				  	
					for(int i =0; i < details.length; i++){	
						DetailsBean bean = new DetailsBean();
						bean.setDetails(details[i]);
						bean.setCourseType(details[i].getCourseType());
						bean.setOid(details[i].getCatalogEntryOid());
						bean.setIndex(i);
						courseList.add(bean);
					}
					
				}
			}else{
				// currentCatId is passed through unchanged, so its default "All" is sent if the
				// caller has not set it.
				CourseDetailsResponse courseResponse = courseDelegate.getOfferingCatalogSubCategoryCourses(this.currentCatId, getLanguage());
				CourseDetail[] details = courseResponse.getCourseDetails();	
	  		
				if (null != details) {
					courseList = new ArrayList();
							  	
					for(int i =0; i < details.length; i++){	
						DetailsBean bean = new DetailsBean();
						bean.setDetails(details[i]);
						bean.setCourseType(details[i].getCourseType());
						bean.setOid(details[i].getCatalogEntryOid());
						bean.setIndex(i);
						courseList.add(bean);
					}
						
				}
	  		}	    	
		} catch (LmsSecurityException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
			}
		} catch (LmsServiceException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
			}
		}

  		   	
    }
	
	/**
	 * The method should be called to display all the categories under a given category.<p>
	 * 
	 * Results should be assigned to categoryList
	 */
	public void browseCategory() {
		CourseCatalogServiceDelegate courseDelegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();
									  	
	  	Category categoryObj[] = null;			
	  	// As in browseCourse, clearing first keeps stale categories from surviving a failed or
	  	// empty lookup.
	  	if (categoryList!=null) {
  			categoryList.clear();
  		}	  			
	  	
  		// The helper reads and writes the session breadcrumb list, so crumbs added here persist
  		// across requests.
  		BreadCrumbHelper helper = new BreadCrumbHelper();

		// In the root branch, new crumbs get parent "0", the id of the root crumb that
		// BreadCrumbHelper seeds, so getTrail can climb to it.
		if(this.currentCategory.equals("All")){
  			
			//set the breadcrumb
	  		
	  			
	  		try {
	  			categoryObj = courseDelegate.getOfferingCatalogRootCategories(getLanguage());
	  						  			
	  			if (null != categoryObj) {
	  				categoryList = new ArrayList();
	  			  	
	  				for(int i =0; i < categoryObj.length; i++ ) {
	  					categoryList.add(categoryObj[i]);
	  					  // This check stops the same category from being added as a crumb twice
	  					  // when it is browsed again.
	  					  if(helper.findBreadCrumbBean(categoryObj[i].getCategoryId())==null){
                                            helper.addBreadCrumbBean(new BreadCrumbBean(categoryObj[i].getCategoryId(), categoryObj[i].getCategoryName(), "0"));
	  					}
				  }
	  				// The return happens only when root categories were found. A null result or an
	  				// exception falls through to the subcategory lookup below, which uses
	  				// currentCatId.
	  				return;
						  			
	  			}
	  						  			  				
	  		} catch (LmsSecurityException e) {
				if (LOGGER.isLoggable(Level.SEVERE)) {
					LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
				}
			} catch (LmsServiceException e) {
				if (LOGGER.isLoggable(Level.SEVERE)) {
					LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
				}
			}
		}
	  				
  		try {
	        categoryObj = courseDelegate.getOfferingCatalogSubCategories(this.currentCatId, getLanguage());
	  				
	  		if (null != categoryObj) {
	  			categoryList = new ArrayList();

	  			for(int i =0; i < categoryObj.length; i++ ) {
					categoryList.add(categoryObj[i]);
						
					if(helper.findBreadCrumbBean(categoryObj[i].getCategoryId())==null){
                                            // The parent is the category being browsed, which
                                            // links the child crumb into the trail.
                                            helper.addBreadCrumbBean(new BreadCrumbBean(categoryObj[i].getCategoryId(), categoryObj[i].getCategoryName(), this.currentCatId));
	  				}
			  	}
	  		}
	  	
	  	} catch (LmsSecurityException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, "err_LmsSecurityException", e);
			}
	  	} catch (LmsServiceException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, "err_LmsServiceException", e);
			}
	  	}
	  						  	  				  						
	}
	
	/**
	 * Returns the number of items found
	 */
	public int getNumFound() {
		
		// The count is recomputed from the list on each read, so a value passed to setNumFound is
		// returned only while courseList is null.
		if(courseList != null){
			numFound = courseList.size();
		}
		
		return numFound;
	}
	
	
	public void setNumFound(int numFound) {
		this.numFound = numFound;
	}
	
	
	public String getCurrentCategory() {
		return currentCategory;
	}
	
	
	public void setCurrentCategory(String currentCategory) {
		this.currentCategory = currentCategory;
	}
	
	
	public ArrayList getCourseList() {
		return courseList;
	}
	
	public void setCategoryList( ArrayList list){
		this.categoryList = list;
	}
	
	public int getNumOfCategoriesFound() {	
		// As with numFound, the list size overrides the stored value whenever categoryList is
		// non-null.
		if(categoryList != null){
			numOfCategoriesFound = categoryList.size();
		}
				
		return numOfCategoriesFound;
	}
	
	
	public void setNumOfCategoriesFound(int numOfCategoriesFound) {
		this.numOfCategoriesFound = numOfCategoriesFound;
	}
	
	
	public String getCurrentCatId() {
		return currentCatId;
	}
	
	public void setCurrentCatId(String currentCatId) {
		this.currentCatId = currentCatId;
	}
        
         private static final Logger LOGGER = 
        Logger.getLogger(BrowseBean.class.getName());
}
