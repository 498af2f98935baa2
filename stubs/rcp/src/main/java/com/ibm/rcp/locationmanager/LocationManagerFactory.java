/*
 * Stand-in for the RCP platform's location manager (com.ibm.rcp.locationmanager). The platform
 * keeps one current location for the whole client; every manager created here shares it.
 */
package com.ibm.rcp.locationmanager;

public class LocationManagerFactory
{
    public static final LocationManagerFactory INSTANCE = new LocationManagerFactory();

    private String _currentLocation;

    private LocationManagerFactory()
    {
    }

    public LocationManager create()
    {
        return new LocationManager() {
            public void setCurrentLocation(String locationId) throws LocationException
            {
                if (locationId == null || locationId.length() == 0)
                {
                    throw new LocationException("No location id"); //$NON-NLS-1$
                }
                synchronized (INSTANCE)
                {
                    _currentLocation = locationId;
                }
            }

            public String getCurrentLocation()
            {
                synchronized (INSTANCE)
                {
                    return _currentLocation;
                }
            }
        };
    }
}
