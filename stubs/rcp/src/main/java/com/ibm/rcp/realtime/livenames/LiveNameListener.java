/*
 * Stand-in for the RCP platform's live names (com.ibm.rcp.realtime.livenames): told when a live
 * name is resolved or its status changes.
 */
package com.ibm.rcp.realtime.livenames;

public interface LiveNameListener
{
    public void statusChanged(String id, LiveName liveName);

    public void resolveFailed(String id, String message);
}
