package com.ibm.workplace.elearn.contentmanager;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The import type values of the content manager.
 */
public class CMConstantsTest
{
    @Test
    public void rejectAndCourseStructureUpdateDiffer()
    {
        assertNotEquals(CMConstants.REJECT_UPDATE, CMConstants.COURSE_STRUCT_UPDATE);
    }
}
