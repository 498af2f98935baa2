package com.ibm.workplace.wcm.services.activity;

import static org.junit.Assert.assertFalse;

import com.ibm.workplace.wcm.services.config.WCMConfig;

import org.junit.After;
import org.junit.Test;

/**
 * The activity service keeps finished pages in memory only when its output includes memory.
 */
public class ActivityServiceImplTest
{
    @After
    public void tearDown()
    {
        // the shipped output, both, is what an unset setting gives
        WCMConfig.setProperty("profile.output", "both");
    }

    @Test
    public void fileOnlyOutputHasAnEmptyQueue()
    {
        WCMConfig.setProperty("profile.output", "file");
        ActivityServiceImpl service = new ActivityServiceImpl();
        service.init(null);

        assertFalse(service.queueIterator().hasNext());
    }
}
