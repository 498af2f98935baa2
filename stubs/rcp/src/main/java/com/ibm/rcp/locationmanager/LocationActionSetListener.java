/*
 * Stand-in for the RCP platform's location manager (com.ibm.rcp.locationmanager): told when the
 * action set of a location has been processed (after a switch) or deleted.
 */
package com.ibm.rcp.locationmanager;

public interface LocationActionSetListener
{
    public void processed(String locationId);

    public void processedWithErrors(String locationId);

    public void deleted(String locationId);
}
