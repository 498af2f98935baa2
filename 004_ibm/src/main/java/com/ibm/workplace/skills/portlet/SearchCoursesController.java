/*
 * Prepares the course-search tile before it renders by sizing the session's table model to the
 * stored result list and by building the type choice list once per session. The row count comes
 * from the "searchCoursesResult" list that SearchCoursesAction stores, or is 0 when no list is
 * present, so table rows line up with the list indexes the action reads back on return. The type
 * options carry the numeric values that the action turns into type criteria.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class SearchCoursesController extends ControllerSupport implements Controller, SkillsConst {

    /**
     * Constructor for SearchCoursesController.
     */
    public SearchCoursesController() {
        super();
    }

    /**
     * @see org.apache.struts.tiles.Controller#perform(ComponentContext,
     *      HttpServletRequest, HttpServletResponse, ServletContext)
     */
    public void perform(ComponentContext tctx, HttpServletRequest request,
            HttpServletResponse response, ServletContext servletContext) throws ServletException,
            IOException {
        int size = 0;

        // A missing list, as after a new search is opened or after a failed search, gives zero
        // rows.
        ArrayList data = (ArrayList) request.getSession().getAttribute("searchCoursesResult");
        if (data != null) {
            size = data.size();
        }

        // Store table size

        DefaultExtendedTableModel tbm = (DefaultExtendedTableModel) request.getSession()
                .getAttribute("searchCoursesData");
        // The model is created once per session with 4 columns and afterwards only has its row
        // count changed, so the same instance stays in the session.
        if (tbm == null) {
            tbm = new DefaultExtendedTableModel(size, 4);
            request.getSession().setAttribute("searchCoursesData", tbm);
        } else {
            tbm.setRowCount(size);
        }

        // The list is built only when absent, so its labels are read from the resource bundle on
        // the first request of the session and are not refreshed later.
        if (request.getSession().getAttribute("searchCoursesTypeList") == null) {
            DefaultExtendedListModel lst = new DefaultExtendedListModel();
            // "Any" (6) comes first, then "course" (5), then the single types 0 to 4; values 5 and
            // 6 are the ones SearchCoursesAction maps to type ranges.
            Option anyOpt = new Option(Integer.toString(6),
                    PortletUtil.getString(request, "control.value.catalogSearch.type.any"));
            lst.addElement(anyOpt);
            Option courseOpt = new Option(
                    Integer.toString(5), PortletUtil
                            .getString(request, "control.value.catalogSearch.type.course"));
            lst.addElement(courseOpt);
            Option curOpt = new Option(Integer.toString(0),
                    PortletUtil.getString(request, "control.value.catalogSearch.type.curriculum"));
            lst.addElement(curOpt);
            Option cerOpt = new Option(Integer.toString(1),
                    PortletUtil.getString(request, "control.value.catalogSearch.type.certificate"));
            lst.addElement(cerOpt);
            Option onlineOpt = new Option(Integer.toString(2),
                    PortletUtil.getString(request, "control.value.catalogSearch.type.onlineCourse"));
            lst.addElement(onlineOpt);
            Option classOpt = new Option(Integer.toString(3),
                    PortletUtil.getString(request, "control.value.catalogSearch.type.classroomCourse"));
            lst.addElement(classOpt);
            Option lvcOpt = new Option(Integer.toString(4),
                    PortletUtil.getString(request, "control.value.catalogSearch.type.lvcCourse"));
            lst.addElement(lvcOpt);

            request.getSession().setAttribute("searchCoursesTypeList", lst);
        }

    }

}
