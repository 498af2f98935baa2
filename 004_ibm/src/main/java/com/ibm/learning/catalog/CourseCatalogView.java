package com.ibm.learning.catalog;

import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.learning.Utils.BreadCrumbUtil;
import com.ibm.learning.test.model.CourseCatalogCategoryHandler;
import com.ibm.learning.test.model.CourseCatalogHandler;
import com.ibm.learning.test.model.DetailsBean;

import java.util.ResourceBundle;

import javax.faces.component.UINamingContainer;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlInputTextarea;
import javax.faces.component.html.HtmlSelectOneMenu;

/**
 * Main catalog page bean. It picks the category from the request, runs browse, search, sort and
 * paging on the shared handlers, and keeps the breadcrumb trail and the request-scope category in
 * step.
 */
public class CourseCatalogView extends CourseCatalogJSFBean {
	protected HtmlInputTextarea textarea1;

	// Variable to hold catalog category
	private String courseCat;

	// Variable to hold search input
	private String courseInput;

	// Variable to hold course catalog handler
	private CourseCatalogHandler courseCatalogHandler;

	// Variable to hold course catalog category handler
	private CourseCatalogCategoryHandler courseCatalogCategoryHandler;

	// Variable use to determine if user has clicked on catalog options
	private boolean startCourseSearch = false;

	// Field details
	private DetailsBean detailBean;

	// Variable to determine if basic search links are active
	private boolean basicSearch = true;

	// Variable to determine if advanced search links are active
	private boolean advancedSearch = false;

	// Bread Crumbs variables
	private BreadCrumbUtil bcUtil = null;

	// Current language of the portlet
	private String currentLang = this.getLanguage();

	protected HtmlGraphicImage courseTypeIcon;

	protected HtmlScriptCollector scriptCollector1;

	// Components used for left panel
	protected UINamingContainer leftBrowserPane;

	protected UINamingContainer searchResults;

	protected HtmlForm form1;

	protected HtmlSelectOneMenu selectMenu;

	/**
	 * These defaults, "All" and the root id "0", stay in effect when no category parameters
	 * arrive.
	 */
	private String catName = CourseCatalogView.ALL;

	private String catId = CourseCatalogView.CRUMB_ROOT;

	/**
	 * Default Constructor.
	 * 
	 * Select 'All' categories by default if no sorting event occurred.
	 */
	public CourseCatalogView() {
		// Use category id and name as passed in the request.
		String jspCatName = (String) this.requestParam
				.get(CATEGORY_NAME_URL);
		// Category sources, in priority order: categoryName/categoryId browse that category.
		// Otherwise CatName/CatId only set the fields and the trail. Otherwise the root or current
		// category is used. In each case both name and id must be non-empty.
		String jspCatId = (String) this.requestParam.get(CATEGORY_ID_URL);
		if (jspCatName != null && jspCatName.length() > 0 && jspCatId != null
				&& jspCatId.length() > 0) {
			catName = jspCatName;
			catId = jspCatId;
			// Browse this category
			browseCategoryAction(catName, catId);
		} else {
			jspCatName = (String) this.requestParam.get(CATEGORY_NAME);
			jspCatId = (String) this.requestParam.get(CATEGORY_ID);
			if (jspCatName != null && jspCatName.length() > 0
					&& jspCatId != null && jspCatId.length() > 0) {
				catName = jspCatName;
				catId = jspCatId;
				// No browse runs here; the handlers keep their current listing.
				getBcUtil().updateTrail(catId);
			} else {
				// The details view passes Breadcrumbs on return request.
				Object objBreadCrumb = requestScope
						.get(CourseCatalogView.BREAD_CRUMBS);
				// Breadcrumbs passed back by the details view mean nothing more is done, so
				// catName and catId keep their defaults.
				if (objBreadCrumb == null) {

					String isSort = (String) this.requestParam.get(IS_SORT);
					// On a sort request the handler's current category is kept, rather than
					// jumping to the root.
					if (isSort != null && isSort.equals(CourseCatalogView.TRUE)) {
						catId = this.getCourseCatalogCategoryHandler()
								.getCurrentId();
					}
					getBcUtil().updateTrail(catId);

					// Browse the root category
					if (isSearchStarted()
							|| (isSort != null && isSort
									.equals(CourseCatalogView.TRUE))) {
						// Do nothing
					} else {
						// The root is browsed only on first arrival, not during an active search
						// or a sort. The flags then switch to browse mode.
						this.getCourseCatalogCategoryHandler().browse(
								CourseCatalogView.ALL);
						this.getCourseCatalogHandler().browse("",
								CourseCatalogView.ALL);
						setBrowseStarted(true);
						setSearchStarted(false);
					}

				}
			}
		}
		// The search last chosen, basic or advanced, as the session keeps it
		advancedSearch = TRUE.equals(sessionScope.get("showAdvSearchCourseCatalog"));
		basicSearch = !advancedSearch;
	}

