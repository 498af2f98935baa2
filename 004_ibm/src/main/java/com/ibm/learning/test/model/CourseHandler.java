/*
 * Exposes the course list from the search bean to a JSF table as a DataModel, optionally sorted by
 * name, number or type. The list is fetched once through the #{search} value binding and cached in
 * courses. getModel and getSortedCourseModel both wrap that same list in the single courseModel
 * instance. The three sort actions only change sortBy and ascending; the order is applied the next
 * time getSortedCourseModel runs. Paging over the model comes from CustomTable.
 */
package com.ibm.learning.test.model;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

/**
 * Sorting search results
 */
public class CourseHandler extends CustomTable
{
    /**
     * Direction for the current sort key. It starts false while sortBy is already on name, so the
     * first sortByName call flips it to true and gives ascending order.
     */
    private boolean ascending = false;
    
    private static final int SORT_BY_NAME   = 0;
    private static final int SORT_BY_NUMBER = 1;
    private static final int SORT_BY_TYPE   = 2;
    
    /**
     * Selects the comparator pair that sortCourses uses. Only the three SORT_BY constants are
     * handled; any other value leaves the list in its existing order.
     */
    private int sortBy = SORT_BY_NAME;
    protected DataModel courseModel;
    private List courses;
    
    public void setColl(Collator coll)
    {
    	
    }
    
    public DataModel getModel()
    {
        if (courseModel == null)
            courseModel = new ListDataModel();
        // The list is rewrapped on every call, so a list replaced through setCourses shows up
        // without resetting the model.
        courseModel.setWrappedData(getCourses());
        return courseModel;
    }
    public void setModel(DataModel model)
    {
        courseModel = model;
    }
    
    public DataModel getSortedCourseModel()
    {
        if (courseModel == null)
            courseModel = new ListDataModel();
        
        List courseList = getCourses();
        // Sorts the cached list itself rather than a copy, so the order also holds for later
        // getModel calls.
        sortCourses(courseList);
        
        courseModel.setWrappedData(courseList);
        return courseModel;
    }
      
    
    public List getCourses()
    {
        // The search bean is looked up only while courses is null, and the cached list is reused
        // until setCourses replaces it. If getCourseList returns null, the lookup repeats on the
        // next call.
        if (courses == null)
        {
            courses = new ArrayList();
        
            FacesContext context = FacesContext.getCurrentInstance();
            SearchBean sb = (SearchBean) context.getApplication().createValueBinding("#{search}").getValue(context);
            
            courses = sb.getCourseList();
        }
            
        return courses;
    }
    
    public void setCourses(List list) {
        courses = list;
    }

    public String sortByName()
    {
        // Calling again on the active key reverses the order, while switching from another key
        // starts ascending. For example, from number ascending, one call gives name ascending and
        // a second gives name descending.
        if (sortBy == SORT_BY_NAME)
            ascending = !ascending;
        else 
        {
            sortBy = SORT_BY_NAME;
            ascending = true;
        }
        return "";
    }

    public String sortByNumber()
    {
        if (sortBy == SORT_BY_NUMBER)
            ascending = !ascending;
        else
        {
            sortBy = SORT_BY_NUMBER;
            ascending = true;
        }
        return "";
    }

    public String sortByType()
    {
        if (sortBy == SORT_BY_TYPE)
            ascending = !ascending;
        else
        {
            sortBy = SORT_BY_TYPE;
            // Unlike name and number, switching to type starts in descending order; a second call
            // then makes it ascending.
            ascending = false;
        }
        return "";
    }

    private void sortCourses(List courses)
    {
        switch (sortBy)
        {
            case SORT_BY_NAME:
                Collections.sort(courses, ascending ? ASC_NAME_COMPARATOR : DESC_NAME_COMPARATOR);
                break;
            case SORT_BY_NUMBER:
                Collections.sort(courses, ascending ? ASC_NUMBER_COMPARATOR : DESC_NUMBER_COMPARATOR);
                break;
            case SORT_BY_TYPE:
                Collections.sort(courses, ascending ? ASC_TYPE_COMPARATOR : DESC_TYPE_COMPARATOR);
                break;
        }
    }

    /**
     * Each comparator casts both elements to CourseBean and calls String.compareTo on one field.
     * The list must therefore hold only CourseBean objects with non-null values in that field. The
     * descending versions swap the operands rather than negating the result.
     */
    private static final Comparator ASC_NAME_COMPARATOR = new Comparator()
    {
        public int compare(Object courseBean1, Object courseBean2)
        {
            String courseName1 = ((CourseBean) courseBean1).getMCourseName();
            String courseName2 = ((CourseBean) courseBean2).getMCourseName();
            return courseName1.compareTo(courseName2);
        }
    };

    private static final Comparator DESC_NAME_COMPARATOR = new Comparator()
    {
        public int compare(Object courseBean1, Object courseBean2)
        {
            String courseName1 = ((CourseBean) courseBean1).getMCourseName();
            String courseName2 = ((CourseBean) courseBean2).getMCourseName();
            return courseName2.compareTo(courseName1);
        }
    };

    private static final Comparator ASC_NUMBER_COMPARATOR = new Comparator()
    {
        public int compare(Object courseBean1, Object courseBean2)
        {
            String courseNumber1 = ((CourseBean) courseBean1).getMCourseNumber();
            String courseNumber2 = ((CourseBean) courseBean2).getMCourseNumber();
            return courseNumber1.compareTo(courseNumber2);
        }
    };

    private static final Comparator DESC_NUMBER_COMPARATOR = new Comparator()
    {
        public int compare(Object courseBean1, Object courseBean2)
        {
            String courseNumber1 = ((CourseBean) courseBean1).getMCourseNumber();
            String courseNumber2 = ((CourseBean) courseBean2).getMCourseNumber();
            return courseNumber2.compareTo(courseNumber1);
        }
    };

    private static final Comparator ASC_TYPE_COMPARATOR = new Comparator()
    {
        public int compare(Object courseBean1, Object courseBean2)
        {
            String courseType1 = ((CourseBean) courseBean1).getMCourseType();
            String courseType2 = ((CourseBean) courseBean2).getMCourseType();
            return courseType1.compareTo(courseType2);
        }
    };

    private static final Comparator DESC_TYPE_COMPARATOR = new Comparator()
    {
        public int compare(Object courseBean1, Object courseBean2)
        {
            String courseType1 = ((CourseBean) courseBean1).getMCourseType();
            String courseType2 = ((CourseBean) courseBean2).getMCourseType();
            return courseType2.compareTo(courseType1);
        }
    };
}
