/*
 * Holds string keys and small int codes for the advanced course and user search screens as public
 * static final fields. The class has no behaviour, and its private constructor stops it from being
 * instantiated. String and int constants like these are inlined at compile time into the classes
 * that use them, so changing a value means recompiling those classes too.
 */
package com.ibm.learning.test.model;

public class AdvancedSearchConstants {
    
    //Advanced Search pattern for Course and User
    public static final String ADV_COURSE_BUNDLE = "nls.CourseCatalogPortletResource";
    /**
     * Both bundle constants hold the same value, so course and user searches load the same
     * resource bundle.
     */
    public static final String ADV_USER_BUNDLE = "nls.CourseCatalogPortletResource";
    
    /**
     * Each value below is a literal key string, so callers that compare against it are
     * case-sensitive.
     */
    public static final String SELECTION_CRITERIA = "selectionCriteria";
    
    public static final String CATEGORIES = "categories";
    public static final String TYPES ="types";
    public static final String TITLE = "title";
    public static final String ID = "id";
    public static final String CITY = "city";
    public static final String DESCRIPTION ="descriptionText";
    public static final String STATE_PROVINCE="stateProvince";
    public static final String COUNTRY = "country";
    /**
     * TYPE_DROPDOWN (2) and TYPE_TEXTBOX (1, declared further down) are distinct int codes and
     * must stay different from each other.
     */
    public static final int TYPE_DROPDOWN=2;
    public static final String TYPE="type";
    public static final String START_DATE="startDate";
    public static final String END_DATE="endDate";
    
    /**
     * These six strings are option values and are kept distinct from one another.
     */
    public static final String CONTAINS="contains";
    public static final String DOES_NOT_CONTAIN="doesNotContain";
    public static final String EXACT_MATCH="exactMatch";
    public static final String SEARCH_ANY="any";
    public static final String SEARCH_COURSE="course";
    public static final String SEARCH_CURRICULUM="curriculum";
    public static final String SEARCH_CERTIFICATE="certificate";
    public static final String SEARCH_KEYWORD="keyword";
    
    //User Search pattern
    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";
    public static final String USER_ID = "userID";
    public static final String COMMON_NAME = "commonName";
    public static final String STATE = "state";
    public static final String OFFICE_PHONE = "officePhone";
    public static final String EMAIL = "email";
    public static final String ORGANISATION = "organisation";
    public static final String DEPT_NO = "deptNo";
    public static final String ROLE = "role";
    public static final String SKILL = "skill";
    
    //Advanced Search Session Check pattern
    public static final String SHOW_ADV_SESSION_CC = "showAdvSearchCourseCatalog";
    
    public static final int TYPE_TEXTBOX=1;
    
    /**
     * The private constructor leaves the class usable only as a holder of its static fields.
     */
    private AdvancedSearchConstants(){ }
    
    
}
