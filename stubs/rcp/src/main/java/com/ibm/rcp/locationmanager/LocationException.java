/*
 * Stand-in for the RCP platform's location manager (com.ibm.rcp.locationmanager): a location
 * that cannot be set.
 */
package com.ibm.rcp.locationmanager;

public class LocationException extends Exception
{
    public LocationException(String message)
    {
        super(message);
    }
}
