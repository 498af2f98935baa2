/*
 * Builds the student welcome page: announcements for the user, a one-week agenda and a list of
 * enrollable offerings, each stored as a request attribute before forwarding to "success". The
 * agenda week is worked out from the current time shifted into the user's time zone and aligned to
 * the user's preferred first day of week. The facade then turns the week's first and last moments
 * into day bounds in that zone before the calendar module is queried. Both paged lists are set up
 * through JspUtil pagination from the request.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.module.AnnouncementsModule;
import com.ibm.workplace.elearn.module.CalendarUIModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WelcomeAction extends LMSAction
{
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse res) throws Exception
    {

        // Called only for its effect: with no argument, getSession creates a session when the
        // request has none.
        req.getSession();

        // modules and pages
        PageIterator pi = null;

        I18nFacade facade = JspUtil.getFacade(req);
        final Locale locale = JspUtil.getLocale(req);
        final String lang = JspUtil.getLanguageAsString(req);

        AnnouncementsModule annMod = (AnnouncementsModule) ServiceLocator
                .getService(AnnouncementsModule.SERVICE_NAME);
        // Get announcements
        final User user = JspUtil.getUser(req);
        req.setAttribute("announcements", annMod.getAnnouncementsForUser(user));

        // Get agenda
        final Date beginDate;
        final Date endDate;
        {
            // The preference is one-based, so subtracting 1 gives 0 for a Sunday start; a value
            // that does not parse leaves 0.
            int preferredStartDayOfWeek = 0;
            try
            {
                preferredStartDayOfWeek = Integer.parseInt(user.getStartDayPreference()) - 1;
            }
            catch (NumberFormatException nfe)
            {
                // use default of Sunday if the start day preference is not an acceptable integer
            }
            final Date now = new Date();
            final long nowInMillis = now.getTime();
            // days since the epoch, shifted so that Sunday is 0 (the epoch was a Thursday)
            final TimeZone tz = TimeZone.getTimeZone(user.getTimezonePreference());
            // Adding the zone offset before dividing by 86400000 ms, one day, makes the count
            // follow the user's local date. For example, at 02:00 UTC in a zone five hours behind,
            // the count is still the previous day.
            final long daysSinceEpoch = (nowInMillis + tz.getOffset(nowInMillis)) / 86400000L;
            // The day count is in the user's time zone. Example: at the epoch, with a start day
            // of 0, (0 + 4 - 0) % 7 = 4, four days after Sunday. With a start day of 1 it gives 3.
            final int dayOfWeek = (int) ((daysSinceEpoch + 4L
                    - preferredStartDayOfWeek) % 7L);
            // dayOfWeek runs 0 to 6 days into the week, so start steps back that many days and end
            // steps forward to the week's sixth day. For example, dayOfWeek 2 gives now minus 2
            // days to now plus 4 days; the largest product, 6 × 86400000, still fits in an int.
            final Date start = new Date(nowInMillis - 86400000 * dayOfWeek);
            final Date end = new Date(nowInMillis + 86400000 * (6 - dayOfWeek));

            // The user's time-zone preference is passed along so the bounds are taken in the
            // user's zone, not the server's.
            beginDate = facade.getBeginOfDay(locale, user.getTimezonePreference(), start);
            endDate = facade.getEndOfDay(locale, user.getTimezonePreference(), end);
        }

        CalendarUIModule calMod = (CalendarUIModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.CalendarUIModule");
        pi = calMod.getThisWeeksActivities(user.getOid(), beginDate, endDate,
                lang);
        JspUtil.initializePageIterator(req, pi, true);
        // pi is reassigned below, but the request attribute keeps this schedule iterator.
        req.setAttribute("schedule", pi);

        // Create lists
        OfferingsModule offMod = (OfferingsModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.OfferingsModule");

        pi = offMod.findEnrollableByUser(user.getOid(), JspUtil.getLanguageAsString(req), false);
        JspUtil.initializePageIterator(req, pi, true);
        req.setAttribute("recommendedCourses", pi);

        req.setAttribute("nav", "studenthome.welcome");

        return mapping.findForward("success");
    }
}
