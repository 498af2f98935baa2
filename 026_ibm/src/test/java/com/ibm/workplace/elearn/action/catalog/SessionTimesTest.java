package com.ibm.workplace.elearn.action.catalog;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.elearn.TestServer;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The administrator gives a new offering's session its times in the session popup (bookingDetails.do), in a
 * session whose browser language is not supported (LoginAction's fallback locale, 24-hour; the user's
 * locale preference en_US lays the time fields out with AM/PM), opens the popup again and saves what it
 * proposes; then, with a 24-hour locale preference, saves a time posted without AM/PM. Each time keeps its
 * hour.
 */
public class SessionTimesTest
{
    @Test
    public void aSessionsTimesKeepTheirHourInTheLayoutOfTheUsersLocale() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        newOffering(admin, "Fire safety");
        // as LoginAction leaves the session of a browser language that is not supported; the user's locale
        // preference stays the language of the earlier login
        admin.session.put("org.apache.struts.action.LOCALE", LocaleUtil.createLocale("defaultLocale"));
        admin.session.put("language", LocaleUtil.createLocale("defaultLanguage"));

        Map typed = popup(admin);
        typed.putAll(fields("startHour", "2", "startMin", "30", "startAMPM", "PM", "endHour", "4", "endMin", "00", "endAMPM", "PM"));
        assertSaved(admin, typed, 14, 30);
        assertSaved(admin, popup(admin), 14, 30);

        admin.post("/prefs.do", fields("languagePreference", "en", "localePreference", "de_DE", "timezonePreference",
            ((User) admin.session.get("user")).getTimezonePreference(), "recordsPerPagePreference", "20"));
        Map withoutAmPm = popup(admin);
        withoutAmPm.remove("startAMPM");
        withoutAmPm.remove("endAMPM");
        withoutAmPm.putAll(fields("startHour", "15", "startMin", "45", "endHour", "17"));
        assertSaved(admin, withoutAmPm, 15, 45);
    }

    /** The popup of the offering's first session as its page posts it: the form's values after the form tag's prepopulate. */
    private static Map popup(TestServer.Client admin) throws Exception
    {
        TestServer.Result page = admin.get("/bookingDetails.do?userEvent=none&index=0");
        BookingDetailsForm form = (BookingDetailsForm) page.attributes.get("bookingDetailsForm");
        form.prepopulate(request(admin, page));
        return fields("userEvent", "save", "title", form.getTitle(), "startDay", "22", "startMonth", "12", "startYear", "2027",
            "startHour", form.getStartHour(), "startMin", form.getStartMin(), "startAMPM", form.getStartAMPM(),
            "endHour", form.getEndHour(), "endMin", form.getEndMin(), "endAMPM", form.getEndAMPM(), "duration", "1");
    }

    /** The popup's fields saved: it closes, and the session starts at the hour and minute in the user's time zone. */
    private static void assertSaved(TestServer.Client admin, Map fields, int hour, int minute) throws Exception
    {
        TestServer.Result saved = admin.post("/bookingDetails.do", fields);
        assertEquals(String.valueOf(((BookingDetailsForm) saved.attributes.get("bookingDetailsForm")).getErrorList()),
            "/jsp/closePopupWithSubmit.jsp", saved.forward);
        BookingHelper booking = ((CatalogOfferingsWizard) admin.session.get("wizard")).getSelectedBooking();
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone(((User) admin.session.get("user")).getTimezonePreference()));
        start.setTime(booking.getStartTime());
        assertEquals(hour + ":" + minute, start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE));
    }

    /** A course master with one classroom session of four hours, its course entry, and the page of a new offering of it. */
    private static void newOffering(TestServer.Client admin, String title) throws Exception
    {
        admin.postForm("/selectMasterType.do", "masterType", "course");
        admin.postForm("/selectMaster.do", "selectedMaster", "-1", "userEvent", "continue");
        ((CreateMasterWizard) admin.session.get("wizard")).getCurrentMaster().setUserPrefLang("en");
        admin.postForm("/createMasterDetails.do", "title", title, "code", "FS1", "description", "Safety", "lang", "en",
            "keywords", "safety", "unmodifiedKeywords", "", "expireDay", "", "expireMonth", "", "expireYear", "");
        admin.postForm("/createMasterPrereq.do", "userEvent", "continue");
        admin.postForm("/bookingRequirement.do", "userEvent", "save", "single", "false", "index", "-1", "requirementOid", "",
            "activityType", "resources.activityType.classroomCourse", "scheduleOnDay", "1", "days", "1", "hoursperday", "4",
            "blockType", "resources.blockType.lecture", "roomType", "resources.roomType.classroom", "instructorCount", "0", "comments", "");
        admin.get("/saveMaster.do?userEvent=browse");
        admin.postForm("/saveMaster.do", "userEvent", "save", "selectedFolderID", "0000000000000100MATR");
        String master = ((CreateMasterWizard) admin.session.get("wizard")).getCurrentMaster().getOid();

        admin.postForm("/selectCatalogEntryType.do", "entryType", "course");
        admin.postForm("/createCatalogEntrySelectMaster.do", "userEvent", "search", "keyword", "", "courseTitle", title, "courseCode", "", "courseType", "0");
        admin.get("/createCatalogEntrySelectMaster.do?userEvent=selection&expandID=" + master + "&type=1&subMode=courseDetails&selectedMasterID=" + master);
        admin.postForm("/createCatalogEntryDetails.do", "userEvent", "continue", "title", title, "description", "Safety", "lang", "en",
            "keywords", "safety", "unmodifiedKeywords", "safety", "expireDay", "", "expireMonth", "", "expireYear", "", "status", "2",
            "enrollMinString", "0", "enrollMaxString", "0", "emailContactEmailAddr", "", "selectedDiscussionView", "92", "selectedDiscussionType", "0");
        admin.postForm("/saveCatalogEntry.do", "userEvent", "save", "selectedFolderID", "0000000000000100OFTR");
        String entry = ((CreateCourseWizard) admin.session.get("wizard")).getCatalogEntry().getOid();

        admin.postForm("/catalogOfferings.do", "userEvent", "search", "keyword", "", "courseTitle", title, "courseCode", "", "courseType", "0");
        admin.get("/catalogOfferings.do?userEvent=selection&expandID=" + entry + "&type=1&subMode=courseDetails");
        admin.get("/catalogOfferings.do?userEvent=navigation&subMode=courseOfferings");
        admin.get("/catalogOfferings.do?userEvent=edit&subMode=courseOfferings");
    }

    /** The request that the popup's page is rendered with: the action's request attributes and the user's session. */
    private static HttpServletRequest request(final TestServer.Client client, final TestServer.Result page)
    {
        final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                return m.getName().equals("getAttribute") ? client.session.get(args[0]) : null;
            }
        });
        return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler()
        {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                if (m.getName().equals("getSession")) return session;
                if (m.getName().equals("getAttribute")) return page.attributes.get(args[0]);
                return null;
            }
        });
    }

    private static Object proxy(Class type, InvocationHandler handler)
    {
        return Proxy.newProxyInstance(SessionTimesTest.class.getClassLoader(), new Class[] { type }, handler);
    }

    private static Map fields(String... pairs)
    {
        Map fields = new HashMap();
        for (int i = 0; i < pairs.length; i += 2)
            if (pairs[i + 1] != null)
                fields.put(pairs[i], pairs[i + 1]);
        return fields;
    }
}
