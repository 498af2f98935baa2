/*
 * Runs the chat tag over an enrolled course with chat on, inside a mocked page, and checks the
 * anchor it writes around the body.
 */
package com.ibm.workplace.learning.taglib;

import static org.junit.Assert.assertTrue;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.portlet.Mocks;

import java.io.StringWriter;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The chat link around the body of an enrolled course whose chat is on.
 */
public class DisplayCourseChatTagTest {

    /** A curriculum's chat opens on the curriculum's details, keyed by its catalog entry. */
    @Test
    public void aCurriculumLinksToItsCurriculumDetails() throws Exception {
        StringWriter out = new StringWriter();
        HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());
        request.setAttribute("wpsBaseURL", "/wps");
        EnrolledCourse curriculum = new EnrolledCourse();
        curriculum.setChatEnabled(true);
        // Course type "0" with chat enabled is the case where the link must go to
        // curriculumDetails and carry a curriculumId built from this catalog entry oid.
        curriculum.setCourseType("0");
        curriculum.setCatalogEntryOid("CUR1");
        request.setAttribute("course", curriculum);
        DisplayCourseChatTag tag = new DisplayCourseChatTag();
        tag.setPageContext(Mocks.page(request, out));
        tag.setName("course");
        tag.setScope("request");
        // Both tag phases run, because the assertions need the opening anchor from the start tag
        // and the closing </a> from the end tag.
        tag.doStartTag();
        tag.doEndTag();
        String output = out.toString();
        assertTrue(output, output.indexOf("curriculumDetails") > 0 && output.indexOf("curriculumId") > 0);
        // The absence of "null" shows that every value the link is built from was found in the
        // request attributes.
        assertTrue(output, output.indexOf("null") < 0 && output.endsWith("</a>"));
    }
}
