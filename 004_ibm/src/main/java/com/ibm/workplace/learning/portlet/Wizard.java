/*
 * A HashMap keyed by the string constants below, with no behaviour of its own beyond the map;
 * ViewController fetches one from the session attribute "wizard" and stores the switcher view list
 * under SWITCHER_VIEWS.
 */
package com.ibm.workplace.learning.portlet;

import java.util.HashMap;

public class Wizard
    extends HashMap
{
    private static final long serialVersionUID = 1L;

    public static final String ENROLLED_COURSES = "enrolledCourses";

    public static final String RECOMMENDED_COURSES = "recommendedCourses";

    public static final String SWITCHER_VIEWS = "switcherViews";

    public static final String SCHEDULED_ACTIVITIES = "scheduledActivities";

    public static final String USER_CATEGORIES = "userCategories";

    public static final String USER_SELECTED_CATEGORY = "userSelectedCategory";

    public static final String USER_PROFILESINCATEGORY = "userProfilesInCategory";

    public static final String LEARNING_PLAN = "myLearningPlan";

}