	/**
	 * Utility method that initializes and returns bcUtil object.
	 * 
	 * @return BreadCrumbUtil
	 */
	private BreadCrumbUtil getBcUtil() {
		if (bcUtil == null) {
			bcUtil = new BreadCrumbUtil();
		}
		return bcUtil;
	}

	/**
	 * Get method for the courseCat category
	 * 
	 * @return String
	 */
	public String getCourseCat() {
		return courseCat;
	}

	/**
	 * Set method for courseCat category used for search
	 * 
	 * @param newCourseCat
	 *            String
	 */
	public void setCourseCat(String newCourseCat) {
		courseCat = newCourseCat;
	}

	/**
	 * Get method for the course input search
	 * 
	 * @return String
	 */
	public String getCourseInput() {
		return courseInput;
	}

	/**
	 * Set method for courseInput used for search
	 * 
	 * @param newCourseInput
	 *            String
	 */
	public void setCourseInput(String newCourseInput) {
		courseInput = newCourseInput;
	}

	/**
	 * Key of course catalog handler
	 * 
	 * @return CourseCatalogHandler
	 */
	private CourseCatalogHandler getCourseCatalogHandler() {
		if (this.courseCatalogHandler == null) {
			// Resolved once from #{courseCatalogHandler}; every action in this bean uses that same
			// instance.
			this.courseCatalogHandler = (CourseCatalogHandler) getFacesContext()
					.getApplication().createValueBinding(
							"#{courseCatalogHandler}").getValue(
							getFacesContext());
		}
		return this.courseCatalogHandler;
	}

	/**
	 * Key of course catalog category handler
	 * 
	 * @return CourseCatalogCategoryHandler
	 */
	private CourseCatalogCategoryHandler getCourseCatalogCategoryHandler() {
		if (this.courseCatalogCategoryHandler == null) {
			this.courseCatalogCategoryHandler = (CourseCatalogCategoryHandler) getFacesContext()
					.getApplication().createValueBinding(
							"#{courseCatalogCategoryHandler}").getValue(
							getFacesContext());
		}
		return this.courseCatalogCategoryHandler;
	}

	/**
	 * Operation from the browseHTML link hyperlink action.
	 * 
	 * @return ActionResult
	 */
	public String browseCategoryAction() {
		return browseCategoryAction(catName, catId);
	}

	/**
	 * Operation from the browse Catalog Category Link Action
	 */
	private String browseCategoryAction(String catName, String catId) {
		// Reset the page when browsing a new category
		String resetParam = (String) this.requestParam
				.get(CourseCatalogView.RESET_PAGE);
		// Only resetPage=false keeps the current page and sort. An absent value or any other value
		// resets to row 0 and sort 0.
		if (resetParam != null
				&& resetParam.equals(CourseCatalogView.FALSE)) {
			// Don't change page
		} else {
			this.getCourseCatalogHandler().setFirstRowIndex(0);
			this.getCourseCatalogHandler().setSortBy(0);
		}

		// Browse the desired category
		this.getCourseCatalogCategoryHandler().browse(catId, catName);
		this.getCourseCatalogHandler().browse(catId, catName);
		
		// Update breadCrumb request scoped value
		getBcUtil().updateTrail(catId);

		// Set request scope values
		setBrowseStarted(true);
		setSearchStarted(false);
		// The category is put into request scope with the rest of the state so the rendered page
		// shows the same category. The session flag stays the string "false", which hides advanced
		// search.
		requestScope.put(CATEGORY_ID, catId);
		requestScope.put(CATEGORY_NAME, catName);
		this.getSession().setAttribute("showAdvSearchCourseCatalog",
				"false");
		return "";
	}

