/*
 * Holds JSF value-binding expression strings of the form "#{name}" for managed beans, plus one
 * plain number, so several classes can name the same beans. The private constructor keeps the
 * class from being instantiated.
 */
package com.ibm.learning.Utils;

/**
 * This class exists to hold the constants for backing bean variables and such so
 * that they may be referenced from several places.
 */
public class BackingBeanConstants {

	private BackingBeanConstants() {
	}

	public static final String COURSE = "#{course}";

	public static final String SEARCH = "#{search}";

	public static final String DETAILS = "#{details}";

	public static final String COURSES = "#{courses}";

	/**
	 * BreadCrumbHelper binds its crumb list through this expression before also putting it in
	 * request scope.
	 */
	public static final String TRAIL = "#{trail}";
	public static final String COURSE_HANDLER = "#{courseHandler}";
	public static final String SEARCH_BY_COURSE = "#{pc_SearchByCourse}";
	/**
	 * An int, not an expression, so it cannot be resolved as a binding.
	 */
	public static final int LISTBOX_SIZE = 10;

	public static final String COURSE_CATALOG_HANDLER = "#{courseCatalogHandler}";
	public static final String COURSE_CATALOG_CATEGORY_HANDLER = "#{courseCatalogCategoryHandler}";
	public static final String BROWSE_HANDLER = "#{browseCategoryHandler}";
	public static final String BROWSE_COURSE_HANDLER = "#{browseCourseHandler}";
	public static final String INVITE_HANDLER = "#{inviteHandler}";
	public static final String BC_HELPER = "#{crumbHelper}";
	public static final String OFFERINGS_HANDLER = "#{offeringsHandler}";

	public static final String CUSTOM_FIELD_HANDLER = "#{pc_CustomFieldHandler}";
}
