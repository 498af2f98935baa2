/*
 * Checks id generation and serialization. A thousand GUIDs from GuidGenerator are all distinct and
 * all GUID_VALUE_LENGTH long. ObjectIDs from the helper that the factory configures survive a
 * write followed by a read. A string without the expected segments reads back as null instead of
 * throwing. An id whose count ends in a zero byte also round-trips.
 */
package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.GuidGenerator;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Ids: generated GUIDs and local object ids written and read back through the configured helper.
 */
public class IdTest
{
    @Test
    public void guidsAreUniqueAndOfFixedLength()
    {
        Set seen = new HashSet();
        for (int i = 0; i < 1000; i++)
        {
            String guid = GuidGenerator.next();
            assertEquals(GuidGenerator.GUID_VALUE_LENGTH, guid.length());
            // Set.add returns false for a value already present, so any repeated GUID fails here.
            assertTrue(seen.add(guid));
        }
    }

    @Test
    public void objectIdRoundTripThroughTheConfiguredHelper() throws Exception
    {
        ObjectIDHelper helper = ObjectIDHelperFactory.getObjectIDHelper();
        ObjectID oid = helper.createObjectID(ResourceType.WEB_MODULE);
        StringBuffer sb = new StringBuffer();
        helper.write(oid, sb);

        ObjectID back = helper.read(sb.toString());

        assertEquals(oid, back);
        assertNull(helper.read("no-segments"));
    }

    @Test
    public void objectIdWhoseCountEndsInAZeroByteRoundTrips() throws Exception
    {
        ObjectIDHelper helper = ObjectIDHelperFactory.getObjectIDHelper();
        // 0x123400 has a low byte of zero, which is the case this test covers.
        ObjectID oid = new LocalObjectID(ResourceType.WEB_MODULE, 0, 0x123400L);
        StringBuffer sb = new StringBuffer();
        helper.write(oid, sb);

        assertEquals(oid, helper.read(sb.toString()));
    }
}
