/*
 * Struts form carrying the job oid chosen on the modify jobs and skills page.
 */
package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

public class ModifyJobsSkillsForm extends ActionForm
{
   private static final long serialVersionUID = 1L; // serial version id
   /**
    * Read on the jobSelect event; null until bound.
    */
   private String jobSelection = null;

   public ModifyJobsSkillsForm () {
      super();
   }

   public String getJobSelection ()
   {
      return jobSelection;
   }

   public void setJobSelection (String job)
   {
      jobSelection = job;
   }
}
