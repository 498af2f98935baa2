/*
 * Builds a group requirement with a minimum set of 1 and one course added without an index. It
 * renders the requirement to a DOM element and checks that its only Courses element holds that one
 * Course, with Id attribute C1.
 */
package com.ibm.workplace.elearn.api.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A group requirement of a curriculum, written into the reply of a catalog search.
 */
public class GroupRequirementElementTest
{
    @Test
    public void courseAddedWithoutIndexGoesInsideCourses() throws Exception
    {
        CourseElement course = new CourseElement();
        course.setId("C1");
        GroupRequirementElement group = new GroupRequirementElement();
        group.setMinimumSet(1);
        group.addCourseElement(course);

        NodeList courses = group.createElement().getElementsByTagName("Courses");
        assertEquals(1, courses.getLength());
        // getElementsByTagName searches all descendants, so this counts Course elements at any
        // depth under Courses.
        NodeList inside = ((Element) courses.item(0)).getElementsByTagName("Course");
        assertEquals(1, inside.getLength());
        assertEquals("C1", ((Element) inside.item(0)).getAttribute("Id"));
    }
}
