/*
 * Tiles controller that rebuilds the job chooser for the modify jobs and skills page from session
 * data left by ModifyJobsSkillsAction. It refills one list model kept in the session with a row
 * per job in the selected user's job map, selects the row matching the desired job oid the action
 * stored, then removes that oid so it applies to one render only.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class ModifyJobsSkillsController extends ControllerSupport implements Controller, SkillsConst
{

   /**
    * Fills the job chooser with the jobs of the selected user.
    */
   public void perform
   (ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException
   {
      HttpSession session = request.getSession(true);
      PortletUtil.getLtpaToken(request);
      DefaultExtendedListModel choicerList=null;
      // The model lives in the session across renders and is cleared here so rows from the
      // previous render do not remain.
      if (session.getAttribute("modifyJobsSkillsJobList") == null) {
         choicerList = new DefaultExtendedListModel();
         session.setAttribute("modifyJobsSkillsJobList", choicerList);
      } else {
         choicerList = (DefaultExtendedListModel)session.getAttribute("modifyJobsSkillsJobList");
         choicerList.clear();
      }

      // determine which row is currently selected in the chooser, if any
      String selectedValueOid = (String)session.getAttribute("modifyJobsSkillsDesiredJobSelection");
      // Defaults to row 0, the first job, when no desired oid was stored or none matches.
      int selectedIndex = 0;


      // get the jobs assigned to the user
      HashMap selectedUserJobs = (HashMap) session.getAttribute("selectedUserJobs");

      if (selectedUserJobs != null) {
         // Rows follow the map's iteration order and i counts rows in that same order, so the
         // index found for the desired job is its row.
         Iterator iterator = selectedUserJobs.values().iterator();
         //add the user's jobs to the model
         for (int i = 0 ; i < selectedUserJobs.size(); i++) {
            Job job = (Job)iterator.next();
            if (selectedValueOid != null && job.getOid().equals(selectedValueOid)) {
                            selectedIndex = i;
                        }
            choicerList.addElement(new Option(job.getOid(), job.getName()));
         }
      }

      //set selected job in choicer
      choicerList.setSelectionInterval(selectedIndex, selectedIndex, null);
      session.removeAttribute("modifyJobsSkillsDesiredJobSelection");
   }

}
