/*
 * Checks two rules of the data beans. Courses order by code regardless of case, and a string
 * enumeration resolves its exact value to the single registered constant while rejecting other
 * spellings.
 */
package com.ibm.workplace.learning.lms.data.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.learning.lms.data.invites.InvitationErrorType;

import org.junit.Test;

/**
 * Rules of the data beans: catalog order of courses, and the enumerations sent as strings.
 */
public class DataRulesTest {

    private static Course course(String code) {
        Course course = new Course();
        course.setCode(code);
        return course;
    }

    @Test
    public void coursesCompareByCodeIgnoringCase() {
        assertTrue(course("ABC101").compareTo(course("abd100")) < 0);
        assertEquals(0, course("abc101").compareTo(course("ABC101")));
        // A course with a null code compares equal to another course here, and comparing a course
        // with a plain String also yields zero.
        assertEquals(0, course(null).compareTo(course("ABC101")));
        assertEquals(0, course("ABC101").compareTo("ABC101"));
    }

    @Test
    public void enumerationsResolveTheirValuesToOneInstance() {
        assertSame(SortOrder.DESCENDING, SortOrder.fromString("DESCENDING"));
        assertSame(InvitationErrorType.TYPE_ALREADY_INVITED, InvitationErrorType.fromValue("TYPE_ALREADY_INVITED"));
        try {
            // Lower case fails because the lookup table is keyed by the exact upper-case value.
            SortOrder.fromValue("descending");
            fail("values are matched exactly");
        } catch (IllegalArgumentException expected) {
        }
    }
}
