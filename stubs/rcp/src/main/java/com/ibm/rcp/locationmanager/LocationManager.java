/*
 * Stand-in for the RCP platform's location manager (com.ibm.rcp.locationmanager): which of the
 * contributed locations the user is at.
 */
package com.ibm.rcp.locationmanager;

public interface LocationManager
{
    public void setCurrentLocation(String locationId) throws LocationException;

    public String getCurrentLocation();
}
