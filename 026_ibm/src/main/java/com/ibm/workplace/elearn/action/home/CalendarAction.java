/*
 * Prepares the student calendar page. It keeps a CalendarWizard in the session under "wizard" so
 * that its CalendarDataBean and paged schedule last between requests. The first visit, or a visit
 * where the session holds some other object under that key, creates a new wizard. Usually the bean
 * is refreshed with the current user's entries. When the bean's view or the view parameter is
 * viewCourse, the action instead moves the stored schedule to a requested page or loads this
 * week's activities, and puts the schedule in the request.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class CalendarAction extends LMSAction {

    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws
            MethodCheckException,
            IOException,
            ServletException,
            ServiceException,
            SystemBusinessException,
            MappingException,
            SQLException,
            BusinessException {

        // get jsp wizard data to the session if not already present
        String page = request.getParameter("view");
        CalendarDataBean calendarDataBean = null;
        CalendarWizard calendarWizard = null;

        // getWizard comes from LMSAction. A missing value or an object of another type is replaced
        // by a new CalendarWizard stored under "wizard", the same key that
        // CalendarForm.prepopulate reads.
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof CalendarWizard)) {

            // wizard / calendardata object not in the session yet
            calendarWizard = new CalendarWizard();
            calendarDataBean = new CalendarDataBean(request);
            calendarWizard.setCalendarDataBean(calendarDataBean);

            HttpSession session = request.getSession();
            session.setAttribute("wizard", calendarWizard);

        } else {
            if (wizard != null && wizard instanceof CalendarWizard) {
                // grab the pieces from the wizard    
                calendarWizard = (CalendarWizard) wizard;
                calendarDataBean = calendarWizard.getCalendarDataBean();
            }
        }

        PageIterator schedule = null;

        // The bean is null only when a stored wizard holds none. In that case nothing is loaded
        // and the forward happens without a schedule attribute.
        if (calendarDataBean != null) {

            // The default branch runs unless the bean's stored view or the view parameter equals
            // viewCourse. getView is dereferenced directly, so the bean is expected to hold a
            // non-null view.
            if (!calendarDataBean.getView().equals("viewCourse")
                && (page == null || !page.equals("viewCourse"))) {

                // usual use case the user is logged in and activities for the current oid are retrieved
                String oid = null;
                // A session with no user, or a user with no oid, gets an empty oid rather than
                // null. The bean then reloads its entries in the request's language as a STUDENT
                // view.
                User user = JspUtil.getUser(request);
                if (user != null) {
                    oid = user.getOid();
                }
                if (oid != null) {
                    calendarDataBean.setOid(oid);
                } else {
                    calendarDataBean.setOid("");
                }

                calendarDataBean.setOidType("STUDENT");
                calendarDataBean.refreshCalendarEntries(
                    JspUtil.getLanguageAsString(request));
            } else {

                // view = viewCourse equate to a return from the view course action	

                CalendarForm calendarForm = (CalendarForm) form;
                String userEvent = calendarForm.getUserEvent();

                // The userEvent "page" means a paging request, and data holds the page number as
                // text; for example, "2" moves the wizard's stored schedule to page 2. This needs
                // an earlier request through the other branch to have stored a schedule, and
                // non-numeric data makes parseInt throw NumberFormatException.
                if (userEvent != null && userEvent.equals("page")) {

                    // toolbar selection.. getData will have the page number
                    int pageNumber = Integer.parseInt(calendarForm.getData());
                    schedule = calendarWizard.getSchedule();
                    schedule.getPageByNumber(pageNumber);
                } else {

                    // direct reentry via the View Course button and return				
                    // get the list of activities for the upcoming week	

                    I18nFacade facade = JspUtil.getFacade(request);
                    Locale locale = JspUtil.getLocale(request);
                    String language = JspUtil.getLanguageAsString(request);

                    // The oid defaults to empty, but getTimezonePreference below is called on user
                    // directly, so this branch expects a logged-in user.
                    String oid = "";
                    User user = JspUtil.getUser(request);
                    if (user != null) {
                        oid = user.getOid();
                    }

                    // The start of today is computed from the request locale and the user's
                    // time-zone preference, and is passed as the start of the weekly query. The
                    // third argument is null.
                    Date beginOfToday =
                        facade.getBeginOfDay(
                            locale,
                            user.getTimezonePreference(),
                            new Date());

                    CalendarUIModule calMod =
                        (CalendarUIModule) ServiceLocator.getService(
                            "com.ibm.workplace.elearn.module.CalendarUIModule");
                    schedule =
                        calMod.getThisWeeksActivities(
                            oid,
                            beginOfToday,
                            null,
                            language);

                    // The new iterator is registered for paging and kept in the wizard, so a later
                    // "page" request can move through it without querying again.
                    JspUtil.initializePageIterator(request, schedule, false);
                    calendarWizard.setSchedule(schedule);

                }
                // If the parameter was viewCourse, storing it keeps later requests on this branch
                // even when they send no view parameter. Any other value sends the next request
                // back to the default branch.
                if (page != null) {
                    calendarDataBean.setView(page);
                }

                // Only this branch sets the schedule and nav attributes; the default branch leaves
                // both unset.
                request.setAttribute("schedule", schedule);
                request.setAttribute("nav", "studenthome.calendar");
            }
        }
        return mapping.findForward("success");
    }
}
