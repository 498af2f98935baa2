/*
 * Base for the catalog page beans, holding shared parameter names, scope keys, outcomes and image
 * paths. Before rendering it checks the request for a catalog-entry link and, when one is present,
 * jumps to the course details view. It also reads and writes the browse and search flags through
 * the #{browseStarted} and #{searchStarted} bindings, and picks the text direction from the
 * language.
 */
package com.ibm.learning.catalog;

import com.ibm.learning.Utils.LearningBoolean;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public class CourseCatalogJSFBean extends AbstractRequestJSFBean {
	/**
	 * These three names serve both as the request parameters globalInit reads and as the
	 * request-scope keys it copies them to.
	 */
	public static final String CATALOG_ENTRY_OID = "catalogEntryOid";

	public static final String OFFERING_OID = "offeringOid";

	public static final String COURSE_TYPE = "courseType";

	public static final String VIEW_ROOT = "/";

	public static final String VIEW_COURSE_DETAILS = "courseDetails";

	public static final String MAIN_PAGE = "viewMainPage";

	public static final String MYLEARNING_RESOURCE = "nls.MyLearning";

	public static final String VIEW_MAIN_PAGE = "mainPage";

	public static final String DETAILS_BEAN = "detailsBean";

	public static final String CRUMB_ROOT = "0";

	public static final String CRUMB_ROOT_PARENT = "-1";

	public static final String ALL = "All";

	public static final String CRUMB_BEANS = "breadCrumbBeans";

	public static final String BREAD_CRUMBS = "breadCrumbs";

	public static final String CATEGORY_NAME = "CatName";

	public static final String CATEGORY_ID = "CatId";

	public static final String CATEGORY_NAME_URL = "categoryName";

	public static final String CATEGORY_ID_URL = "categoryId";

	public static final String CATEGORY_INDEX = "catIndex";

	public static final String RESET_PAGE = "resetPage";

	public static final String TRUE = "true";

	public static final String FALSE = "false";

	public static final String ADD_TO_FOLDER = "addToFolder";

	public static final String VIEW_DETAILS = "viewDetails";

	public static final String IS_SORT = "sortHide";

	public static final String IMG_CERTIFICATE = "/images/Certificate.gif";

	public static final String IMG_CURRICULUM = "/images/curriculum.gif";

	public static final String IMG_BLENDED_COURSE = "/images/Blended.gif";

	public static final String IMG_VIRTUAL_CLASSROOM = "/images/VirtualClassroom.gif";

	public static final String IMG_PHYSICAL = "/images/PhysicalClassroom.gif";

	public static final String IMG_SELF_PACED = "/images/SelfPaced.gif";

	public static final String INVITATION_PAGE = "redirecInvMainPage";

	public void globalInit() {
		String catalogEntryOID = (String) this.requestParam
				.get(CATALOG_ENTRY_OID);
		String offeringOID = (String) this.requestParam.get(OFFERING_OID);
		String courseType = (String) this.requestParam.get(COURSE_TYPE);
		// Both the entry id and the course type are required; offeringOid is not checked. Example:
		// catalogEntryOid and courseType both present trigger the jump, while catalogEntryOid
		// alone leaves the request untouched.
		if (catalogEntryOID != null && courseType != null) {
			requestScope.put(CATALOG_ENTRY_OID, catalogEntryOID);
			requestScope.put(OFFERING_OID, offeringOID);
			requestScope.put(COURSE_TYPE, courseType);

			// A fresh root for the view id "/" replaces the tree restored for this request before
			// navigating.
			UIViewRoot newRoot = facesContext.getApplication()
					.getViewHandler().createView(facesContext, VIEW_ROOT);
			FacesContext.getCurrentInstance().setViewRoot(newRoot);
			FacesContext.getCurrentInstance().renderResponse();

			// The courseDetails outcome is resolved with an empty from-action, so the navigation
			// rules decide the target view.
			FacesContext.getCurrentInstance()
					.getApplication()
					.getNavigationHandler()
					.handleNavigation(FacesContext.getCurrentInstance(), "",
							VIEW_COURSE_DETAILS);

		}
	}

	/**
	 * Called by beforePhase for RENDER_RESPONSE, which skips it once the response is already
	 * complete.
	 */
	public void beforeRenderResponse() {
		globalInit();
	}

	/**
	 * Get method to determine if the browse catalog was selected
	 * 
	 * @return boolean
	 */
	public boolean isBrowseStarted() {
		return ((LearningBoolean) getFacesContext().getApplication()
				.createValueBinding("#{browseStarted}").getValue(
						getFacesContext())).booleanValue();
	}

	/**
	 * Set method to determine if the browse catalog was selected
	 * 
	 * @param newHideBrowse
	 */
	public void setBrowseStarted(boolean newHideBrowse) {
		// Wraps the flag in a LearningBoolean, because isBrowseStarted casts the bound value to
		// that type.
		getFacesContext().getApplication().createValueBinding(
				"#{browseStarted}").setValue(getFacesContext(),
				new LearningBoolean(newHideBrowse));
	}

	/**
	 * Get method to determine if the search catalog was selected
	 * 
	 * @return boolean
	 */
	public boolean isSearchStarted() {
		return ((LearningBoolean) getFacesContext().getApplication()
				.createValueBinding("#{searchStarted}").getValue(
						getFacesContext())).booleanValue();
	}

	/**
	 * Set method to determine if the search catalog was selected
	 * 
	 * @param newShowSearch
	 */
	public void setSearchStarted(boolean newShowSearch) {
		getFacesContext().getApplication().createValueBinding(
				"#{searchStarted}").setValue(getFacesContext(),
				new LearningBoolean(newShowSearch));
	}

	/**
	 * Get method for Direction: RTL for Arabic and Hebrew, LTR otherwise
	 * 
	 * @return String
	 */
	public String getDirection() {
		String language = getLanguage();
		// Example: "ar" or "iw" gives "rtl", "en" gives "ltr". getLanguage must not return null
		// here.
		if (language.equals("ar") || language.equals("iw")) {
			return "rtl";
		} else {
			return "ltr";
		}
	}
}
