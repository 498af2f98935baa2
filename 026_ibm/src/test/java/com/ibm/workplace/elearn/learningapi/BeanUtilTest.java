/*
 * Checks that BeanUtil.makeVL turns two TrackingRemarkBeans into a ValuesList with one row per
 * bean in list order, whose PROGRESS_OID, LOCATION and REMARK columns hold each bean's progress
 * oid, location and remark.
 */
package com.ibm.workplace.elearn.learningapi;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.ValuesList;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;

import java.util.Arrays;

import org.junit.Test;

/**
 * Beans turned into rows of their table's columns.
 */
public class BeanUtilTest
{
    @Test
    public void trackingRemarksGoToTheirColumns() throws Exception
    {
        TrackingRemarkBean first = new TrackingRemarkBean("REMARK1");
        first.setProgressOid("PROGRESS1");
        first.setLocation("page 3");
        first.setRemark("Read again");
        TrackingRemarkBean second = new TrackingRemarkBean("REMARK2");
        second.setProgressOid("PROGRESS1");
        second.setLocation("page 7");
        second.setRemark("Done");

        ValuesList rows = BeanUtil.makeVL(Arrays.asList(new Object[] { first, second }));
        // The cursor is moved to the first row before any read; next then steps to the second
        // bean's row.
        rows.first();
        assertEquals("PROGRESS1", rows.getString("PROGRESS_OID"));
        assertEquals("page 3", rows.getString("LOCATION"));
        assertEquals("Read again", rows.getString("REMARK"));
        rows.next();
        assertEquals("page 7", rows.getString("LOCATION"));
        assertEquals("Done", rows.getString("REMARK"));
    }
}
