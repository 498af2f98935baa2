/*
 * Drives the formatting tags through mocked pages and reads what each tag wrote. Each test
 * instance has one request and one StringWriter, which all of its pages share. Durations and
 * course status come from request attributes that the helpers set. Dates are passed to the tag
 * directly and compared with the JDK's own short date-time format in the same zone, shifted by the
 * zone's savings when the date's daylight state differs from today's.
 */
package com.ibm.workplace.learning.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.portlet.Mocks;

import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import org.junit.Test;

/**
 * The tag library's formatting rules: durations, dates with their daylight saving correction,
 * and the enrollment status icons.
 */
public class FormattingTagsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty writer and
     * request, and a helper's return holds only the output of that test's one tag.
     */
    private final StringWriter out = new StringWriter();

    private final HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());

    private PageContext page() throws Exception {
        return Mocks.page(request, out);
    }

    /**
     * Takes any object so the tests can hand the tag a Long, an Integer or a String under the same
     * attribute.
     */
    private String duration(Object seconds) throws Exception {
        request.setAttribute("duration", seconds);
        FormatDurationTag tag = new FormatDurationTag();
        tag.setPageContext(page());
        tag.setName("duration");
        tag.doStartTag();
        return out.toString();
    }

    @Test
    public void durationsAreWrittenAsHoursMinutesAndSeconds() throws Exception {
        // 3725 seconds is 1 hour (3600), 2 minutes (120) and 5 seconds, each part padded to two
        // digits.
        assertEquals("01:02:05", duration(Long.valueOf(3725)));
    }

    @Test
    public void hoursAreNotCappedAndPartsAboveNineAreNotPadded() throws Exception {
        // 360659 seconds is 100 hours (360000) with 659 left over, which is 10 minutes and 59
        // seconds.
        assertEquals("100:10:59", duration(Integer.valueOf(360659)));
    }

    @Test
    public void aDurationThatIsNoNumberWritesNothing() throws Exception {
        // The same digits as a String count as no number, and the tag writes nothing.
        assertEquals("", duration("3725"));
    }

    private String date(Date date, TimeZone zone) throws Exception {
        FormatDateTag tag = new FormatDateTag();
        tag.setPageContext(page());
        tag.setDate(date);
        tag.setTimeZone(zone);
        tag.setLocale(Locale.ENGLISH);
        tag.setType("both");
        tag.setStyle(DateFormat.SHORT);
        tag.doStartTag();
        return out.toString();
    }

    /**
     * The expected text is the platform's SHORT date plus SHORT time for English, in the given
     * zone.
     */
    private static String shortDateTime(Date date, TimeZone zone) {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.ENGLISH);
        format.setTimeZone(zone);
        return format.format(date);
    }

    @Test
    public void aDateInAZoneWithoutDaylightSavingIsShownAsIs() throws Exception {
        Date date = new Date(1200000000000L);
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // UTC has no daylight saving, so the tag's output must equal the plain format with no
        // shift.
        assertEquals(shortDateTime(date, utc), date(date, utc));
    }

    /**
     * A date whose daylight saving state differs from today's is moved by the zone's savings, so
     * it shows the wall-clock time it had when it was set.
     */
    @Test
    public void aDateInTheOtherDaylightSavingStateIsCorrected() throws Exception {
        TimeZone zone = TimeZone.getTimeZone("America/New_York");
        // The expected result depends on whether the zone is in daylight time on the day the test
        // runs.
        boolean now = zone.inDaylightTime(new Date());
        Calendar calendar = Calendar.getInstance(zone);
        calendar.set(2020, Calendar.JANUARY, 15, 10, 0, 0);
        // Steps month by month from a fixed start until the date's daylight state differs from
        // today's; in a zone that switches twice a year this takes at most about half a year.
        while (zone.inDaylightTime(calendar.getTime()) == now) {
            calendar.add(Calendar.MONTH, 1);
        }
        Date date = calendar.getTime();
        // If today is in daylight time, the chosen date is in standard time and is moved forward
        // by the savings, an hour in this zone. If today is in standard time, the date is moved
        // back by the same amount.
        long shift = now ? zone.getDSTSavings() : -zone.getDSTSavings();
        assertEquals(shortDateTime(new Date(date.getTime() + shift), zone), date(date, zone));
    }

    private String status(int enrollmentStatus, String oid) throws Exception {
        Course course = new Course();
        course.setEnrollmentStatus(enrollmentStatus);
        course.setCatalogEntryOid(oid);
        // Course type "2" and a title with an ampersand; the link must carry the title encoded
        // twice, so & becomes %26 and then %2526, and a space becomes + and then %2B.
        course.setCourseType("2");
        course.setTitle("Java & XML");
        request.setAttribute("course", course);
        request.setAttribute("wpsBaseURL", "/wps");
        DisplayCourseStatusTag tag = new DisplayCourseStatusTag();
        tag.setPageContext(page());
        tag.setName("course");
        // Only doEndTag runs, because the status tag writes all of its output at the end.
        tag.doEndTag();
        return out.toString();
    }

    @Test
    public void theStatusIconLinksToTheProgressOfTheCourse() throws Exception {
        // Status 4 with a catalog entry oid gives the Completed icon wrapped in a link to the
        // course's progress.
        String output = status(4, "CE1");
        assertTrue(output, output.startsWith("<a href=\"/wps/myportal?spf_strutsAction="));
        assertTrue(output, output.indexOf("courseProgress") > 0 && output.indexOf("Java%2B%2526%2BXML") > 0);
        assertTrue(output, output.indexOf("src=\"/wps/images/icons/Completed.gif\"") > 0);
        assertTrue(output, output.endsWith("></a>"));
    }

    @Test
    public void aCourseWithoutCatalogEntryGetsAnIconWithoutLink() throws Exception {
        // Without a catalog entry oid there is nothing to link to, so the output starts directly
        // with the image.
        assertTrue(status(0, null).startsWith("<img border=\"0\" src=\"/wps/images/icons/NotStarted.gif\""));
    }

    @Test
    public void anUnknownStatusShowsNoIcon() throws Exception {
        // Status 7 maps to no icon, and the tag writes nothing at all.
        assertEquals("", status(7, "CE1"));
    }
}
