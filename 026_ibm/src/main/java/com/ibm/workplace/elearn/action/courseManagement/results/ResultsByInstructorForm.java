package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.LMSActionForm;

/**
 *
 * The form submitted from a Course Search.
 *
**/
public class ResultsByInstructorForm extends LMSActionForm 
{         
   private static final long serialVersionUID = 1L;
    
   /**
    * Course id chosen in the search results. It is null until submitted, and the action rejects
    * null, empty or "-1".
    */
   private String mSelectedId = null;
   /**
    * Course name, passed with the id when the action looks up the course name.
    */
   private String mSelectedCourse = null;
  
   /**
   * Default constructor
   */
   public ResultsByInstructorForm()
   {
   }

   /**
   * Sets the course id selected from the search results list.
   */  
   public void setSelectedId(String courseId) 
   {
      mSelectedId = courseId;
   }

   /**
   * Gets the selected course id from the search results list.
   */  
   public String getSelectedId() 
   {
       return mSelectedId;
   }
   
   /**
    * Sets the course name selected from the search results list.
    */  
    public void setSelectedCourse(String selectedCourse) 
    {
       mSelectedCourse = selectedCourse;
    }

    /**
    * Gets the name of the course selected from the search results list.
    */  
    public String getSelectedCourse() 
    {
       return mSelectedCourse;
    }

}
