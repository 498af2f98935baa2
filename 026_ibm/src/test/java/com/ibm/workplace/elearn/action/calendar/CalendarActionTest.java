/*
 * Alice opens the calendar from the student home, changes its view, and then requests it without a
 * nav key. After each step the test reads the CalendarData kept under the session's "wizard" key.
 * With a nav key the result forwards to the layout page; without one it forwards to the popup JSP.
 */
package com.ibm.workplace.elearn.action.calendar;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.view.CalendarData;

import org.junit.Test;

/**
 * The learner's calendar opens in the layout and changes its view; asked for without a navigation key
 * it shows in its popup page.
 */
public class CalendarActionTest
{
    @Test
    public void calendarChangesItsViewAndOpensAsPopupWithoutNavKey() throws Exception
    {
        TestServer.Client alice = new TestServer.Client("alice");
        alice.get("/login.do");
        // Opened from the home page with no view parameter, the calendar is expected to start on
        // "viewWeek".
        TestServer.Result home = alice.get("/homeCalendar.do?nav=studenthome.calendar");
        assertEquals(home.toString(), "/jsp/layout.jsp", home.forward);
        assertEquals("viewWeek", ((CalendarData) alice.session.get("wizard")).getCalendarDataBean().getView());

        TestServer.Result month = alice.get("/calendar.do?nav=studenthome.calendar&view=viewMonth");
        assertEquals(month.toString(), "/jsp/layout.jsp", month.forward);
        assertEquals("viewMonth", ((CalendarData) alice.session.get("wizard")).getCalendarDataBean().getView());

        // Only the missing nav parameter separates this request from the month request, and it
        // picks the popup page.
        TestServer.Result popup = alice.get("/calendar.do?view=viewDay");
        assertEquals(popup.toString(), "/jsp/calendar/calendarPopup.jsp", popup.forward);
    }
}
