/*
 * Curriculum-creation wizard state that reuses every field and accessor of CreateCourseWizard.
 */
package com.ibm.workplace.elearn.action.catalog;

public class CreateCurriculumWizard extends CreateCourseWizard
{
   private static final long serialVersionUID = 1L;
}
