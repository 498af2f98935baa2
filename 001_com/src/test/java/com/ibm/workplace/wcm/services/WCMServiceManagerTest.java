/*
 * Checks the service registry. `getService` returns an available `AddressabilityServiceImpl` and
 * the same instance on a second call. `destroy` makes that instance unavailable. An interface with
 * no registered service raises `WCMServiceUnavailableException`.
 */
package com.ibm.workplace.wcm.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.services.addressability.AddressabilityService;
import com.ibm.workplace.wcm.services.addressability.AddressabilityServiceImpl;

import org.junit.After;
import org.junit.Test;

/**
 * Looks up the services of the server core through the registry.
 */
public class WCMServiceManagerTest
{
    @After
    public void tearDown()
    {
        // Gives each test a fresh registry. In the first test, this runs after the test has
        // already called `destroy` itself.
        WCMServiceManager.destroy();
    }

    @Test
    public void serviceIsTheListedImplementationStartedOnce()
    {
        AddressabilityService service = WCMServiceManager.getService(AddressabilityService.class);

        assertTrue(service instanceof AddressabilityServiceImpl);
        assertTrue(service.isAvailable());
        assertSame(service, WCMServiceManager.getService(AddressabilityService.class));

        WCMServiceManager.destroy();
        assertFalse(service.isAvailable());
    }

    @Test(expected = WCMServiceUnavailableException.class)
    public void unlistedServiceIsUnavailable()
    {
        WCMServiceManager.getService(Runnable.class);
    }
}