	/**
	 * Operation from the courseSearchBtn button action.
	 * 
	 * @return ActionResult
	 */
	public String courseSearchBtnAction() {
		// Searches with the bound input and category; the flags then switch to search mode.
		this.getCourseCatalogHandler().search(getCourseInput(),
				getCourseCat());
		setSearchStarted(true);
		setBrowseStarted(false);
		this.getSession().setAttribute("showAdvSearchCourseCatalog",
				"false");
		return "";
	}

	/**
	 * Operation to go to next page when a listed is paged.
	 * 
	 * @return Always empty.
	 */
	public String getNext() {
		// Despite the get prefix, each call scrolls the handler by one page, so every EL read of
		// this property moves the list.
		requestScope.put(CourseCatalogView.CATEGORY_ID, catId);
		requestScope.put(CourseCatalogView.CATEGORY_NAME, catName);
		this.getCourseCatalogHandler().scrollNext();
		getBcUtil().updateTrail(catId);
		return "";
	}

	/**
	 * Operation to go to previous page when a listed is paged.
	 * 
	 * @return Always empty.
	 */
	public String getPrevious() {
		requestScope.put(CourseCatalogView.CATEGORY_ID, catId);
		requestScope.put(CourseCatalogView.CATEGORY_NAME, catName);
		this.getCourseCatalogHandler().scrollPrevious();
		getBcUtil().updateTrail(catId);
		return "";
	}

	/**
	 * Operation to got to last page when a list is paged.
	 * 
	 * @return Always empty.
	 */
	public String getLast() {
		requestScope.put(CourseCatalogView.CATEGORY_ID, catId);
		requestScope.put(CourseCatalogView.CATEGORY_NAME, catName);
		this.getCourseCatalogHandler().scrollLast();
		getBcUtil().updateTrail(catId);
		return "";
	}

	/**
	 * Operation to got to first page when a list is paged.
	 * 
	 * @return Always empty.
	 */
	public String getFirst() {
		requestScope.put(CourseCatalogView.CATEGORY_ID, catId);
		requestScope.put(CourseCatalogView.CATEGORY_NAME, catName);
		this.getCourseCatalogHandler().scrollFirst();
		getBcUtil().updateTrail(catId);
		return "";
	}

	/**
	 * Operation from the viewDetails knob action.
	 * 
	 * @return ActionResult
	 */
	public String viewDetailsAction() {
		// catIndex must be a decimal index into the handler's current course list. A missing or
		// non-numeric value throws NumberFormatException, and an out-of-range value throws from
		// List.get.
		String strIndex = (String) this.requestParam
				.get(CourseCatalogView.CATEGORY_INDEX);
		DetailsBean details = (DetailsBean) this.getCourseCatalogHandler()
				.getCourses().get(Integer.parseInt(strIndex));
		// The chosen course goes to the details view under "detailsBean", together with the
		// category, so the view can return to it.
		requestScope.put(CourseCatalogView.DETAILS_BEAN, details);
		requestScope.put(CourseCatalogView.CATEGORY_ID, catId);
		requestScope.put(CourseCatalogView.CATEGORY_NAME, catName);

		return CourseCatalogView.VIEW_DETAILS;
	}

	/**
	 * Used for the advanced search link
	 * 
	 * @return String
	 */
	public String advancedSearchLinkAction() {
		// Ends with advancedSearch true and basicSearch false, whatever they were before.
		if (!advancedSearch) {
			advancedSearch = !advancedSearch;
		}
		if (basicSearch) {
			basicSearch = !basicSearch;
		}
		this.getSession().setAttribute("showAdvSearchCourseCatalog", "true");
		return "";
	}

	/**
	 * Used for basic search link
	 * 
	 * @return String
	 */
	public String basicSearchLinkAction() {
		// Ends with advancedSearch false and basicSearch true, whatever they were before.
		if (advancedSearch) {
			advancedSearch = !advancedSearch;
		}
		if (!basicSearch) {
			basicSearch = !basicSearch;
		}
		this.getSession().setAttribute("showAdvSearchCourseCatalog", "false");
		return "";
	}

	/**
	 * Get method to determine if the catalog was selected
	 * 
	 * @return boolean
	 */
	public boolean isStartCourseSearch() {
		return startCourseSearch;
	}

