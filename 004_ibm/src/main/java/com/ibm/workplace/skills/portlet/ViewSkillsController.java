/*
 * Tiles controller that fills a list model kept in the session under matchSkillsList with two
 * options, one for viewing courses and one for viewing jobs. Their labels come from
 * PortletUtil.getString with keys in nls.Skills. The same model object is reused across requests,
 * so whatever reads that attribute sees the refreshed options.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class ViewSkillsController extends ControllerSupport implements Controller, SkillsConst {

    public ViewSkillsController() {
        super();
    }

    public void perform(ComponentContext tileContext, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
            throws ServletException {

        // getSession() creates a session when none exists, so the model always has somewhere to be
        // stored.
        HttpSession session = request.getSession();

        DefaultExtendedListModel model = null;

        // Reuse the session's list model, emptied, or create and store a new one
        if (session.getAttribute("matchSkillsList") == null) {
            model = new DefaultExtendedListModel();
            session.setAttribute("matchSkillsList", model);
        } else {
            model = (DefaultExtendedListModel) session.getAttribute("matchSkillsList");
            // Clearing first keeps the list at exactly two options; without it, each render would
            // append another pair.
            model.clear();
        }

        // The order of these two calls fixes the order of the options in the list.
        model.addElement(new Option("skills.viewCourses", PortletUtil.getString(request, "matchSkills.courses.option1", "nls.Skills")));
        model.addElement(new Option("skills.viewJob", PortletUtil.getString(request, "matchSkills.courses.option2", "nls.Skills")));

    }

}
