/*
 * Builds identifier strings through one shared instance. Request ids are the server id followed by
 * a hex counter, and fixed segment ids are a constant prefix followed by the provider id.
 */
package com.ibm.workplace.presence.api.service;

public class SegmentIdFactory
{
    private static final SegmentIdFactory _instance = new SegmentIdFactory();

    private static final String FIXED_SEGMENT_PREFIX = "_FIXED_SEGMENT_";

    /**
     * Starts at zero in each JVM, is shared across all server ids, and is changed only inside the
     * synchronized generator.
     */
    private static long _nextEntityTag = 0;

    private SegmentIdFactory()
    {

    }

    public static SegmentIdFactory instance()
    {
        return _instance;
    }

    /**
     * Synchronized so that concurrent callers never receive the same counter value. For example,
     * with "srv" the calls give "srv0", "srv1", and so on, with the eleventh call giving "srva".
     */
    public synchronized String generateUniqueRequestId(String serverId)
    {
        StringBuffer requestId = new StringBuffer();
        requestId.append(serverId);
        requestId.append(Long.toHexString(_nextEntityTag++));

        return requestId.toString();
    }

    public String generateFixedSegmentId(String providerId)
    {
        // For example, "p1" gives "_FIXED_SEGMENT_p1".
        return new StringBuffer().append(FIXED_SEGMENT_PREFIX).append(providerId).toString();
    }

    public boolean isFixedSegment(String segmentId)
    {
        boolean isFixed = false;

        // A null id counts as not fixed.
        if(segmentId != null)
        {
            isFixed = segmentId.startsWith(FIXED_SEGMENT_PREFIX);
        }

        return isFixed;
    }
}