	/**
	 * Set method to determine if the catalog was selected
	 * 
	 * @param newHideTypeCourse
	 */
	public void setStartCourseSearch(boolean newHideTypeCourse) {
		// startCourseSearch is held per instance, so this changes only this bean's value.
		startCourseSearch = newHideTypeCourse;
	}

	/**
	 * Get method for advanced search variable
	 * 
	 * @return boolean
	 */
	public boolean isAdvancedSearch() {
		return advancedSearch;
	}

	/**
	 * Set method for advanced search variable
	 * 
	 * @param newAdvancedSearch
	 */
	public void setAdvancedSearch(boolean newAdvancedSearch) {
		advancedSearch = newAdvancedSearch;
	}

	/**
	 * Get method for basic search variable
	 * 
	 * @return boolean
	 */
	public boolean isBasicSearch() {
		return basicSearch;
	}

	/**
	 * Set method for basic search variable
	 * 
	 * @param newBasicSearch
	 */
	public void setBasicSearch(boolean newBasicSearch) {
		basicSearch = newBasicSearch;
	}

	/**
	 * Get method for retrieving resource bundle
	 * 
	 * @return ResourceBundle
	 */
	private ResourceBundle getResource() {
		// Loads nls.MyLearning for the bean's locale on each call. A missing bundle throws
		// MissingResourceException.
		return ResourceBundle.getBundle(CourseCatalogView.MYLEARNING_RESOURCE,
				this.getLocale());
	}

	/**
	 * Get method to retrieve the current language for portlet
	 * 
	 * @return String
	 */
	public String getCurrentLang() {
		return currentLang;
	}

	/**
	 * Set method to set the current language for portlet
	 * 
	 * @param newCurrentLang
	 */
	public void setCurrentLang(String newCurrentLang) {
		currentLang = newCurrentLang;
	}

	/**
	 * Get method for the managed bean details
	 * 
	 * @return Managed Bean
	 */
	public DetailsBean getDetailBean() {
		if (detailBean == null) {
			detailBean = (DetailsBean) getFacesContext()
					.getApplication()
					.createValueBinding("#{details}")
					.getValue(getFacesContext());
		}
		return this.detailBean;
	}

	/**
	 * Set method for the managed bean details
	 * 
	 * @param details
	 */
	public void setDetailBean(DetailsBean details) {
		this.detailBean = details;
	}

	/**
	 * Get method for UINamingContainer leftBrowserPane.
	 * 
	 * @return UINamingContainer
	 */
	public UINamingContainer getLeftBrowserPane() {
		if (leftBrowserPane == null) {
			leftBrowserPane = (UINamingContainer) findComponentInRoot("leftBrowserPane");
		}
		return leftBrowserPane;
	}

	/**
	 * Get method for UINamingContainer searchResults.
	 * 
	 * @return UINamingContainer
	 */
	public UINamingContainer getSearchResults() {
		if (searchResults == null) {
			searchResults = (UINamingContainer) findComponentInRoot("searchResults");
		}
		return searchResults;
	}

	/**
	 * Get method for the HtmlInputTextarea textarea1
	 * 
	 * @return HtmlInputTextarea
	 */
	public HtmlInputTextarea getTextarea1() {
		if (textarea1 == null) {
			textarea1 = (HtmlInputTextarea) findComponentInRoot("textarea1");
		}
		return textarea1;
	}

	/**
	 * Get method for the HtmlScriptCollector scriptCollector1
	 * 
	 * @return HtmlScriptCollector
	 */
	public HtmlScriptCollector getScriptCollector1() {
		if (scriptCollector1 == null) {
			scriptCollector1 = (HtmlScriptCollector) findComponentInRoot("scriptCollector1");
		}
		return scriptCollector1;
	}

	/**
	 * Get method for the HtmlForm form1
	 * 
	 * @return HtmlForm
	 */
	public HtmlForm getForm1() {
		if (form1 == null) {
			form1 = (HtmlForm) findComponentInRoot("form1");
		}
		return form1;
	}

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	/**
	 * Operation from the sortBtn button action.
	 * 
	 * @return ActionResult
	 */
	public String sortAction() {
		// The category is recorded after sorting so the re-rendered page stays on the same
		// category.
		this.getCourseCatalogHandler().sortCourses(true);
		requestScope.put(CourseCatalogView.CATEGORY_ID, catId);
		requestScope.put(CourseCatalogView.CATEGORY_NAME, catName);
		return "";
	}
}
